/*
 * Queries a page of messages for a user and type, sending the request through the inherited
 * httpManager to the caller's listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.MessageListApi;

public class MessageListRequest extends ApiRequestManager {
    public MessageListRequest(Context context) {
        super(context);
    }

    public void queryMessageList(HttpOnNextListener httpOnNextListener, int userId, String type, int pageSize, int pageIndex) {
        MessageListApi messageListApi = new MessageListApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // The order is userId, type, pageSize, pageIndex; the last two are both ints, so a swap
        // compiles silently.
        messageListApi.setParameters(userId, type, pageSize, pageIndex);
        this.httpManager.doHttpDeal(messageListApi);
    }
}
