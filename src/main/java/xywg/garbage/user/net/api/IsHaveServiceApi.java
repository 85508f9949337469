/*
 * Checks, when an order is submitted, whether home-service staff are available for the current
 * time slot. It calls HttpGetService without any arguments.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 我的订单 - 提交订单时判断是否存在当前时段家政人员
 */

public class IsHaveServiceApi extends BaseApi {

    public IsHaveServiceApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        // The call takes no arguments, so the result depends only on what the server knows about
        // the current user and time.
        return httpGetService.isHaveService();
    }

    public void setParameters() {
    }
}
