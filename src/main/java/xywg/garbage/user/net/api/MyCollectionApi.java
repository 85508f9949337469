/*
 * Loads the paged collection list. It stores a page size and index and passes them to the GET
 * service's getMyCollectionList call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

public class MyCollectionApi extends BaseApi {
    private int pageSize;
    private int pageIndex;

    public MyCollectionApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Values are read when the observable is built, so a new page needs setParameters before
        // the next request.
        return retrofit.create(HttpGetService.class).getMyCollectionList(pageSize,pageIndex);
    }

    public void setParameters(int pageSize, int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
