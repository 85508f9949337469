/*
 * Builds a GET request with no arguments for the city list through HttpGetService.getCityList. It
 * has no fields and no setParameters, so an instance needs no setup. The constructor only calls
 * setCache(false).
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class CityApi extends BaseApi {
    public CityApi(RxAppCompatActivity context,
                   HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getCityList();
    }
}
