/*
 * Fetches one order's details. The class is typed on MyOrderDetailBean, so the listener receives
 * that bean, and the observable emits it wrapped in a BaseResultEntity.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取订单详情的接口（我的）
 */

public class OrderDetailApi extends BaseApi<MyOrderDetailBean> {

    private int id;

    public OrderDetailApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener<MyOrderDetailBean> listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<MyOrderDetailBean>> getObservable(Retrofit retrofit) {
        // The generic return type must match HttpOnNextListener<MyOrderDetailBean>, or the typed
        // listener could not accept the result.
        return retrofit.create(HttpGetService.class).getOrderDetail(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
