/*
 * Loads a user's detail only for an auto-login session, sending UserDetailInfoApi through the
 * inherited httpManager. NewsRequester.getUserInfo follows the same rule.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.UserDetailInfoApi;
import xywg.garbage.user.presenter2.BasePresenter;

/**
 * 用户信息请求
 */
public class UserInfoRequests extends ApiRequestManager {

    public UserInfoRequests(Context context) {
        super(context);
    }

    /**
     * 获取用户详细信息（未自动登录时不请求）
     */
    public void getUserInfo(HttpOnNextListener listener, int userId, BasePresenter basePresenter) {
        // Returning here builds no api, so the listener gets neither a result nor an error.
        if (!basePresenter.isAutoLogin()) {
            return;
        }
        UserDetailInfoApi api = new UserDetailInfoApi((RxAppCompatActivity) context, listener);
        // The inherited context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        api.setParameters(userId);
        httpManager.doHttpDeal(api);
    }
}
