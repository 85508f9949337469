/*
 * Sends the activity sign-up request: applyActivity wraps the caller's listener in an
 * ApplyActivityApi, attaches the ApplyActivityBean, and passes it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ApplyActivityApi;
import xywg.garbage.user.net.bean.ApplyActivityBean;

/**
 * 活动请求
 */
public class ActivityRequests extends ApiRequestManager {

    public ActivityRequests(Context context) {
        super(context);
    }

    /**
     * 活动报名
     */
    public void applyActivity(HttpOnNextListener listener, ApplyActivityBean applyActivityBean) {
        // The inherited context is cast to RxAppCompatActivity, so building this class with any
        // other Context throws ClassCastException here.
        ApplyActivityApi api = new ApplyActivityApi((RxAppCompatActivity) context, listener);
        api.setParameters(applyActivityBean);
        httpManager.doHttpDeal(api);
    }
}
