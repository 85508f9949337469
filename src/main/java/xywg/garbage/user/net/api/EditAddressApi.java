/*
 * Sends an edited address as a POST. setParameters stores an AddressBean, and getObservable hands
 * that same object to HttpPostService.editAddress, so the bean must be set before the request
 * runs.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.service.HttpPostService;

public class EditAddressApi extends BaseApi {

    private AddressBean bean;

    public EditAddressApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The stored reference is used, not a copy, so any edits made to the bean before
        // getObservable runs are part of what is sent.
        return httpService.editAddress(bean);
    }


    public void setParameters(AddressBean bean) {
        this.bean = bean;
    }
}
