/*
 * Loads the home page activity list. It takes no parameters, so it is ready to run right after
 * construction.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 首页的活动列表接口
 */

public class NewActivityListApi extends BaseApi {
    public NewActivityListApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // getActivityList is called with no arguments, so every request asks the service for the
        // same list.
        return retrofit.create(HttpGetService.class).getActivityList();
    }
}
