/*
 * Sends a search by keyword. It builds a ServiceSearchApi on the context, which must be an
 * RxAppCompatActivity or the cast throws, and hands it to httpManager, which sends the reply to
 * the listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ServiceSearchApi;

public class ServiceSearchRequest extends ApiRequestManager {
    public ServiceSearchRequest(Context context) {
        super(context);
    }

    public void searchService(HttpOnNextListener listener, String keyword) {
        ServiceSearchApi api = new ServiceSearchApi((RxAppCompatActivity) context, listener);
        api.setParameters(keyword);
        httpManager.doHttpDeal(api);
    }
}
