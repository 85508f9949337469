/*
 * Carries one group member record as immutable fields, with generated equals, hashCode, copy and
 * toString; only headImage accepts null.
 */
package xywg.garbage.user.net.bean

data class GroupMemberBean (
    val commodityId: Int,
    val commodityName: String,
    val createTime: String,
    val duration: Int,
    val endTime: String,
    val exchangeId: Int,
    val groupCode: String,
    val groupSize: Int,
    val id: Int,
    val picUrl: String,
    val sort: Int,
    val status: Int,
    val userName: String,
    val headImage: String?,
    val createUser: String
)
