/*
 * Loads a paged list of news items. A publish flag, page size and page index are passed as ints to
 * the GET service's getNewsList call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 资讯列表接口
 */

public class NewsListApi extends BaseApi {

    private int isPublish;
    private int pageSize;
    private int pageIndex;

    public NewsListApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // isPublish is forwarded as given with no range check. Any int, including 0, reaches the
        // service.
        return retrofit.create(HttpGetService.class).getNewsList(isPublish, pageSize, pageIndex);
    }

    public void setParameters(int isPublish,int pageSize,int pageIndex) {
        this.isPublish = isPublish;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
