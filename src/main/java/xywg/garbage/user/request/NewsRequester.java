/*
 * Loads a user's posts page by page and, only for an auto-login session, that user's detail. Both
 * build their request api and pass it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.PersonPostListApi;
import xywg.garbage.user.net.api.UserDetailInfoApi;
import xywg.garbage.user.presenter2.BasePresenter;

/**
 * 我的动态请求
 */
public class NewsRequester extends ApiRequestManager {

    public NewsRequester(Context context) {
        super(context);
    }

    /**
     * 用户的动态列表
     */
    @Override
    public void getNewsList(HttpOnNextListener listener, int userId, int pageSize, int pageIndex) {
        // getNewsList overrides a method of ApiRequestManager, so callers holding the base type
        // reach this version.
        PersonPostListApi api = new PersonPostListApi((RxAppCompatActivity) context, listener);
        api.setParameters(userId, pageSize, pageIndex);
        httpManager.doHttpDeal(api);
    }

    /**
     * 获取用户详细信息（未自动登录时不请求）
     */
    public void getUserInfo(HttpOnNextListener listener, int userId, BasePresenter basePresenter) {
        // When auto-login is off no api is built and the listener is never called, so the caller
        // gets no reply at all.
        if (!basePresenter.isAutoLogin()) {
            return;
        }
        UserDetailInfoApi api = new UserDetailInfoApi((RxAppCompatActivity) context, listener);
        // The user id is the only parameter.
        api.setParameters(userId);
        httpManager.doHttpDeal(api);
    }
}
