package xywg.garbage.user.net.bean

// 缴费记录
data class PropertyPaymentRecordBean(
    val createTime: String,
    val id: Int,
    val payFee: String,
    val yearMonth: String,
    val householdName: String?
)
