/*
 * Requests express information for one id by GET. setParameters stores the integer id, and
 * getObservable passes it to HttpGetService.getExpressInfo when the request runs.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class ExpressInfoApi extends BaseApi {

    private int id;

    public ExpressInfoApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // If setParameters was not called first, id is still 0, and 0 is the value requested.
        return httpService.getExpressInfo(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
