/*
 * Immutable group-buy item record; its generated equals, hashCode and copy cover all seventeen
 * properties.
 */
package xywg.garbage.user.net.bean

/**
 * Prices are kept as strings, while start and end times are Long values.
 */
data class GroupGoodBean(
    val codeStr: String,
    val comdType: Int,
    val groupBuyLimit: Int,
    val groupEndTime: Long,
    val groupPeople: Int,
    val groupPrice: String,
    val groupQuantity: Int,
    val groupStartTime: Long,
    val id: Int,
    val merchantName: String,
    val name: String,
    val picUrl: String,
    val score: Int,
    val status: Int,
    val typeId: String,
    val typeName: String,
    val unitPrice: String
)
