/*
 * Groups PropertyYearBean entries into a current-year list and a next-year list, and is not
 * Parcelable.
 */
package xywg.garbage.user.net.bean

data class PropertyPayStatusBean(
    val currentYear: List<PropertyYearBean>,
    val nextYear: List<PropertyYearBean>
)
