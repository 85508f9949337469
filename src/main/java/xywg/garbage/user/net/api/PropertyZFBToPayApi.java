/*
 * Gathers the details of a property-fee payment made through the ZFB channel and sends them as one
 * POST request. The caller constructs the object with a result listener and an activity and fills
 * the fields through the setters. BaseApi later calls getObservable, which copies every field into
 * a map and passes it to HttpPostService.zFBToPropertyPay. A field left unset keeps its default
 * and is still sent: houseId as -1, the strings as empty text and the amounts as 0.0.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.ZFBPaySuccessBean;
import xywg.garbage.user.net.service.HttpPostService;

public final class PropertyZFBToPayApi extends BaseApi<ZFBPaySuccessBean> {
    /**
     * Defaults to -1, which goes out unchanged when setHouseId is skipped.
     */
    private int houseId = -1;//房间id
    private String monthType = "";//月份
    private String roomNo = "";//房间号
    private double propertyFee;//基础物业费
    private double payFee;//实际缴费
    private double payScore;//积分抵扣
    /**
     * Stored as a double like the other amounts, but converted to text before it is sent.
     */
    private double scorePrice;
    private double scoreGarbage;//奖励积分倍率
    private double scoreMission;//考核积分
    private String yearMonthStart = "";//缴费起始月
    private String yearMonthEnd = "";//缴费结束月

    public PropertyZFBToPayApi(HttpOnNextListener<ZFBPaySuccessBean> httpOnNextListener, RxAppCompatActivity appCompatActivity) {
        super(httpOnNextListener, appCompatActivity);
        // Turns off the base class cache option, so this payment request is not stored for reuse.
        setCache(false);
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getMonthType() {
        return monthType;
    }

    public void setMonthType(String monthType) {
        this.monthType = monthType;
    }

    public String getYearMonthStart() {
        return yearMonthStart;
    }

    public void setYearMonthStart(String yearMonthStart) {
        this.yearMonthStart = yearMonthStart;
    }

    public String getYearMonthEnd() {
        return yearMonthEnd;
    }

    public void setYearMonthEnd(String yearMonthEnd) {
        this.yearMonthEnd = yearMonthEnd;
    }

    public double getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(double propertyFee) {
        this.propertyFee = propertyFee;
    }

    public double getPayFee() {
        return payFee;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }

    public double getPayScore() {
        return payScore;
    }

    public void setPayScore(double payScore) {
        this.payScore = payScore;
    }

    public double getScoreGarbage() {
        return scoreGarbage;
    }

    public void setScoreGarbage(double scoreGarbage) {
        this.scoreGarbage = scoreGarbage;
    }

    public double getScoreMission() {
        return scoreMission;
    }

    public void setScoreMission(double scoreMission) {
        this.scoreMission = scoreMission;
    }

    public double getScorePrice() {
        return scorePrice;
    }

    public void setScorePrice(double scorePrice) {
        this.scorePrice = scorePrice;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    @Override
    public Observable<BaseResultEntity<ZFBPaySuccessBean>>
    getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A fresh map is filled on every call from the current fields, so setters called before
        // the request is built are all included.
        Map<String, Object> map = new HashMap<>();//条件
        // Each key matches its field name; the server sees these keys, not the Java names.
        map.put("houseId", houseId);
        map.put("monthType", monthType);
        map.put("roomNo", roomNo);
        map.put("propertyFee", propertyFee);
        map.put("payFee", payFee);
        map.put("payScore", payScore);
        map.put("scoreGarbage", scoreGarbage);
        map.put("scoreMission", scoreMission);
        map.put("yearMonthStart", yearMonthStart);
        map.put("yearMonthEnd", yearMonthEnd);
        // Only this value is converted with String.valueOf, so 3.0 is sent as the text "3.0",
        // while the other amounts go in as boxed numbers.
        map.put("scorePrice", String.valueOf(scorePrice));
        return service.zFBToPropertyPay(map);
    }
}
