/*
 * Requests one page of the user's collection list by building a MyCollectionApi with page and
 * pageSize and handing it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.MyCollectionApi;

/**
 * 收藏请求
 */
public class CollectionRequests extends ApiRequestManager {

    public CollectionRequests(Context context) {
        super(context);
    }

    /**
     * 分页获取我的收藏
     */
    public void getMyCollection(HttpOnNextListener listener, int page, int pageSize) {
        MyCollectionApi api = new MyCollectionApi((RxAppCompatActivity) context, listener);
        // page and pageSize are forwarded unchecked, and no range is enforced here.
        api.setParameters(page, pageSize);
        httpManager.doHttpDeal(api);
    }
}
