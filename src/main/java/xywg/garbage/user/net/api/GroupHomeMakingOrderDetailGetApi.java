/*
 * Fetches the detail of one home-service order, using the group-specific GET endpoint of
 * HttpGetService, not the one used by HomeMakingOrderDetailApi. setId stores the order id, and
 * getObservable reads it when the request is built.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 居家服务-订单详情
 */
public final class GroupHomeMakingOrderDetailGetApi extends BaseApi<HomeMakingOrderDetailBean> {

    public GroupHomeMakingOrderDetailGetApi(HttpOnNextListener<HomeMakingOrderDetailBean> httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // -1 marks an order id that has not been set. It is passed to the request as is if setId
        // is never called.
        this.id = -1;
    }

    private int id;

    public final int getId() {
        return this.id;
    }

    @Override
    public Observable<BaseResultEntity<HomeMakingOrderDetailBean>> getObservable(Retrofit retrofit) {
        // This reads the current id, so setId must run before the base class calls this method.
        return retrofit.create(HttpGetService.class).getGroupHomeMakingOrderDetail(this.id);
    }

    public final void setId(int id) {
        this.id = id;
    }

}
