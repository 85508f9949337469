/*
 * Immutable data class pairing an order number string with a group code string.
 */
package xywg.garbage.user.net.bean

data class GroupConfirmOrderSuccessBean(val orderNo:String,val groupCode:String)
