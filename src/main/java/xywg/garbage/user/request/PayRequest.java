/*
 * Starts payment for an order through WeChat or Alipay, and fetches the default address. The two
 * pay methods take identical arguments and differ only in the API class they build, so any change
 * to the parameter list has to be made in both. Each call builds a fresh API object around the
 * caller's listener and hands it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.DefaultAddressApi;
import xywg.garbage.user.net.api.WXToThrowPayApi;
import xywg.garbage.user.net.api.ZFBToThrowPayApi;

public class PayRequest extends ApiRequestManager {
    public PayRequest(Context context) {
        super(context);
    }

    public void payWithWeChat(HttpOnNextListener httpOnNextListener, String orderNo, double money, int score, double scoreMoney, double scoreGarbage, double scoreMission, String appointDuration, String comments, String address, String concatUser, String concatTel) {
        WXToThrowPayApi wXToThrowPayApi = new WXToThrowPayApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // Eleven values are passed by position. money, scoreMoney, scoreGarbage and scoreMission
        // are doubles and score is an int, so mixing up the double slots compiles without error.
        wXToThrowPayApi.setParameters(orderNo, money, score, scoreMoney, scoreGarbage, scoreMission, appointDuration, comments, address, concatUser, concatTel);
        this.httpManager.doHttpDeal(wXToThrowPayApi);
    }

    public void payWithAlipay(HttpOnNextListener httpOnNextListener, String orderNo, double money, int score, double scoreMoney, double scoreGarbage, double scoreMission, String appointDuration, String comments, String address, String concatUser, String concatTel) {
        ZFBToThrowPayApi zFBToThrowPayApi = new ZFBToThrowPayApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // This uses the same order as payWithWeChat. The strings appointDuration, comments,
        // address, concatUser and concatTel can likewise be swapped without the compiler noticing.
        zFBToThrowPayApi.setParameters(orderNo, money, score, scoreMoney, scoreGarbage, scoreMission, appointDuration, comments, address, concatUser, concatTel);
        this.httpManager.doHttpDeal(zFBToThrowPayApi);
    }

    public void getDefaultAddress(HttpOnNextListener httpOnNextListener) {
        // No parameters are needed, so the API object is built and dispatched in one step;
        // SubmitOrderRequest has an identical method.
        this.httpManager.doHttpDeal(new DefaultAddressApi((RxAppCompatActivity) this.context, httpOnNextListener));
    }
}
