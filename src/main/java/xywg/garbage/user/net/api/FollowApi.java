/*
 * Posts a follow request for one target. setParameters stores followId, and getObservable wraps it
 * in a one-entry map under the key followId for HttpPostService.follow.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpPostService;

public class FollowApi extends BaseApi {

    private int followId;

    public FollowApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The map holds exactly one entry. If setParameters was skipped, the value sent is 0.
        Map<String, Object> map = new HashMap<>();
        map.put("followId", followId);
        return httpService.follow(map);
    }

    public void setParameters(int followId) {
        this.followId = followId;
    }
}
