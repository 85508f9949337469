/*
 * Loads one page of discover posts: setParameters stores the page size and the page index, and
 * getObservable passes them in that order to HttpGetService.getDiscoverPostList.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class RecommendListApi extends BaseApi {

    private int pageSize;
    private int pageIndex;

    public RecommendListApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // Both values are 0 until setParameters runs, so the parameters must be set before the
        // request is built.
        return httpService.getDiscoverPostList(pageSize, pageIndex);
    }

    public void setParameters(int pageSize, int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
