/*
 * Sends group-related fetches for home-making order lists, group details, group goods and order
 * details. Every method builds an Api object from the caller's listener and the inherited context
 * cast to RxAppCompatActivity, sets its request fields inside apply, and hands it to the inherited
 * httpManager.doHttpDeal. Results reach the listener rather than being returned. No state is kept
 * between calls. The cast throws ClassCastException when the manager was built from a Context that
 * is not an RxAppCompatActivity.
 */
package xywg.garbage.user.request

import android.content.Context

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener

import xywg.garbage.user.net.api.GroupDetailGetApi
import xywg.garbage.user.net.api.GroupGoodDetailGetApi
import xywg.garbage.user.net.api.GroupHomeMakingOrderDetailGetApi
import xywg.garbage.user.net.api.GroupHomeMakingOrderListApi
import xywg.garbage.user.net.api.GroupOrderDetailGetApi
import xywg.garbage.user.net.bean.BaseListBean
import xywg.garbage.user.net.bean.GroupDetailBean
import xywg.garbage.user.net.bean.GroupGoodDetailBean
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean
import xywg.garbage.user.net.bean.MyOrderDetailBean

class GroupRequest2(context: Context) : ApiRequestManager(context) {

    /**
     * 获取组队订单（家政）
     */
    fun getHomeMakingOrders(
        listener: HttpOnNextListener<BaseListBean<HomeMakingOrderDetailBean>?>,
        status: String,
        pageSize: Int,
        pageIndex: Int
    ) {
        // status, pageSize and pageIndex are copied onto the Api object inside apply, which runs
        // before doHttpDeal receives it. For example, pageSize 10 with pageIndex 2 passes both
        // numbers through unchanged, with no paging arithmetic here.
        httpManager.doHttpDeal(
            GroupHomeMakingOrderListApi(listener, context as RxAppCompatActivity).apply {
                this.status = status
                this.pageSize = pageSize
                this.pageIndex = pageIndex
            }
        )
    }

    /**
     * 获取组队详情
     */
    fun getGroupDetail(listener: HttpOnNextListener<GroupDetailBean?>, groupCode: String) {
        httpManager.doHttpDeal(
            GroupDetailGetApi(listener, context as RxAppCompatActivity).apply {
                this.groupCode = groupCode
            }
        )
    }

    /**
     * 获取组团商品详情
     */
    fun getGroupGoodDetail(listener: HttpOnNextListener<GroupGoodDetailBean?>, id: Int) {
        httpManager.doHttpDeal(
            GroupGoodDetailGetApi(listener, context as RxAppCompatActivity).apply { this.id = id }
        )
    }

    /**
     * 获取组队订单详情
     */
    fun getHomeMakingOrderDetail2(
        listener: HttpOnNextListener<HomeMakingOrderDetailBean?>,
        id: Int
    ) {
        httpManager.doHttpDeal(GroupHomeMakingOrderDetailGetApi(listener, context as RxAppCompatActivity).apply {
            this.id = id
        })
    }

    /**
     * 获取订单详情
     */
    fun getMyOrderDetail(
        listener: HttpOnNextListener<MyOrderDetailBean?>,
        id: Int
    ) {
        // Like getHomeMakingOrderDetail2, this sends a single Int id, but through a different Api
        // class and bean type, so the same id given to the other method yields a differently typed
        // response.
        httpManager.doHttpDeal(GroupOrderDetailGetApi(listener, context as RxAppCompatActivity).apply {
            this.id = id
        })
    }

}
