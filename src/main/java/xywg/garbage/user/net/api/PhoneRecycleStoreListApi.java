/*
 * Loads the merchant list for phone recycling. It calls the GET service's getMerchantUserList with
 * a fixed string, so it has no parameters to set.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 回收宝的商家列表接口
 */

public class PhoneRecycleStoreListApi extends BaseApi {
    public PhoneRecycleStoreListApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // The literal "sjhs" is the only argument. Changing it changes which merchants the service
        // is asked for.
        return service.getMerchantUserList("sjhs");
    }
}
