/*
 * Toggles a like on a post by posting its id through HttpPostService. setParameters stores the id
 * before the request is built, and no progress indicator is shown.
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
 * 点赞，取消点赞
 */

public class LikeApi extends BaseApi {
    private int postId;

    public LikeApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // The progress display is off, so tapping like does not block the screen.
        setShowProgress(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // The key "postId" is what the service receives, whatever the field is called.
        map.put("postId", postId);
        return httpPostService.like(map);
    }

    public void setParameters(int postId){
        this.postId = postId;
    }
}
