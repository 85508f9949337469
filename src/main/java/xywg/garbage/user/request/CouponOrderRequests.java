/*
 * Sends the chosen stores and their cart goods as one ShoppingCartGoodsApi request through the
 * inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import xywg.garbage.user.net.api.ShoppingCartGoodsApi;
import xywg.garbage.user.net.bean.SubmitStoreBean;

/**
 * 优惠券订单请求
 */
public class CouponOrderRequests extends ApiRequestManager {

    public CouponOrderRequests(Context context) {
        super(context);
    }

    /**
     * 保存订单（按门店取回购物车商品）
     */
    public void saveOrder(HttpOnNextListener listener, List<SubmitStoreBean> storeBeans) {
        ShoppingCartGoodsApi api = new ShoppingCartGoodsApi((RxAppCompatActivity) context, listener);
        // The whole list goes into a single request; an empty or null list is not checked here.
        api.setParameters(storeBeans);
        httpManager.doHttpDeal(api);
    }
}
