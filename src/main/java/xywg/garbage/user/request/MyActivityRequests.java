/*
 * Loads a page of the user's activities through a MyActivityListApi, dispatched by the inherited
 * httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.MyActivityListApi;

/**
 * 我的活动请求
 */
public class MyActivityRequests extends ApiRequestManager {

    public MyActivityRequests(Context context) {
        super(context);
    }

    /**
     * 获取我的活动列表
     */
    public void getMyActivityList(HttpOnNextListener listener, int page, int pageSize, int keyword) {
        MyActivityListApi api = new MyActivityListApi((RxAppCompatActivity) context, listener);
        // keyword is an int here, unlike the String keywords in the door and friend searches, and
        // it goes through unchanged with page and pageSize.
        api.setParameters(page, pageSize, keyword);
        httpManager.doHttpDeal(api);
    }
}
