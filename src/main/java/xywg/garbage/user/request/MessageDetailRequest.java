/*
 * Requests one message's detail by id and dispatches it through the inherited httpManager, so the
 * result goes to the caller's listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.MessageDetailApi;

public class MessageDetailRequest extends ApiRequestManager {
    public MessageDetailRequest(Context context) {
        super(context);
    }

    public void getMessageDetail(HttpOnNextListener httpOnNextListener, int id) {
        MessageDetailApi messageDetailApi = new MessageDetailApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // A new API object is made per call, and the id is set before the object is handed to
        // doHttpDeal.
        messageDetailApi.setParameters(id);
        this.httpManager.doHttpDeal(messageDetailApi);
    }
}
