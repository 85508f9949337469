/*
 * Handles the friend features: searching users, sending and answering friend applications, and
 * listing incoming applications. Every method builds a fresh Api around the caller's listener,
 * fills its parameters when there are any, and passes it to the inherited httpManager. The methods
 * return nothing, so the listener is the caller's only link to the outcome.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.AddFriendApi;
import xywg.garbage.user.net.api.FriendApplyApi;
import xywg.garbage.user.net.api.FriendSearchApi;
import xywg.garbage.user.net.api.HandlerFriendApplyApi;

/**
 * 好友相关请求
 */
public class FriendRequests extends ApiRequestManager {

    public FriendRequests(Context context) {
        super(context);
    }

    /**
     * 搜索好友
     */
    public void getFriendList(HttpOnNextListener listener, int page, int pageSize, String keyword) {
        // This uses FriendSearchApi, so it is a keyword search paged by page and pageSize.
        FriendSearchApi api = new FriendSearchApi((RxAppCompatActivity) context, listener);
        api.setParameters(page, pageSize, keyword);
        httpManager.doHttpDeal(api);
    }

    /**
     * 处理好友申请
     */
    public void handleFriendApply(HttpOnNextListener listener, int applyId, int action) {
        HandlerFriendApplyApi api = new HandlerFriendApplyApi((RxAppCompatActivity) context, listener);
        // action is an int passed straight through, and this class does not define or check its
        // values.
        api.setParameters(applyId, action);
        httpManager.doHttpDeal(api);
    }

    /**
     * 添加好友
     */
    public void applyFriend(HttpOnNextListener listener, String friendUserId, String keyword) {
        AddFriendApi api = new AddFriendApi((RxAppCompatActivity) context, listener);
        api.setParameters(friendUserId, keyword);
        httpManager.doHttpDeal(api);
    }

    /**
     * 我的好友申请列表
     */
    public void friendApplyList(HttpOnNextListener listener) {
        // No parameters are set here, unlike in the other three methods.
        FriendApplyApi api = new FriendApplyApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }
}
