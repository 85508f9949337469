/*
 * Overrides a getVersion declared by a supertype so that it sends a VersionApi request with no
 * parameters through httpManager. The reply goes to the listener, and the context must be an
 * RxAppCompatActivity or the cast throws.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.VersionApi;

public class VersionRequest extends ApiRequestManager {
    public VersionRequest(Context context) {
        super(context);
    }

    @Override
    public void getVersion(HttpOnNextListener listener) {
        VersionApi versionApi = new VersionApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(versionApi);
    }
}
