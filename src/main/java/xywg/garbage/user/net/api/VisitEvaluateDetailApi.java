/*
 * Loads the evaluation details of one door-to-door collection booking through
 * HttpGetService.getReserveEvaluateDetail. setParameters stores the booking id and getObservable
 * reads it when the request is built; if it was never set, id 0 is sent.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 上门收集预约评价详情
 */

public class VisitEvaluateDetailApi extends BaseApi {
    /**
     * Held as an int, so the booking id must fit in 32 bits.
     */
    private int id;

    public VisitEvaluateDetailApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.getReserveEvaluateDetail(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
