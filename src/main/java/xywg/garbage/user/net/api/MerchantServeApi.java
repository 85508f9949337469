/*
 * Places a merchant service order, such as a courier pickup or home recycling. The caller builds a
 * MerchantServiceOrderRequestBean, and this class passes it unchanged to the POST service's
 * merchantServe call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.bean.MerchantServiceOrderRequestBean;
import xywg.garbage.user.net.service.HttpPostService;

/**
 * 快递下单和上门回收的接口
 */

public class MerchantServeApi extends BaseApi {

    private MerchantServiceOrderRequestBean bean;

    public MerchantServeApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Creates the service and calls it in one step. A null bean is passed through as is.
        return retrofit.create(HttpPostService.class).merchantServe(bean);
    }

    /**
     * Stores a reference rather than a copy, so edits made to the bean before the request runs are
     * included.
     */
    public void setParameters(MerchantServiceOrderRequestBean bean) {
        this.bean = bean;
    }

}
