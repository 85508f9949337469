/*
 * Fetches one coupon order detail by id: setParameters stores the id and getObservable passes it
 * to HttpGetService.getCouponOrderDetail. Unlike most requests here, the class is typed on
 * MyCouponOrderDetailBean. Its listener therefore receives that bean, and the observable is
 * declared as a BaseResultEntity of it.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * Desc: detail of one of my coupons
 */
public class CouponOrderDetailApi extends BaseApi<MyCouponOrderDetailBean> {
    /**
     * Left at 0 if setParameters is never called, in which case 0 is sent as the id.
     */
    private int id;

    public CouponOrderDetailApi(RxAppCompatActivity context,
                                HttpOnNextListener<MyCouponOrderDetailBean> listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<MyCouponOrderDetailBean>> getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getCouponOrderDetail(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
