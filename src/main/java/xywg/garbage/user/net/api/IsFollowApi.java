/*
 * Asks whether a given user is followed. setParameters stores the user id, and getObservable
 * passes it to the isFollow GET call of HttpGetService.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 是否关注
 */

public class IsFollowApi extends BaseApi {
    /**
     * This is 0 until setParameters is called, and it is read only when the request is built.
     */
    private int userId;
    public IsFollowApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        return httpGetService.isFollow(userId);
    }

    public void setParameters(int userId) {
        this.userId = userId;
    }
}
