/*
 * Wraps two supermarket requests, a goods search and a supermarket list, for callers that hold an
 * activity context.
 */
package xywg.garbage.user.request

import android.content.Context
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener
import xywg.garbage.user.net.api.SuperMarketGetListApi
import xywg.garbage.user.net.api.SuperMarketSearchApi
import xywg.garbage.user.net.bean.BaseListBean
import xywg.garbage.user.net.bean.GoodsDetailBean
import xywg.garbage.user.net.bean.SupermarketListBean

/**
 * Each call builds one request, sets its parameters and hands it to httpManager; results come
 * back through the given listener.
 */
class SupermarketDataLoader : ApiRequestManager {

    constructor(context: Context) : super(context) {}

    // 商超搜索
    fun searchGoods(listener: HttpOnNextListener<BaseListBean<GoodsDetailBean>>, keyword: String, pageIndex: Int) {
        // context must be an RxAppCompatActivity; any other Context makes this cast throw
        // ClassCastException.
        val api = SuperMarketSearchApi(listener, context as RxAppCompatActivity)
        api.setName(keyword)
        api.setPageIndex(pageIndex)
        httpManager.doHttpDeal(api)
    }

    // 商超列表
    fun getSupermarketList(listener: HttpOnNextListener<BaseListBean<SupermarketListBean>>, subType: String, childType: String) {
        // subType and childType are passed as given, and the same activity cast as in searchGoods
        // applies.
        val api = SuperMarketGetListApi(listener, context as RxAppCompatActivity)
        api.setSubType(subType)
        api.setChildType(childType)
        httpManager.doHttpDeal(api)
    }
}
