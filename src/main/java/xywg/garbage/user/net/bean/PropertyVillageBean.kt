/*
 * Carries one village's address, location names, ids and merchant name, and can be passed between
 * Android components inside a Parcel.
 */
package xywg.garbage.user.net.bean

import android.os.Parcel
import android.os.Parcelable

//物业缴费小区
data class PropertyVillageBean(
        val address: String,
        val city: String,
        val district: String,
        val id: Int,
        val merchantId: Int,
        val merchantName: String,
        val name: String,
        val province: String
):Parcelable{
    /**
     * Zero flags say none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in declaration order; a Parcel stores no names, so createFromParcel must read
     * the same types in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeInt(id)
        parcel.writeInt(merchantId)
        parcel.writeString(merchantName)
        parcel.writeString(name)
        parcel.writeString(province)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as the static creator.
     */
    companion object CREATOR : Parcelable.Creator<PropertyVillageBean> {
        override fun createFromParcel(parcel: Parcel): PropertyVillageBean {
            return PropertyVillageBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Returns a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PropertyVillageBean?> {
            return arrayOfNulls(size)
        }
    }

}
