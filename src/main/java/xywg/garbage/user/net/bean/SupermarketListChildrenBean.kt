/*
 * Holds one child entry's goods list; only selected can change after construction.
 */
package xywg.garbage.user.net.bean

data class SupermarketListChildrenBean(
    val id: Int,
    val name: String,
    val goodList:List<GoodsDetailBean>,
    var selected:Boolean,
)
