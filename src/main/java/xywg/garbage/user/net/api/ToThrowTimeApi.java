/*
 * Makes the getToThrowTime GET call on HttpGetService with a flag string. setParameters stores the
 * flag beforehand and getObservable reads it.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ToThrowTimeApi extends BaseApi {

    /**
     * Passed on as given without any check. It is null until setParameters runs, in which case
     * null reaches the service method.
     */
    private String flag;

    public ToThrowTimeApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.getToThrowTime(flag);
    }

    public void setParameters(String flag) {
        this.flag = flag;
    }

}
