/*
 * Queries an order's status by code through RefundStatusApi and the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.RefundStatusApi;

/**
 * 订单详情请求
 */
public class OrderDetailRequest extends ApiRequestManager {

    public OrderDetailRequest(Context context) {
        super(context);
    }

    /**
     * 查询订单状态
     */
    public void getOrderStatus(HttpOnNextListener listener, String code) {
        RefundStatusApi api = new RefundStatusApi((RxAppCompatActivity) context, listener);
        // The code is sent as given; an empty code is not checked here.
        api.setParameters(code);
        httpManager.doHttpDeal(api);
    }
}
