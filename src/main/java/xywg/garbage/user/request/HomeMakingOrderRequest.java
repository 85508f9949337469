/*
 * Sends the home-service order actions: cancel, status query, confirm finish and the paged list.
 * Each method builds its own Api object, sets the caller's arguments and passes it to the
 * inherited httpManager. The reply goes to the listener given with that call.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelHomeMakingOrderApi;
import xywg.garbage.user.net.api.HomeMakingOrderListApi;
import xywg.garbage.user.net.api.MakeSureHomeMakingOrderApi;
import xywg.garbage.user.net.api.RefundStatusApi;

/**
 * 家政订单请求
 */
public class HomeMakingOrderRequest extends ApiRequestManager {

    public HomeMakingOrderRequest(Context context) {
        super(context);
    }

    /**
     * 取消家政订单
     */
    public void cancelOrder(HttpOnNextListener listener, int orderId, String reason) {
        // The inherited context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        CancelHomeMakingOrderApi api = new CancelHomeMakingOrderApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId, reason);
        httpManager.doHttpDeal(api);
    }

    /**
     * 查询订单状态
     */
    public void getOrderStatus(HttpOnNextListener listener, String code) {
        // The status query reuses RefundStatusApi, keyed by a code string, as MyOrderRequest and
        // OrderDetailRequest also do.
        RefundStatusApi api = new RefundStatusApi((RxAppCompatActivity) context, listener);
        api.setParameters(code);
        httpManager.doHttpDeal(api);
    }

    /**
     * 确认完成家政订单
     */
    public void finishOrder(HttpOnNextListener listener, int orderId) {
        MakeSureHomeMakingOrderApi api = new MakeSureHomeMakingOrderApi((RxAppCompatActivity) context, listener);
        // Only the order id is sent; no status check is made here before confirming.
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 家政订单列表
     */
    public void getOrderList(HttpOnNextListener listener, String type, String status, int userType, int pageSize, int pageIndex) {
        HomeMakingOrderListApi api = new HomeMakingOrderListApi((RxAppCompatActivity) context, listener);
        // type and status go as strings and userType as an int, followed by the two paging values.
        api.setParameters(type, status, userType, pageSize, pageIndex);
        httpManager.doHttpDeal(api);
    }
}
