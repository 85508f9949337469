package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelFollowApi;
import xywg.garbage.user.net.api.FollowApi;
import xywg.garbage.user.net.api.IsFollowApi;

/**
 * Every call casts the stored context to RxAppCompatActivity, so build this only with such an
 * activity, or calls throw ClassCastException.
 */
public class FollowRequest extends ApiRequestManager {
    public FollowRequest(Context context) {
        super(context);
    }

    public void cancelAttention(HttpOnNextListener httpOnNextListener, int i) {
        CancelFollowApi cancelFollowApi = new CancelFollowApi((RxAppCompatActivity) this.context, httpOnNextListener);
        cancelFollowApi.setParameters(i);
        this.httpManager.doHttpDeal(cancelFollowApi);
    }

    /**
     * addAttention, cancelAttention and getAttentionState each send one int and differ only in the API class built.
     */
    public void addAttention(HttpOnNextListener httpOnNextListener, int i) {
        FollowApi followApi = new FollowApi((RxAppCompatActivity) this.context, httpOnNextListener);
        followApi.setParameters(i);
        this.httpManager.doHttpDeal(followApi);
    }

    public void getAttentionState(HttpOnNextListener httpOnNextListener, int i) {
        IsFollowApi isFollowApi = new IsFollowApi((RxAppCompatActivity) this.context, httpOnNextListener);
        isFollowApi.setParameters(i);
        this.httpManager.doHttpDeal(isFollowApi);
    }
}
