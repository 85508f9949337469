/*
 * Describes the popular commodity request. setParameters stores the page size and page index, and
 * getObservable passes them, in that order, to the GET service's getPopularCommodity call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取推荐商品
 */

public class PopularCommodityApi extends BaseApi {

    /**
     * Both paging fields stay 0 until setParameters is called. getObservable reads them only when
     * it runs, so setParameters must be called before that.
     */
    private int pageSize;
    private int pageIndex;

    public PopularCommodityApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener listener) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    public void setParameters(int pageSize, int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getPopularCommodity(pageSize, pageIndex);
    }

}
