/*
 * Sends a login request by phone, using either a captcha or a password. Each method builds its api
 * object on the context, sets the phone and the second value as parameters, and hands the api to
 * the inherited httpManager, which delivers the reply to the given listener. The context must be
 * an RxAppCompatActivity, or the cast throws ClassCastException.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.LoginWithCaptchaApi;
import xywg.garbage.user.net.api.LoginWithPasswordApi;

public class LoginRequest extends ApiRequestManager {
    public LoginRequest(Context context) {
        super(context);
    }

    public void loginByCaptcha(HttpOnNextListener listener, String phone, String captcha) {
        LoginWithCaptchaApi api = new LoginWithCaptchaApi((RxAppCompatActivity) context, listener);
        api.setParameters(phone, captcha);
        httpManager.doHttpDeal(api);
    }

    public void loginByPassword(HttpOnNextListener listener, String phone, String password) {
        LoginWithPasswordApi api = new LoginWithPasswordApi((RxAppCompatActivity) context, listener);
        api.setParameters(phone, password);
        httpManager.doHttpDeal(api);
    }
}
