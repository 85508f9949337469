package xywg.garbage.user.net.bean

// 物业问题
data class PropertyQuestionListBean(
        val records: MutableList<PropertyQuestionBean>,
        val size: Int
)
