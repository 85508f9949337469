/*
 * Groups one named entry, with its icon, over a list of child entries.
 */
package xywg.garbage.user.net.bean

data class SupermarketListBean(
    val id: Int,
    val name: String,
    val icon: String,
    val children:List<SupermarketListChildrenBean>
)
