/*
 * Requests time data from the server with one flag string, which setParameters stores and
 * getObservable passes to HttpGetService.requestTime.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class RequestTimeApi extends BaseApi {

    private String flag;

    public RequestTimeApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // The flag is null until setParameters is called.
        return httpService.requestTime(flag);
    }

    public void setParameters(String flag) {
        this.flag = flag;
    }
}
