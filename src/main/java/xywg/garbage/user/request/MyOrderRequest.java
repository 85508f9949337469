/*
 * Sends order actions for the user's orders: a receipt confirmation through CancelOrderApi, a
 * status query by code and a detail load by id. Each request is built fresh and passed to the
 * inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelOrderApi;
import xywg.garbage.user.net.api.OrderDetailApi;
import xywg.garbage.user.net.api.RefundStatusApi;

/**
 * 我的订单请求
 */
public class MyOrderRequest extends ApiRequestManager {

    public MyOrderRequest(Context context) {
        super(context);
    }

    /**
     * 确认收货（走取消订单接口，最后一个参数区分操作）
     */
    public void confirmOrder(HttpOnNextListener listener, int orderId, String remarks, int type) {
        CancelOrderApi api = new CancelOrderApi((RxAppCompatActivity) context, listener);
        // type picks the operation on the shared CancelOrderApi, so the caller must pass the value
        // for confirming receipt.
        api.setParameters(orderId, remarks, type);
        httpManager.doHttpDeal(api);
    }

    /**
     * 查询订单状态
     */
    public void queryOrderStatus(HttpOnNextListener listener, String code) {
        RefundStatusApi api = new RefundStatusApi((RxAppCompatActivity) context, listener);
        // Same RefundStatusApi request as in HomeMakingOrderRequest.getOrderStatus and
        // OrderDetailRequest.getOrderStatus.
        api.setParameters(code);
        httpManager.doHttpDeal(api);
    }

    /**
     * 订单详情
     */
    public void loadOrderDetail(HttpOnNextListener listener, int orderId) {
        OrderDetailApi api = new OrderDetailApi((RxAppCompatActivity) context, listener);
        // The inherited context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }
}
