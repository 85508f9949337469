package xywg.garbage.user.net.bean

// 物业缴费详情
data class PropertyPaymentDetailBean(
    val code: String,
    val createTime: String,
    val createUserName: String,
    val householdName: String?,
    val merchantName: String?,
    val monthType: String,
    val payFee: String,
    val payScore: String,
    val payTime: String,
    val propertyFee: String,
    val roomInfo: String,
    val roomNo: String,
    val tel: String,
    val yearMonthEnd: String,
    val yearMonthStart: String,
    val scorePrice: String?,
    val villageName: String
)
