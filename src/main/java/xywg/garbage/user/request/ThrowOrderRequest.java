/*
 * Queries a page of orders by ifUser and status, and dispatches the request through the inherited
 * httpManager to the caller's listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ToThrowOrderListApi;

public class ThrowOrderRequest extends ApiRequestManager {
    public ThrowOrderRequest(Context context) {
        super(context);
    }

    public void queryToThrowOrderList(HttpOnNextListener httpOnNextListener, int ifUser, String status, int pageSize, int pageIndex) {
        ToThrowOrderListApi toThrowOrderListApi = new ToThrowOrderListApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // The order is ifUser, status, pageSize, pageIndex; the three ints around status can be
        // swapped without the compiler noticing.
        toThrowOrderListApi.setParameters(ifUser, status, pageSize, pageIndex);
        this.httpManager.doHttpDeal(toThrowOrderListApi);
    }
}
