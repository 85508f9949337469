/*
 * One question, its answer and an integer id, as a value.
 */
package xywg.garbage.user.net.bean

data class PropertyQuestionBean(
        val answer: String,
        val id: Int,
        val question: String
)
