/*
 * Binds a phone number to an id using an SMS code, and sends the request through the inherited
 * httpManager to the caller's listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.BindPhoneNumberApi;

public class PhoneBindRequest extends ApiRequestManager {
    public PhoneBindRequest(Context context) {
        super(context);
    }

    public void bindPhoneNumber(HttpOnNextListener httpOnNextListener, int id, String tel, String smsCode) {
        BindPhoneNumberApi bindPhoneNumberApi = new BindPhoneNumberApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // tel and smsCode are both Strings, so reversing them compiles silently; the order is id,
        // tel, smsCode.
        bindPhoneNumberApi.setParameters(id, tel, smsCode);
        this.httpManager.doHttpDeal(bindPhoneNumberApi);
    }
}
