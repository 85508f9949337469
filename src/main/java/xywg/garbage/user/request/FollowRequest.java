/*
 * Manages follow relations: it follows or unfollows by followId and asks whether a given user is
 * followed. Every call creates a new API object tied to the activity context and the caller's
 * listener, sets one int, and sends it through the inherited httpManager. Nothing is kept between
 * calls, so the three can be issued in any order.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelFollowApi;
import xywg.garbage.user.net.api.FollowApi;
import xywg.garbage.user.net.api.IsFollowApi;

public class FollowRequest extends ApiRequestManager {
    public FollowRequest(Context context) {
        super(context);
    }

    public void cancelAttention(HttpOnNextListener httpOnNextListener, int followId) {
        // The context must be an RxAppCompatActivity, or this cast throws ClassCastException
        // before any request is sent.
        CancelFollowApi cancelFollowApi = new CancelFollowApi((RxAppCompatActivity) this.context, httpOnNextListener);
        cancelFollowApi.setParameters(followId);
        this.httpManager.doHttpDeal(cancelFollowApi);
    }

    /**
     * addAttention, cancelAttention and getAttentionState each send one int and differ only in the API class built.
     */
    public void addAttention(HttpOnNextListener httpOnNextListener, int followId) {
        FollowApi followApi = new FollowApi((RxAppCompatActivity) this.context, httpOnNextListener);
        followApi.setParameters(followId);
        this.httpManager.doHttpDeal(followApi);
    }

    public void getAttentionState(HttpOnNextListener httpOnNextListener, int userId) {
        // Unlike the other two, this one is keyed by userId. The answer reaches the caller only
        // through the listener, since the method returns nothing.
        IsFollowApi isFollowApi = new IsFollowApi((RxAppCompatActivity) this.context, httpOnNextListener);
        isFollowApi.setParameters(userId);
        this.httpManager.doHttpDeal(isFollowApi);
    }
}
