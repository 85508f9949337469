/*
 * Fetches the school list with a GET call that takes no parameters.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class SchoolApi extends BaseApi {

    public SchoolApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // With nothing to set, this request can be started as soon as it is constructed.
        return httpService.getSchoolList();
    }
}
