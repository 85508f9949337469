/*
 * Posts an AddressBean to add a receiving address; the bean given to setParameters is passed on
 * when getObservable runs.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.service.HttpPostService;

public class AddAddressApi extends BaseApi {
    private AddressBean bean;
    public AddAddressApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Passes the stored bean reference, so any changes made to that object before this call
        // are what get sent.
        return service.addAddress(bean);
    }

    public void setParameters(AddressBean bean){
        this.bean = bean;
    }
}
