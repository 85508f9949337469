/*
 * Pairs a date string with an integer status, both required and read-only.
 */
package xywg.garbage.user.net.bean

data class PropertyYearBean(
        val date: String,
        val status: Int
)
