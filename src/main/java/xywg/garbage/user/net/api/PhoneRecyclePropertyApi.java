/*
 * Loads the property list used to assess a phone for recycling. It takes no parameters and calls
 * the GET service's getPhonePropertyList as soon as BaseApi requests the observable.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 回收宝的评估属性接口
 */

public class PhoneRecyclePropertyApi extends BaseApi {
    public PhoneRecyclePropertyApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // Nothing is stored between calls, so every request asks for the same property list.
        return service.getPhonePropertyList();
    }
}
