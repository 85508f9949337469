/*
 * Sends the paged activity-list request by packing the page size and index into a
 * HotActivityListApi and handing it to the inherited httpManager; the result goes to the caller's
 * listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.HotActivityListApi;

/**
 * 活动列表请求
 */
public class ActivityListRequests extends ApiRequestManager {

    public ActivityListRequests(Context context) {
        super(context);
    }

    /**
     * 分页获取活动列表
     */
    public void getActivityList(HttpOnNextListener listener, int pageSize, int pageIndex) {
        // The inherited context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        HotActivityListApi api = new HotActivityListApi((RxAppCompatActivity) context, listener);
        // Parameters are set before the api is passed on, so the request carries them.
        api.setParameters(pageSize, pageIndex);
        httpManager.doHttpDeal(api);
    }
}
