/*
 * Holds the details of a group-buy goods item and flattens it into an Android Parcel so it can be
 * passed between components. writeToParcel writes every field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. The two must change together:
 * adding, removing or reordering a field on one side shifts every later read. Nested lists go in
 * as a count followed by their elements, and the nullable properties list gets a 0/1 presence flag
 * before its count.
 */
package xywg.garbage.user.net.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The order of the constructor parameters is also the order in which createFromParcel reads
 * values. The two photo lists, isGroup and groupCode are var, so callers can replace them after
 * construction.
 */
data class GroupGoodDetailBean (
        val address: String,
        val bannarPhotoList: List<String>,
        val buyerNumber: Int,
        val buyNumber: Int,
        val comdType: Int,
        var parameterPhotoList: MutableList<String>?,
        var detailPhotoList: MutableList<String>?,
        val qualificationPhotoList: List<String>?,
        val detailPicUrl: String,
        val discount: Int,
        val evaluate: EvaluateListBean,
        val groupPrice: String,
        val exchangePrice: Double,
        val expressMoney: Double,
        val faceValue: Int,
        val groupBuyLimit: Int,
        val groupEndTime: Long,
        val groupPeople: Int,
        val groupRecordList: MutableList<GroupRecord>,
        val groupStartTime: Long,
        val id: Int,
        val isCollection: Boolean,
        val isDiscount: Int,
        val merchantId: Int,
        val merchantName: String,
        val moneyFree: String,
        val name: String,
        val perLimitPurchaseCount: Int,
        val picUrl: String,
        val properties: List<GoodsDetailParameterBean>?,
        val propertyList: MutableList<GroupPropertyBean>,
        val quantity: Int,
        val groupQuantity: Int,
        val salesVolume: Int,
        val score: Double,
        val status: Int,
        val tel: String,
        val typeId: String,
        val typeName: String,
        val unitPrice: Double,
        val deliveryMethod:Int,
        var isGroup:Int,
        var groupCode:String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupGoodDetailBean> = object : Parcelable.Creator<GroupGoodDetailBean> {
            // Kotlin evaluates the arguments left to right, so each read here consumes the parcel
            // in step with the matching write in writeToParcel.
            override fun createFromParcel(parcel: Parcel): GroupGoodDetailBean = GroupGoodDetailBean(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readParcelable<EvaluateListBean>(GroupGoodDetailBean::class.java.classLoader),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    ArrayList<GroupRecord>().apply {
                        // This count is written just before the records. Each record is read with
                        // GroupRecord.CREATOR directly because writeToParcel wrote the record
                        // itself, with no class-name header.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            val bean = GroupRecord.CREATOR.createFromParcel(parcel)
                            add(bean)
                        }
                    },
                    parcel.readLong(),
                    parcel.readInt(),
                    0 != parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (0 == parcel.readInt()) null else ArrayList<GoodsDetailParameterBean>().apply {
                        // This block is reached only when the flag just read is non-zero. For
                        // example, a null list was written as a single 0, while a two-item list
                        // was written as 1, 2 and then two parcelables.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // readParcelable pairs with writeParcelable, which writes the class
                            // name first. The class loader is needed to resolve that name.
                            add(parcel.readParcelable<GoodsDetailParameterBean>(GroupGoodDetailBean::class.java.classLoader))
                        }
                    },
                    ArrayList<GroupPropertyBean>().apply {
                        // This uses the same count-then-items layout as groupRecordList.
                        // GroupPropertyBean.CREATOR reads what its own writeToParcel produced.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            val bean = GroupPropertyBean.CREATOR.createFromParcel(parcel)
                            add(bean)
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString())

            // Returns an array of nulls of the requested size, for the framework to fill.
            override fun newArray(size: Int): Array<GroupGoodDetailBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(address)
        writeStringList(bannarPhotoList)
        writeInt(buyerNumber)
        writeInt(buyNumber)
        writeInt(comdType)
        writeStringList(parameterPhotoList)
        writeStringList(detailPhotoList)
        writeStringList(qualificationPhotoList)
        writeString(detailPicUrl)
        writeInt(discount)
        // writeParcelable stores the class name along with the data, which is why the read side
        // passes a class loader.
        writeParcelable(evaluate, flags)
        writeString(groupPrice)
        writeDouble(exchangePrice)
        writeDouble(expressMoney)
        writeInt(faceValue)
        writeInt(groupBuyLimit)
        writeLong(groupEndTime)
        writeInt(groupPeople)
        // The size goes first so that the reader knows how many records to consume.
        writeInt(groupRecordList.size)
        groupRecordList.forEach {
            it.writeToParcel(this, flags)
        }
        writeLong(groupStartTime)
        writeInt(id)
        // The Boolean is stored as 1 or 0. The reader treats any non-zero value as true.
        writeInt((if (isCollection) 1 else 0))
        writeInt(isDiscount)
        writeInt(merchantId)
        writeString(merchantName)
        writeString(moneyFree)
        writeString(name)
        writeInt(perLimitPurchaseCount)
        writeString(picUrl)
        // The 0/1 flag lets a null list survive the round trip as null rather than becoming an
        // empty list.
        if (null == properties) writeInt(0) else {
            writeInt(1)
            writeInt(properties.size)
            properties.forEach {
                writeParcelable(it, flags)
            }
        }
        writeInt(propertyList.size)
        propertyList.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(quantity)
        writeInt(groupQuantity)
        writeInt(salesVolume)
        writeDouble(score)
        writeInt(status)
        writeString(tel)
        writeString(typeId)
        writeString(typeName)
        writeDouble(unitPrice)
        writeInt(deliveryMethod)
        writeInt(isGroup)
        // groupCode may be null. writeString accepts null, and readString returns it unchanged.
        writeString(groupCode)
    }
}
