/*
 * Sends a refund through CancelOrderApi, the same api that MyOrderRequest, MyOrderRequests,
 * OrderRequest and RefundRequest use.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelOrderApi;

/**
 * 优惠券核销/退款请求
 */
public class CouponRedeemRequest extends ApiRequestManager {

    public CouponRedeemRequest(Context context) {
        super(context);
    }

    /**
     * 申请退款（走取消订单接口，最后一个参数区分操作）
     */
    public void refund(HttpOnNextListener listener, int orderId, String reason, int type) {
        CancelOrderApi api = new CancelOrderApi((RxAppCompatActivity) context, listener);
        // type is passed straight through; it is the only thing that tells this request apart from
        // the other uses of CancelOrderApi.
        api.setParameters(orderId, reason, type);
        httpManager.doHttpDeal(api);
    }
}
