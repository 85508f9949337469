/*
 * Answers a friend request by posting the friend's id and a status code through HttpPostService.
 * The constructor takes the activity before the listener but passes them to the base class in the
 * order it expects. setParameters must be called before the request is built.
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

/**
 * 处理好友请求（同意、拒绝）
 */

public class HandlerFriendApplyApi extends BaseApi {
    private int friendId;
    /**
     * Both ints are 0 until setParameters is called.
     */
    private int status;

    public HandlerFriendApplyApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        // The map keys are the names the service receives; renaming the fields does not change
        // them.
        Map<String, Object> map = new HashMap<>();
        map.put("friendId", friendId);
        map.put("status", status);
        return httpPostService.handleFriendApply(map);
    }

    public void setParameters(int friendId,int status){
        this.friendId = friendId;
        this.status = status;
    }

}
