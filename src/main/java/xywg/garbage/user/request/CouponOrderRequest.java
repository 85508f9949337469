/*
 * Submits a coupon order by placing the caller's bean into a new SubmitCouponOrderApi and
 * dispatching it through the inherited httpManager, so the outcome reaches the given listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.SubmitCouponOrderApi;
import xywg.garbage.user.net.bean.SubmitCouponOrderBean;

public class CouponOrderRequest extends ApiRequestManager {
    public CouponOrderRequest(Context context) {
        super(context);
    }

    public void submitCouponOrder(HttpOnNextListener httpOnNextListener, SubmitCouponOrderBean submitCouponOrderBean) {
        SubmitCouponOrderApi submitCouponOrderApi = new SubmitCouponOrderApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // Each call fills a fresh API object, so no state carries over from one submission to the
        // next.
        submitCouponOrderApi.setParameters(submitCouponOrderBean);
        this.httpManager.doHttpDeal(submitCouponOrderApi);
    }
}
