/*
 * Posts a follow id to HttpPostService.cancelFollow. setParameters stores the id, and
 * getObservable puts it into a new map under the key "followId".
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

public class CancelFollowApi extends BaseApi {
    private int followId;

    public CancelFollowApi(RxAppCompatActivity context,
                           HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // The int is autoboxed to Integer to fit the Map<String, Object>. If setParameters was
        // never called, the value sent is 0.
        map.put("followId", followId);
        return service.cancelFollow(map);
    }

    public void setParameters(int followId) {
        this.followId = followId;
    }
}
