/*
 * Requests the payment status of one house number as a PropertyPayStatusBean. The caller sets
 * houseId, then getObservable creates the GET service and returns getPropertyHousePaymentInfo for
 * that id. The result goes through Kotlin's null check before it is returned, so a null from the
 * service fails here with an exception instead of reaching the base class.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.PropertyPayStatusBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取户号缴费信息
 */

public final class PropertyGetHousePaymentInfoApi extends BaseApi<PropertyPayStatusBean> {

    /**
     * Left at 0 unless setHouseId is called. It is read only when getObservable builds the
     * request.
     */
    private int houseId;

    public final int getHouseId() {
        return houseId;
    }

    public final void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public PropertyGetHousePaymentInfoApi(HttpOnNextListener<PropertyPayStatusBean> listener,
                                          RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<PropertyPayStatusBean>> getObservable(Retrofit retrofit) {
        Observable<BaseResultEntity<PropertyPayStatusBean>> propertyHousePaymentInfo = retrofit
                .create(HttpGetService.class)
                .getPropertyHousePaymentInfo(houseId);
        // The same reference that the service returned is passed to Intrinsics.checkNotNullExpressionValue and then returned.
        Intrinsics.checkNotNullExpressionValue(propertyHousePaymentInfo, "service.getPropertyHousePaymentInfo(houseId)");
        return propertyHousePaymentInfo;
    }

}
