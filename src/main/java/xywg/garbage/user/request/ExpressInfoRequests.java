/*
 * Looks up express delivery information for one package id through an ExpressInfoApi, dispatched
 * by the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ExpressInfoApi;

/**
 * 快递信息请求
 */
public class ExpressInfoRequests extends ApiRequestManager {

    public ExpressInfoRequests(Context context) {
        super(context);
    }

    /**
     * 获取快递信息
     */
    public void getExpressInfo(HttpOnNextListener listener, int packageId) {
        // The context must be an RxAppCompatActivity, or this cast throws ClassCastException.
        ExpressInfoApi api = new ExpressInfoApi((RxAppCompatActivity) context, listener);
        api.setParameters(packageId);
        httpManager.doHttpDeal(api);
    }
}
