/*
 * Requests one page of the user's browse history: getBrowseHistory builds a MyBrowseHistoryApi
 * around the listener, sets page and pageSize, and hands it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.MyBrowseHistoryApi;

/**
 * 浏览历史请求
 */
public class BrowseHistoryRequests extends ApiRequestManager {

    public BrowseHistoryRequests(Context context) {
        super(context);
    }

    /**
     * 获取我的浏览历史
     */
    public void getBrowseHistory(HttpOnNextListener listener, int page, int pageSize) {
        // The cast fails with ClassCastException unless the context is an RxAppCompatActivity.
        MyBrowseHistoryApi api = new MyBrowseHistoryApi((RxAppCompatActivity) context, listener);
        api.setParameters(page, pageSize);
        httpManager.doHttpDeal(api);
    }
}
