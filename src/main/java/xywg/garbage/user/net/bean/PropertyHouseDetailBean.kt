/*
 * Holds the detail of one house, including its fee, room number and pay type, and lets it travel
 * inside a Parcel. The hand-written write and read pair must stay in step.
 */
package xywg.garbage.user.net.bean

import android.os.Parcel
import android.os.Parcelable

data class PropertyHouseDetailBean(
    val area: String?,
    val houseId: Int,
    val householdName: String?,
    val merchantName: String?,
    val propertyFee: String,
    val roomNo: String,
    val payType: String
) : Parcelable {

    /**
     * Writes seven values in constructor order, with houseId the only Int. The read side depends
     * on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeInt(houseId)
        parcel.writeString(householdName)
        parcel.writeString(merchantName)
        parcel.writeString(propertyFee)
        parcel.writeString(roomNo)
        parcel.writeString(payType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyHouseDetailBean> {
        override fun createFromParcel(parcel: Parcel): PropertyHouseDetailBean {
            // Reads back in the same order. propertyFee, roomNo and payType are forced non-null
            // with !!, so a parcel carrying null there throws NullPointerException. area,
            // householdName and merchantName may be null.
            return PropertyHouseDetailBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PropertyHouseDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
