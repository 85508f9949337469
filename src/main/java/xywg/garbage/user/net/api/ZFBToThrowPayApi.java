/*
 * Pays for a door-to-door collection through Alipay by posting the order, amount, score breakdown,
 * booking time, notes, address and contact details through HttpPostService.zFBToThrowPay.
 * setParameters copies all eleven values into fields, and getObservable builds a new map from them
 * under fixed key names each time the request is built.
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
 * 上门收集支付宝支付
 */


public class ZFBToThrowPayApi extends BaseApi {

    private double money;
    /**
     * Declared double although setParameters takes an int, so a score of 30 is stored as 30.0 and
     * goes into the map as a Double.
     */
    private double score;
    private double scoreMoney;
    private double scoreGarbage;
    private double scoreMission;
    /**
     * Public, unlike most fields, so it can also be assigned directly after setParameters;
     * getObservable sends whatever value is there when it runs.
     */
    public String appointDuration;//上门收集预约时间
    public String comments;//上门收集备注
    private String orderNo;
    private String address;//上门收集地址
    private String concatUser;//上门收集联系人
    private String concatTel;//上门收集联系电话

    public ZFBToThrowPayApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // HashMap keeps no key order and accepts null values, so a string field that was never set
        // is put into the map as null rather than left out.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("money", money);
        map.put("address", address);
        map.put("score", score);
        map.put("scoreMoney", scoreMoney);
        map.put("scoreGarbage", scoreGarbage);
        map.put("scoreMission", scoreMission);
        map.put("appointDuration", appointDuration);
        map.put("comments", comments);
        map.put("concatUser", concatUser);
        map.put("concatTel", concatTel);
        return httpService.zFBToThrowPay(map);
    }

    public void setParameters(String orderNo, double money, int score, double scoreMoney, double scoreGarbage, double scoreMission, String appointDuration, String comments,
                              String address, String concatUser, String concatTel) {
        this.orderNo = orderNo;
        this.money = money;
        this.score = score;
        this.scoreMoney = scoreMoney;
        this.scoreGarbage = scoreGarbage;
        this.scoreMission = scoreMission;
        this.appointDuration = appointDuration;
        this.comments = comments;
        this.address = address;
        this.concatUser = concatUser;
        this.concatTel = concatTel;
    }
}
