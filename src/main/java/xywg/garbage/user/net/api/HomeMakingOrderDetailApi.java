/*
 * Fetches one home-service order's detail through the plain home-making endpoint of
 * HttpGetService, not the group one. setParameters stores the order id, and getObservable reads it
 * when the request is built. The listener receives a HomeMakingOrderDetailBean.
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
 * 居家服务 - 订单详情
 */

public class HomeMakingOrderDetailApi extends BaseApi<HomeMakingOrderDetailBean> {
    /**
     * Unlike the group variant, which starts at -1, this starts at 0 until setParameters is
     * called.
     */
    private int id;

    public HomeMakingOrderDetailApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener<HomeMakingOrderDetailBean> httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }
    @Override
    public Observable<BaseResultEntity<HomeMakingOrderDetailBean>> getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        // The current id is read here, so setParameters must run first.
        return httpGetService.getHomeMakingOrderDetail(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
