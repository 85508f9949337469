/*
 * Builds a GET request through HttpGetService.useCore carrying a code, an ifDiscount value and a
 * price. setParameters stores the three values and getObservable reads them when the request is
 * built, so it must be called first; otherwise null, 0 and 0.0 are sent.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class UseScoreApi extends BaseApi {
    private String code;
    /**
     * No range check is made here; any int is forwarded as is.
     */
    private int ifDiscount;
    private double price;

    public UseScoreApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.useCore(code, ifDiscount, price);
    }

    public void setParameters(String code, int ifDiscount, double price) {
        this.code = code;
        this.ifDiscount = ifDiscount;
        this.price = price;

    }
}
