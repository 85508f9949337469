package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.MessageListApi;

public class MessageListRequest extends ApiRequestManager {
    public MessageListRequest(Context context) {
        super(context);
    }

    /**
     * Throws ClassCastException unless the context is an RxAppCompatActivity; the four values keep
     * their order.
     */
    public void queryMessageList(HttpOnNextListener httpOnNextListener, int i, String str, int i2, int i3) {
        MessageListApi messageListApi = new MessageListApi((RxAppCompatActivity) this.context, httpOnNextListener);
        messageListApi.setParameters(i, str, i2, i3);
        this.httpManager.doHttpDeal(messageListApi);
    }
}
