/*
 * Deletes the user's account by sending the caller's jwtTokenId through an UnregisterUserApi,
 * dispatched by the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.UnregisterUserApi;

/**
 * 注销账号
 */
public class UserUnregisterRequests extends ApiRequestManager {

    public UserUnregisterRequests(Context context) {
        super(context);
    }

    /**
     * 注销用户
     */
    public void unregisterUser(HttpOnNextListener listener, String jwtTokenId) {
        UnregisterUserApi api = new UnregisterUserApi((RxAppCompatActivity) context, listener);
        // The second parameter is always the literal 0, and callers cannot change it through this
        // method.
        api.setParameters(jwtTokenId, 0);
        httpManager.doHttpDeal(api);
    }
}
