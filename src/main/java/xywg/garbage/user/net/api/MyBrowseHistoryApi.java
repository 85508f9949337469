/*
 * Loads the paged browsing history. Only page size and page index are sent, with no user id in the
 * call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 浏览历史接口
 */

public class MyBrowseHistoryApi extends BaseApi {

    private int pageSize;
    private int pageIndex;

    public MyBrowseHistoryApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Both values are ints, so an unset page becomes 0. For example, setParameters(10, 1)
        // sends pageSize 10 and pageIndex 1.
        return retrofit.create(HttpGetService.class).getBrowseHistoryList(pageSize, pageIndex);
    }

    public void setParameters(int pageSize, int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
