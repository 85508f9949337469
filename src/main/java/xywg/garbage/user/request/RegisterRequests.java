/*
 * Registers a user by sending the phone, the verification code and the password twice through a
 * RegisterApi, dispatched by the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.RegisterApi;

/**
 * 注册请求
 */
public class RegisterRequests extends ApiRequestManager {

    public RegisterRequests(Context context) {
        super(context);
    }

    /**
     * 用户注册
     */
    public void register(HttpOnNextListener listener, String phone, String code, String password, String password2) {
        RegisterApi api = new RegisterApi((RxAppCompatActivity) context, listener);
        // This method does not compare password and password2, and both are forwarded as given.
        api.setParameters(phone, code, password, password2);
        httpManager.doHttpDeal(api);
    }
}
