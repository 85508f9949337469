/*
 * Builds a server-list request for one project number, attaches the caller's listener and passes
 * it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ServerListApi;

public class ServerListRequester extends ApiRequestManager {

    public ServerListRequester(Context context) {
        super(context);
    }

    public void requestServerList(HttpOnNextListener listener, String projNo) {
        // Throws ClassCastException unless the inherited context is an RxAppCompatActivity.
        ServerListApi api = new ServerListApi((RxAppCompatActivity) context, listener);
        api.setParameters(projNo);
        httpManager.doHttpDeal(api);
    }
}
