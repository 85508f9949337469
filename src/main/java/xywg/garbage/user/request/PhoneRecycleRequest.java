package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.PhoneRecycleLisApi;

public class PhoneRecycleRequest extends ApiRequestManager {
    public PhoneRecycleRequest(Context context) {
        super(context);
    }

    /**
     * The context must be an RxAppCompatActivity or the cast throws ClassCastException; the three
     * ints keep their order.
     */
    public void getRecycleOrderList(HttpOnNextListener httpOnNextListener, int i, int i2, int i3) {
        PhoneRecycleLisApi phoneRecycleLisApi = new PhoneRecycleLisApi((RxAppCompatActivity) this.context, httpOnNextListener);
        phoneRecycleLisApi.setParameters(i, i2, i3);
        this.httpManager.doHttpDeal(phoneRecycleLisApi);
    }
}
