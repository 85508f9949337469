package xywg.garbage.user.net.bean

/**
 * 拼团详情
 */

data class GroupDetailBean(
    val commodityId: Int,
    val commodityName: String,
    val createTime: String,
    val duration: Int,
    val endTime: String,
    val exchangeId: Int,
    val groupCode: String,
    val groupList: List<GroupMemberBean>,
    val groupPrice: String,
    val groupSize: Int,
    val id: Int,
    val joinSize: Int,
    val picUrl: String,
    val remainingDuration: String,
    val remainingNumber: Int,
    var status: Int,
    val unitPrice: String,
    val userName: String
)
