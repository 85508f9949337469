/*
 * Requests version information through HttpGetService.getVersion. Unlike the other apis in this
 * package, its constructor passes false to setShowProgress as well as to setCache.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取版本信息
 */


public class VersionApi extends BaseApi {

    private String account;

    public VersionApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // The request argument is the constant "7" every time; no field feeds into it.
        return httpService.getVersion("7");
    }

    public void setParameters(String account, String password, String origin) {
        this.account = account;
    }

}
