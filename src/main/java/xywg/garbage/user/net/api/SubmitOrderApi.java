/*
 * Posts a confirmed order. setParameters stores a ConfirmOrderBean by reference, and getObservable
 * passes it unchanged to HttpPostService.submitOrder, so edits made to the bean before
 * getObservable runs are part of the request.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.ConfirmOrderBean;
import xywg.garbage.user.net.service.HttpPostService;

public class SubmitOrderApi extends BaseApi {
    private ConfirmOrderBean bean;

    public SubmitOrderApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    /**
     * Builds the call from whatever bean is stored at this moment; calling it before setParameters
     * passes null.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.submitOrder(bean);
    }

    public void setParameters(ConfirmOrderBean bean) {
        this.bean = bean;
    }

}
