/*
 * Applies for a refund through the shared CancelOrderApi, passed to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelOrderApi;

/**
 * 退款请求
 */
public class RefundRequest extends ApiRequestManager {

    public RefundRequest(Context context) {
        super(context);
    }

    /**
     * 申请退款（走取消订单接口，最后一个参数区分操作）
     */
    public void applyRefund(HttpOnNextListener listener, int orderId, String content, int type) {
        CancelOrderApi api = new CancelOrderApi((RxAppCompatActivity) context, listener);
        // type selects the refund operation on that api; content is sent unchecked.
        api.setParameters(orderId, content, type);
        httpManager.doHttpDeal(api);
    }
}
