/*
 * Wraps the property-fee requests: house list, binding and deletion, village and unit lookups,
 * payment status and records, questions, score use, and WeChat or Alipay payment. Most methods
 * build an Api object from the listener and the inherited context cast to RxAppCompatActivity, set
 * its fields in apply and pass it to the inherited httpManager.doHttpDeal, so results arrive only
 * through the listener. giveUpPayment takes a separate route through the HttpClient singleton and
 * WXHttpService, where EmptyCallback discards every callback. The class holds no state of its own
 * between calls.
 */
package xywg.garbage.user.request

import android.content.Context

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener

import app.net.callback.CallbackObserver
import app.net.callback.ObserverCallback
import app.net.error.ApiError
import app.net.retrofit.HttpClient
import xywg.garbage.user.net.api.PropertyGetHousePaymentInfoApi
import xywg.garbage.user.net.api.PropertyGetPaymentRecordApi
import xywg.garbage.user.net.api.PropertyGetPaymentRecordDetailApi
import xywg.garbage.user.net.api.PropertyGetVillageListApi
import xywg.garbage.user.net.api.PropertyGetVillageUnitList
import xywg.garbage.user.net.api.PropertyHouseBindApi
import xywg.garbage.user.net.api.PropertyHouseDeleteApi
import xywg.garbage.user.net.api.PropertyHouseDetailApi
import xywg.garbage.user.net.api.PropertyHouseListApi
import xywg.garbage.user.net.api.PropertyQuestionGetApi
import xywg.garbage.user.net.api.PropertyUseScoreApi
import xywg.garbage.user.net.api.PropertyWXToPayApi
import xywg.garbage.user.net.api.PropertyZFBToPayApi
import xywg.garbage.user.net.bean.BaseListBean
import xywg.garbage.user.net.bean.PropertyHouseBean
import xywg.garbage.user.net.bean.PropertyHouseDetailBean
import xywg.garbage.user.net.bean.PropertyPayStatusBean
import xywg.garbage.user.net.bean.PropertyPaymentDetailBean
import xywg.garbage.user.net.bean.PropertyQuestionListBean
import xywg.garbage.user.net.bean.PropertyVillageBean
import xywg.garbage.user.net.bean.PropertyVillageUnitBean
import xywg.garbage.user.net.bean.UseScoreBean
import xywg.garbage.user.net.bean.WXPaySuccessBean
import xywg.garbage.user.net.bean.ZFBPaySuccessBean
import xywg.garbage.user.net.service.WXHttpService

class PropertyRequest(context: Context) : ApiRequestManager(context) {


    /**
     * 放弃缴费，结果不处理
     */
    fun giveUpPayment(code: String) {
        // Goes through HttpClient instead of httpManager, so it needs no listener and no activity
        // cast. The CallbackObserver wraps an EmptyCallback, so success, failure and completion
        // are all ignored, and the caller cannot learn whether the give-up request succeeded.
        val client = HttpClient.getInstance()
        client.execute(
            client.create(WXHttpService::class.java).propertyPaymentGiveUp(code),
            CallbackObserver(EmptyCallback())
        )
    }

    /**
     * 获取物业缴费房屋列表
     */
    fun getPropertyHouseList(listener: HttpOnNextListener<List<PropertyHouseBean>?>) {
        // No fields are set, and the Api object is sent as built. The cast of context throws
        // ClassCastException when this manager was created from a plain Context rather than an
        // RxAppCompatActivity.
        httpManager.doHttpDeal(
            PropertyHouseListApi(listener, context as RxAppCompatActivity)
        )
    }

    /**
     * 获取物业记录列表
     */
    fun getPropertyPaymentRecord(listener: HttpOnNextListener<Any?>) {
        // The listener is typed Any?, so callers receive the payload untyped and must cast it
        // themselves.
        httpManager.doHttpDeal(
            PropertyGetPaymentRecordApi(listener, context as RxAppCompatActivity)
        )
    }

    /**
     * 获取物业问题列表
     */
    fun getPropertyQuestion(listener: HttpOnNextListener<PropertyQuestionListBean?>) {
        httpManager.doHttpDeal(
            PropertyQuestionGetApi(listener, context as RxAppCompatActivity)
        )
    }


    /**
     * 删除房屋
     */
    fun deleteHouse(listener: HttpOnNextListener<Any?>, id: Int) {
        // id is the only field set. Because apply finishes before doHttpDeal is called, the value
        // is in place when the request is handed over.
        httpManager.doHttpDeal(
            PropertyHouseDeleteApi(listener, context as RxAppCompatActivity).apply {
                this.id = id
            }
        )
    }

    /**
     * 获取房屋详情
     */
    fun getHouseDetail(listener: HttpOnNextListener<PropertyHouseDetailBean?>, houseId: Int) {
        httpManager.doHttpDeal(
            PropertyHouseDetailApi(listener, context as RxAppCompatActivity).apply {
                this.houseId = houseId
            }
        )
    }

    /**
     * 获取房屋物业缴费信息
     */
    fun getHousePaymentStatus(
        listener: HttpOnNextListener<PropertyPayStatusBean?>,
        houseId: Int
    ) {
        httpManager.doHttpDeal(
            PropertyGetHousePaymentInfoApi(listener, context as RxAppCompatActivity).apply {
                this.houseId = houseId
            }
        )
    }

    /**
     * 获取缴费记录详情
     */
    fun getPaymentDetail(
        listener: HttpOnNextListener<PropertyPaymentDetailBean?>,
        id: Int
    ) {
        httpManager.doHttpDeal(
            PropertyGetPaymentRecordDetailApi(listener, context as RxAppCompatActivity).apply {
                this.id = id
            }
        )
    }

    /**
     * 绑定房屋
     */
    fun bindHouse(
        listener: HttpOnNextListener<Any?>,
        id: String,
        merchantId: Int,
        address: String,
        areaId: String,
        villageId: Int,
        villageName: String,
        houseId: Int,
        houseName: String,
        householdName: String,
        code: String
    ) {
        // All ten arguments are copied one to one onto the Api object. Here id is a String, while
        // houseId, villageId and merchantId are Int, and no argument is checked or trimmed before
        // it is handed over.
        httpManager.doHttpDeal(
            PropertyHouseBindApi(listener, context as RxAppCompatActivity).apply {
                this.id = id
                this.merchantId = merchantId
                this.address = address
                this.areaId = areaId
                this.villageId = villageId
                this.villageName = villageName
                this.houseId = houseId
                this.houseName = houseName
                this.householdName = householdName
                this.code = code
            }
        )
    }

    /**
     * 获取小区列表
     */
    fun getVillageList(
        listener: HttpOnNextListener<BaseListBean<PropertyVillageBean>?>,
        areaId: String,
        name: String,
        pageIndex: Int
    ) {
        // Only pageIndex is passed for paging, with no page size set here. name and areaId are
        // forwarded unchanged, including when empty.
        httpManager.doHttpDeal(
            PropertyGetVillageListApi(listener, context as RxAppCompatActivity).apply {
                this.areaId = areaId
                this.name = name
                this.pageIndex = pageIndex
            }
        )
    }

    /**
     * 获取小区楼栋或单元
     */
    fun getVillageUnitList(
        listener: HttpOnNextListener<List<PropertyVillageUnitBean>?>,
        villageId: Int,
        type: Int,
        blockNo: String
    ) {
        // type chooses between the buildings and units named in the doc comment. blockNo is
        // forwarded whatever type is, so callers supply it even when it does not apply.
        httpManager.doHttpDeal(
            PropertyGetVillageUnitList(listener, context as RxAppCompatActivity).apply {
                this.villageId = villageId
                this.type = type
                this.blockNo = blockNo
            }
        )
    }

    /**
     * 物业费微信支付
     * */
    fun payWechat(
        listener: HttpOnNextListener<WXPaySuccessBean?>,
        houseId: Int,
        monthType: String,
        roomNo: String,
        propertyFee: Double,
        payFee: Double,
        payScore: Double,
        scoreGarbage: Double,
        scoreMission: Double,
        yearMonthStart: String,
        yearMonthEnd: String,
        scorePrice: Double
    ) {
        // Sets the same eleven fields as payAlipay, in the same order, differing only in the Api
        // class and listener bean, so keeping the two payment requests in step means editing both.
        // Fee and score amounts are passed as Double exactly as the caller computed them, with no
        // rounding or validation here.
        httpManager.doHttpDeal(
            PropertyWXToPayApi(listener, context as RxAppCompatActivity).apply {
                this.houseId = houseId
                this.monthType = monthType
                this.roomNo = roomNo
                this.propertyFee = propertyFee
                this.payFee = payFee
                this.payScore = payScore
                this.scoreGarbage = scoreGarbage
                this.scoreMission = scoreMission
                this.yearMonthStart = yearMonthStart
                this.yearMonthEnd = yearMonthEnd
                this.scorePrice = scorePrice
            }
        )
    }

    /**
     * 物业费支付宝支付
     * */
    fun payAlipay(
        listener: HttpOnNextListener<ZFBPaySuccessBean?>,
        houseId: Int,
        monthType: String,
        roomNo: String,
        propertyFee: Double,
        payFee: Double,
        payScore: Double,
        scoreGarbage: Double,
        scoreMission: Double,
        yearMonthStart: String,
        yearMonthEnd: String,
        scorePrice: Double
    ) {
        // The field assignments are identical to payWechat. Only PropertyZFBToPayApi and
        // ZFBPaySuccessBean differ, so the listener receives the Alipay response type.
        httpManager.doHttpDeal(
            PropertyZFBToPayApi(listener, context as RxAppCompatActivity).apply {
                this.houseId = houseId
                this.monthType = monthType
                this.roomNo = roomNo
                this.propertyFee = propertyFee
                this.payFee = payFee
                this.payScore = payScore
                this.scoreGarbage = scoreGarbage
                this.scoreMission = scoreMission
                this.yearMonthStart = yearMonthStart
                this.yearMonthEnd = yearMonthEnd
                this.scorePrice = scorePrice
            }
        )
    }

    /**
     * 使用积分
     */
    fun useScore2(
        getScoreListener: HttpOnNextListener<UseScoreBean?>,
        orderCode: String,
        ifDiscount: Int,
        price: Double
    ) {
        // orderCode is stored in the Api field named order. ifDiscount is an Int passed through
        // unchanged along with price.
        httpManager.doHttpDeal(
            PropertyUseScoreApi(getScoreListener, context as RxAppCompatActivity).apply {
                this.order = orderCode
                this.ifDiscount = ifDiscount
                this.price = price
            }
        )
    }

    /**
     * 空实现
     */
    private class EmptyCallback : ObserverCallback<Any?> {
        /**
         * Every override has an empty body, so EmptyCallback drops the start signal, each
         * response, errors and completion. Within this class it is used only by giveUpPayment.
         */
        override fun onStart() {}
        override fun onError(failure: ApiError) {}
        override fun onComplete() {}
        override fun onNext(response: Any?) {}
    }
}
