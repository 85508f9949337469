/*
 * Searches by name one page at a time with a GET. setParameters stores pageSize, pageIndex and
 * name, and getObservable passes them to HttpGetService.searchFindList in that order.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class FriendSearchApi extends BaseApi {

    private int pageSize;
    private int pageIndex;
    private String name;

    public FriendSearchApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
        // Like the dustbin lookup, this request also sets the base class's progress flag to false,
        // in addition to disabling the cache.
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.searchFindList(pageSize, pageIndex, name);
    }

    public void setParameters(int pageSize, int pageIndex, String name) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.name = name;
    }
}
