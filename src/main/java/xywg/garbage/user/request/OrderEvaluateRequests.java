/*
 * Sends one order evaluation as an EvaluateOrderApi through the inherited httpManager, the same
 * request CouponEvaluateRequests builds.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.EvaluateOrderApi;

/**
 * 订单评价请求
 */
public class OrderEvaluateRequests extends ApiRequestManager {

    public OrderEvaluateRequests(Context context) {
        super(context);
    }

    /**
     * 评价订单
     */
    public void evaluate(HttpOnNextListener listener, int orderId, int evaluateStar, String evaluateComments) {
        EvaluateOrderApi api = new EvaluateOrderApi((RxAppCompatActivity) context, listener);
        // Star count and comment are passed unchecked.
        api.setParameters(orderId, evaluateStar, evaluateComments);
        httpManager.doHttpDeal(api);
    }
}
