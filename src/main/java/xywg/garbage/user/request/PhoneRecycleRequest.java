/*
 * Fetches one page of recycle orders filtered by status and dispatches it through the inherited
 * httpManager to the caller's listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.PhoneRecycleLisApi;

public class PhoneRecycleRequest extends ApiRequestManager {
    public PhoneRecycleRequest(Context context) {
        super(context);
    }

    public void getRecycleOrderList(HttpOnNextListener httpOnNextListener, int status, int pageSize, int pageIndex) {
        PhoneRecycleLisApi phoneRecycleLisApi = new PhoneRecycleLisApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // All three values are ints in the order status, pageSize, pageIndex, so a mix-up compiles
        // without error.
        phoneRecycleLisApi.setParameters(status, pageSize, pageIndex);
        this.httpManager.doHttpDeal(phoneRecycleLisApi);
    }
}
