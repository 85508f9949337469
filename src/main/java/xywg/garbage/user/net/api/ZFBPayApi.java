/*
 * Starts an Alipay payment for an order by posting orderNo and money through
 * HttpPostService.zfbPay. setParameters stores both strings, and getObservable packs them into a
 * fresh map each time it runs, so whatever the fields hold at that moment is sent.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

/**
 * 调用支付宝支付api
 */


public class ZFBPayApi extends BaseApi {
    private String orderNo;
    /**
     * Kept as a String, not a number, so the amount goes out exactly as the caller formatted it,
     * for example "12.50".
     */
    private String money;

    public ZFBPayApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("money", money);
        return httpService.zfbPay(map);
    }

    public void setParameters(String orderNo, String money) {
        this.orderNo = orderNo;
        this.money = money;
    }
}
