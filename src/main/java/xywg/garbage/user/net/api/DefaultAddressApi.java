/*
 * Builds a GET request with no arguments through HttpGetService.getDefaultAddress. It holds no
 * state: the constructor only calls setCache(false). Each getObservable call creates the service
 * proxy and returns its call, so an instance needs no setup.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * Desc: default address
 */
public class DefaultAddressApi extends BaseApi {
    public DefaultAddressApi(RxAppCompatActivity context,
                             HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getDefaultAddress();
    }

    public void setParameters() {

    }
}
