/*
 * Resets a forgotten password: retrievePassword sends the phone, the verification code and the new
 * password twice through a FindBackApi, dispatched by the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.FindBackApi;

/**
 * 忘记密码请求
 */
public class PasswordRequests extends ApiRequestManager {

    public PasswordRequests(Context context) {
        super(context);
    }

    /**
     * 找回密码
     */
    public void retrievePassword(HttpOnNextListener listener, String phone, String code, String newpassword, String newpassword2) {
        FindBackApi api = new FindBackApi((RxAppCompatActivity) context, listener);
        // The two new passwords are not compared here, and both go through as given.
        api.setParameters(phone, code, newpassword, newpassword2);
        httpManager.doHttpDeal(api);
    }
}
