/*
 * Runs an order operation through the shared CancelOrderApi, passed to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelOrderApi;

/**
 * 订单请求
 */
public class OrderRequest extends ApiRequestManager {

    public OrderRequest(Context context) {
        super(context);
    }

    /**
     * 订单操作（走取消订单接口，最后一个参数区分操作）
     */
    public void operateOrder(HttpOnNextListener listener, int orderId, String content, int type) {
        CancelOrderApi api = new CancelOrderApi((RxAppCompatActivity) context, listener);
        // type picks the operation, so one method here covers every action that shared api takes.
        api.setParameters(orderId, content, type);
        httpManager.doHttpDeal(api);
    }
}
