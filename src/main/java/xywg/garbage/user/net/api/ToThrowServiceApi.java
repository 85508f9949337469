/*
 * Fetches a page of services filtered by an int status through HttpGetService.getToThrowService.
 * setParameters stores the status, page size and page index, and getObservable reads them, so they
 * have to be set before the request is built.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ToThrowServiceApi extends BaseApi {
    private int pageSize, pageIndex, status;

    public ToThrowServiceApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // Arguments go out in the same order setParameters takes them; for example,
        // setParameters(2, 10, 1) calls getToThrowService(2, 10, 1).
        return httpService.getToThrowService(status, pageSize, pageIndex);
    }

    public void setParameters(int status, int pageSize, int pageIndex) {
        this.status = status;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

}
