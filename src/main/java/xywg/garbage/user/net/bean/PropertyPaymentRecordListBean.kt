package xywg.garbage.user.net.bean

//房源缴费记录
data class PropertyPaymentRecordListBean(
    val date: String,
    val list: MutableList<PropertyPaymentRecordBean>
)
