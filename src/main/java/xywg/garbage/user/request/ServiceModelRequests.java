/*
 * Loads the service modules, but only for an auto-login session, by sending ServiceModuleApi
 * through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ServiceModuleApi;
import xywg.garbage.user.presenter2.BasePresenter;

/**
 * 服务模块请求
 */
public class ServiceModelRequests extends ApiRequestManager {

    public ServiceModelRequests(Context context) {
        super(context);
    }

    /**
     * 获取服务模块（未自动登录时不请求）
     */
    public void getServiceModels(HttpOnNextListener listener, BasePresenter basePresenter) {
        // When auto-login is off the listener is never called, so the caller gets no reply.
        if (!basePresenter.isAutoLogin()) {
            return;
        }
        ServiceModuleApi api = new ServiceModuleApi((RxAppCompatActivity) context, listener);
        // No setParameters call: the api is sent just as constructed.
        httpManager.doHttpDeal(api);
    }
}
