/*
 * Searches the server list by one name, which setParameters stores and getObservable passes to
 * HttpGetService.getServerList.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ServerListApi extends BaseApi {
    private String name;

    public ServerListApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // The name is null when setParameters has not been called.
        return httpService.getServerList(name);
    }

    public void setParameters(String name) {
        this.name = name;
    }
}
