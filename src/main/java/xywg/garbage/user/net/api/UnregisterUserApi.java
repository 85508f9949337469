/*
 * Posts an id string and an int status to HttpPostService.unregisterUser in a two-entry body map.
 * setParameters stores both values, and getObservable reads them when it builds the request.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

public class UnregisterUserApi extends BaseApi {
    private String id;
    private int status;

    public UnregisterUserApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // The single id string goes out under the key "ids", not "id". The status is sent under
        // "status" and is 0 if it was never set.
        map.put("ids", id);
        map.put("status", status);
        return httpService.unregisterUser(map);
    }

    public void setParameters(String id, int status) {
        this.id = id;
        this.status = status;
    }

}
