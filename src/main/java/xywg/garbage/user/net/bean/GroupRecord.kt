/*
 * Carries one group record as immutable fields and lets Android pass it between components through
 * a Parcel. writeToParcel writes all nineteen fields in declaration order, and CREATOR's
 * createFromParcel reads them back in that same order. The two lists must change together, because
 * a field added, dropped or moved on one side shifts every later value and can throw on a type
 * mismatch.
 */
package xywg.garbage.user.net.bean

import android.os.Parcel
import android.os.Parcelable

data class GroupRecord(val commodityId: Int,
                       val createTime: String,
                       val createUser: String,
                       val createUserName: String,
                       val differencePeople: Int,
                       val duration: Int,
                       val endTime: String,
                       val exchangeId: Int,
                       val groupCode: String,
                       val groupSize: Int,
                       val headImage: String?,
                       val id: Int,
                       val isDel: String,
                       val modifyTime: String,
                       val modifyUser: String,
                       val orgId: String,
                       val sort: Int,
                       val status: Int,
                       val userName: String ) : Parcelable {
    companion object {

        /**
         * JvmField exposes CREATOR as a static Java field, the form the Android Parcelable
         * machinery looks up when it rebuilds an object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GroupRecord> = object : Parcelable.Creator<GroupRecord> {
            override fun createFromParcel(source: Parcel): GroupRecord {
                // Each argument reads one slot in the order writeToParcel wrote it. The !! on a
                // non-null string throws if that slot holds null, while headImage is read without
                // !! so a written null comes back as null.
                return GroupRecord(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<GroupRecord?> {
                // Gives an array of the requested length with every slot null, matching the
                // nullable element type.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors that need special handling.
     */
    override fun describeContents(): Int = 0

    /**
     * Ints and strings alternate exactly as the constructor declares them, so this order is the
     * format createFromParcel depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commodityId)
        dest.writeString(createTime)
        dest.writeString(createUser)
        dest.writeString(createUserName)
        dest.writeInt(differencePeople)
        dest.writeInt(duration)
        dest.writeString(endTime)
        dest.writeInt(exchangeId)
        dest.writeString(groupCode)
        dest.writeInt(groupSize)
        // Only headImage may be null here, and writeString records that null so the matching
        // readString returns it.
        dest.writeString(headImage)
        dest.writeInt(id)
        dest.writeString(isDel)
        dest.writeString(modifyTime)
        dest.writeString(modifyUser)
        dest.writeString(orgId)
        dest.writeInt(sort)
        dest.writeInt(status)
        dest.writeString(userName)
    }
}
