/*
 * Builds a GET request that searches services by a name string. The caller stores the name with
 * setParameters, and getObservable later reads it to create the HttpGetService call, so the name
 * has to be set before the request is built.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ServiceSearchApi extends BaseApi {

    /**
     * Search text; it stays null until setParameters is called.
     */
    private String name;

    public ServiceSearchApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.queryServiceBySearch(name);
    }


    public void setParameters(String name) {
        this.name = name;
    }

}
