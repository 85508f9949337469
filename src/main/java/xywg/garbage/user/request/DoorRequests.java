/*
 * Loads a page of the door-to-door recycling list, filtered by keyword, through a
 * DoorRecyclerListApi dispatched by the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.DoorRecyclerListApi;

/**
 * 上门回收请求
 */
public class DoorRequests extends ApiRequestManager {

    public DoorRequests(Context context) {
        super(context);
    }

    /**
     * 获取上门回收列表
     */
    public void getDoorRecyclerList(HttpOnNextListener listener, int page, int pageSize, String keyword) {
        DoorRecyclerListApi api = new DoorRecyclerListApi((RxAppCompatActivity) context, listener);
        // keyword is passed as given, including null or empty, and this class validates neither it
        // nor the paging values.
        api.setParameters(page, pageSize, keyword);
        httpManager.doHttpDeal(api);
    }
}
