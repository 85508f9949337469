/*
 * Fetches one order's detail for the my-orders screen. setId stores the order id, and
 * getObservable passes it to the group order-detail GET call of HttpGetService. The listener
 * receives a MyOrderDetailBean.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 我的订单-订单详情
 */
public final class GroupOrderDetailGetApi extends BaseApi<MyOrderDetailBean> {

    public GroupOrderDetailGetApi(HttpOnNextListener<MyOrderDetailBean> httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // -1 marks an unset id and is sent as is if setId is skipped.
        this.id = -1;
    }

    private int id;

    public final int getId() {
        return this.id;
    }

    @Override
    public Observable<BaseResultEntity<MyOrderDetailBean>> getObservable(Retrofit retrofit) {
        // The id is read only here, so it must be set before the request is built.
        return retrofit.create(HttpGetService.class).getGroupOrderDetail(this.id);
    }

    public final void setId(int id) {
        this.id = id;
    }

}
