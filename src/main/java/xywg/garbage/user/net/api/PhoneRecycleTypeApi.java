/*
 * Builds the request for the phone recycle type list. The constructor hands the listener and
 * activity to the base class, and getObservable creates the GET service from the supplied Retrofit
 * and returns its getPhoneTypeList call, which takes no parameters.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取手机回收类型
 */

public class PhoneRecycleTypeApi extends BaseApi {

    public PhoneRecycleTypeApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener listener) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getPhoneTypeList();
    }

}
