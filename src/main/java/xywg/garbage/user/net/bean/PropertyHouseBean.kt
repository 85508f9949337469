/*
 * Carries one house record, with its village and merchant ids, between Android components through
 * a Parcel. writeToParcel and the CREATOR companion must agree field by field on order and type.
 */
package xywg.garbage.user.net.bean

import android.os.Parcel
import android.os.Parcelable

data class PropertyHouseBean(
    var address: String,
    var areaId: String?,
    var code: String?,
    var houseId: Int,
    var houseName: String,
    var householdName: String?,
    val id: Int,
    var merchantId: Int,
    var villageId: Int,
    var villageName: String,
    var source: Int = 0
) : Parcelable{

    /**
     * Writes all eleven constructor fields in declaration order, with source last.
     * createFromParcel reads them back in exactly this sequence, so a field added or moved here
     * must change there too, or every later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(areaId)
        parcel.writeString(code)
        parcel.writeInt(houseId)
        parcel.writeString(houseName)
        parcel.writeString(householdName)
        parcel.writeInt(id)
        parcel.writeInt(merchantId)
        parcel.writeInt(villageId)
        parcel.writeString(villageName)
        parcel.writeInt(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<PropertyHouseBean> {
        override fun createFromParcel(parcel: Parcel): PropertyHouseBean {
            // Positional reads mirror writeToParcel. The !! on address, houseName and villageName
            // throws NullPointerException if null was written for them, while areaId, code and
            // householdName may be null. source is read explicitly, so its default of 0 never
            // applies here.
            return PropertyHouseBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PropertyHouseBean?> {
            return arrayOfNulls(size)
        }
    }
}
