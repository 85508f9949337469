/*
 * Carries a unit's block, room and id; only code and householdName may be null.
 */
package xywg.garbage.user.net.bean

data class PropertyVillageUnitBean(
    var blockNo: String,
    val code: String?,
    val householdName: String?,
    val id: Int,
    val roomNo: String)
