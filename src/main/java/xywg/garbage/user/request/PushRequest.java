/*
 * Updates the push status by sending one int through the inherited httpManager; the outcome goes
 * to the given listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.UpdatePushStatusApi;

public class PushRequest extends ApiRequestManager {
    public PushRequest(Context context) {
        super(context);
    }

    public void updatePushStatus(HttpOnNextListener httpOnNextListener, int status) {
        UpdatePushStatusApi updatePushStatusApi = new UpdatePushStatusApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // The status is sent as given, and this method does not check its range.
        updatePushStatusApi.setParameters(status);
        this.httpManager.doHttpDeal(updatePushStatusApi);
    }
}
