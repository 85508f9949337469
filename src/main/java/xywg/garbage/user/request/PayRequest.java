package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.DefaultAddressApi;
import xywg.garbage.user.net.api.WXToThrowPayApi;
import xywg.garbage.user.net.api.ZFBToThrowPayApi;

/**
 * Every call casts the context to RxAppCompatActivity; a different context makes it throw
 * ClassCastException.
 */
public class PayRequest extends ApiRequestManager {
    public PayRequest(Context context) {
        super(context);
    }

    /**
     * Both payment calls take the same eleven values and forward them unchanged in this order.
     * Only the API class differs, so swapped doubles or strings compile without error.
     */
    public void payWithWeChat(HttpOnNextListener httpOnNextListener, String str, double d, int i, double d2, double d3, double d4, String str2, String str3, String str4, String str5, String str6) {
        WXToThrowPayApi wXToThrowPayApi = new WXToThrowPayApi((RxAppCompatActivity) this.context, httpOnNextListener);
        wXToThrowPayApi.setParameters(str, d, i, d2, d3, d4, str2, str3, str4, str5, str6);
        this.httpManager.doHttpDeal(wXToThrowPayApi);
    }

    public void payWithAlipay(HttpOnNextListener httpOnNextListener, String str, double d, int i, double d2, double d3, double d4, String str2, String str3, String str4, String str5, String str6) {
        ZFBToThrowPayApi zFBToThrowPayApi = new ZFBToThrowPayApi((RxAppCompatActivity) this.context, httpOnNextListener);
        zFBToThrowPayApi.setParameters(str, d, i, d2, d3, d4, str2, str3, str4, str5, str6);
        this.httpManager.doHttpDeal(zFBToThrowPayApi);
    }

    public void getDefaultAddress(HttpOnNextListener httpOnNextListener) {
        this.httpManager.doHttpDeal(new DefaultAddressApi((RxAppCompatActivity) this.context, httpOnNextListener));
    }
}
