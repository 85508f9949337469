/*
 * Requests the unread message count only when the given presenter reports auto login. Otherwise it
 * returns before building the api, so the listener is never called. The presenter must not be
 * null, and the context must be an RxAppCompatActivity for the cast.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.UnReadMessageCountApi;
import xywg.garbage.user.presenter2.BasePresenter;

public class UnreadMessageRequest extends ApiRequestManager {

    public UnreadMessageRequest(Context context) {
        super(context);
    }

    public void fetchUnreadCount(HttpOnNextListener listener, BasePresenter presenter) {
        if (!presenter.isAutoLogin()) {
            return;
        }
        UnReadMessageCountApi api = new UnReadMessageCountApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }
}
