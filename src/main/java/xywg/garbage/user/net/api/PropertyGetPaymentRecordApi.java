/*
 * Builds the GET request for the property payment record list, which takes no parameters. The
 * payload is typed as Object, so the listener receives it without a specific bean type; the
 * constructor registers the listener and activity and calls setCache(false).
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public final class PropertyGetPaymentRecordApi extends BaseApi<Object> {

    public PropertyGetPaymentRecordApi(HttpOnNextListener<Object> listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<Object>> getObservable(Retrofit retrofit) {
        return retrofit.create(HttpGetService.class).getPropertyPaymentRecord();
    }

}
