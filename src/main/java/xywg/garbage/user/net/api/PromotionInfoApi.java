/*
 * Wraps the promotion info GET request for one user. setParameters stores the user id, and
 * getObservable reads it when it builds the call to getPromotionInfo.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取推广信息
 */

public class PromotionInfoApi extends BaseApi {

    /**
     * Stays 0 if setParameters is not called before getObservable, and 0 is then sent as the user
     * id.
     */
    private int userId;

    public PromotionInfoApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener listener) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    public void setParameters(int userId) {
        this.userId = userId;

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getPromotionInfo(userId);
    }

}
