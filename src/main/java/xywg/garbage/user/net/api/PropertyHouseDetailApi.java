/*
 * Fetches the details of one bound house number as a PropertyHouseDetailBean. The caller sets
 * houseId, and getObservable passes it to getPropertyHouseDetail. The returned observable goes
 * through Kotlin's null check before it is returned, so a null result throws here.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.PropertyHouseDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取小区户号详情
 */
public final class PropertyHouseDetailApi extends BaseApi<PropertyHouseDetailBean> {

    /**
     * Defaults to 0 until setHouseId is called, and is read only when getObservable runs.
     */
    private int houseId;

    public final int getHouseId() {
        return houseId;
    }

    public final void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public PropertyHouseDetailApi(HttpOnNextListener<PropertyHouseDetailBean> listener,
                                  RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<PropertyHouseDetailBean>> getObservable(Retrofit retrofit) {
        Observable<BaseResultEntity<PropertyHouseDetailBean>> propertyHouseDetail = retrofit
                .create(HttpGetService.class)
                .getPropertyHouseDetail(houseId);
        // The message string only labels the failing expression in the exception; the observable
        // itself is returned unchanged.
        Intrinsics.checkNotNullExpressionValue(propertyHouseDetail, "service.getPropertyHouseDetail(houseId)");
        return propertyHouseDetail;
    }

}
