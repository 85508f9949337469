/*
 * Searches supermarket goods by name one page at a time and returns a typed BaseListBean of
 * GoodsDetailBean. The name and page index are set through setters. getObservable reads them and
 * passes the name, the fixed page size and the index to HttpGetService.superMarketSearch.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

public final class SuperMarketSearchApi extends BaseApi<BaseListBean<GoodsDetailBean>> {

    private String name;

    /**
     * Fixed at 10 items per page. There is no setter, so callers can only change which page is
     * requested.
     */
    private final int pageSize;

    private int pageIndex;

    public SuperMarketSearchApi(HttpOnNextListener<BaseListBean<GoodsDetailBean>> listener,
                                RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(rxAppCompatActivity, "rxAppCompatActivity");
        setCache(false);
        setShowProgress(false);

        this.name = "";
        this.pageSize = 10;
        // Pages start at 1. A caller moving forward sets the next index before the next request;
        // for example, setPageIndex(3) leads to superMarketSearch(name, 10, 3).
        this.pageIndex = 1;

    }

    public final String getName() {
        return this.name;
    }

    @Override
    public Observable<BaseResultEntity<BaseListBean<GoodsDetailBean>>>
    getObservable(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        return retrofit.create(HttpGetService.class).superMarketSearch(name, pageSize, pageIndex);
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * There is no range check, so 0 or negative values reach the service as given.
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

}
