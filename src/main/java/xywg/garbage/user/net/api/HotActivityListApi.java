/*
 * Requests one page of popular activities. setParameters stores the page size and index, and
 * getObservable passes them to the hot-activity GET call of HttpGetService. Both stay 0 until set.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 热门活动
 */

public class HotActivityListApi extends BaseApi {
    private int pageSize;
    private int pageIndex;

    public HotActivityListApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        // The page size goes before the page index in this call.
        return httpGetService.getHotActiveList(pageSize, pageIndex);
    }

    public void setParameters(int pageSize, int pageIndex){
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
