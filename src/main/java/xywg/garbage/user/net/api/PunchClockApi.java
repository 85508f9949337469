/*
 * Fetches a service-order record for one month with a GET call: setParameters stores the month and
 * the order id, and getObservable forwards both to HttpGetService.merchantServiceOrderRecord.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class PunchClockApi extends BaseApi {

    private int orderId;//订单id
    private String yearMonth;//月份

    public PunchClockApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // If setParameters was never called, this sends a null month and order id 0, the field
        // defaults.
        return httpService.merchantServiceOrderRecord(yearMonth, orderId);
    }

    public void setParameters(String yearMonth, int orderId) {
        this.yearMonth = yearMonth;
        this.orderId = orderId;
    }
}
