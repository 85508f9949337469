/*
 * Sends the request for the stores where a coupon can be used. getStoreList fills a
 * CouponUseRangeApi with the filter and page arguments, then passes it to httpManager.doHttpDeal,
 * which reports back to the listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CouponUseRangeApi;

/**
 * 适用门店请求
 */
public class StoreRequest extends ApiRequestManager {

    public StoreRequest(Context context) {
        super(context);
    }

    /**
     * 适用门店列表
     */
    public void getStoreList(HttpOnNextListener listener, int merchantId, String type, int couponId, String orderId, int pageSize, int pageIndex) {
        // The cast requires the inherited context to be an RxAppCompatActivity; any other context
        // throws ClassCastException here.
        CouponUseRangeApi api = new CouponUseRangeApi((RxAppCompatActivity) context, listener);
        api.setParameters(merchantId, type, couponId, orderId, pageSize, pageIndex);
        httpManager.doHttpDeal(api);
    }
}
