/*
 * Builds the GET request that applies points as a discount, returning a UseScoreBean. The caller
 * sets order, ifDiscount and price, and getObservable passes them, in that order, to
 * propertyUseCore. The fields are read only at that point, so every setter must run first.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.UseScoreBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 使用积分抵扣
 */
public final class PropertyUseScoreApi extends BaseApi<UseScoreBean> {

    private String order;

    /**
     * Unset numeric fields default to 0 and 0.0. order starts empty, and its setter rejects null
     * through Kotlin's check.
     */
    private int ifDiscount;

    private double price;

    {
        order = "";
    }

    public final String getOrder() {
        return order;
    }

    public final void setOrder(String order) {
        Intrinsics.checkNotNullParameter(order, "<set-?>");
        this.order = order;
    }

    public final int getIfDiscount() {
        return ifDiscount;
    }

    public final void setIfDiscount(int ifDiscount) {
        this.ifDiscount = ifDiscount;
    }

    public final double getPrice() {
        return price;
    }

    public final void setPrice(double price) {
        // Stored as a double with no rounding or range check, so a value such as 12.5 is passed
        // through unchanged.
        this.price = price;
    }

    public PropertyUseScoreApi(HttpOnNextListener<UseScoreBean> listener,
                               RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<UseScoreBean>> getObservable(Retrofit retrofit) {
        return retrofit
                .create(HttpGetService.class)
                .propertyUseCore(order, ifDiscount, price);
    }

}
