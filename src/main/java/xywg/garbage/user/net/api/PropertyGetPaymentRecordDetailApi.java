/*
 * Fetches the detail of one payment record into a PropertyPaymentDetailBean. The caller stores the
 * record id with setId, and getObservable hands it to the GET service's
 * getPropertyPaymentRecordDetail.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.PropertyPaymentDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取缴费记录详情
 */
public final class PropertyGetPaymentRecordDetailApi extends BaseApi<PropertyPaymentDetailBean> {

    private int id;

    {
        // Starts at -1 rather than 0. If setId is not called before getObservable, -1 is sent as
        // the record id.
        id = -1;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public PropertyGetPaymentRecordDetailApi(HttpOnNextListener<PropertyPaymentDetailBean> listener,
                                             RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<PropertyPaymentDetailBean>> getObservable(Retrofit retrofit) {
        return retrofit
                .create(HttpGetService.class)
                .getPropertyPaymentRecordDetail(id);
    }

}
