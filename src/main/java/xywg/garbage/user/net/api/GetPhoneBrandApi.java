/*
 * Fetches the phone brand list with a GET that takes no parameters, through
 * HttpGetService.getPhoneBrandList. There is no setParameters step, so the request can run
 * directly after construction.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class GetPhoneBrandApi extends BaseApi {

    public GetPhoneBrandApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // A new service proxy is built from the Retrofit instance each time this is called.
        return httpService.getPhoneBrandList();
    }

}
