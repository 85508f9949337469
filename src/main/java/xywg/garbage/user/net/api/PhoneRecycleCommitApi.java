/*
 * Submits a phone recycling order. Twelve values are stored by setParameters, and getObservable
 * builds a map from them, leaving some text fields out when they are empty, before calling the
 * POST service's phoneRecycleCommit.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpPostService;

/**
 * 确认回收的接口
 */

public class PhoneRecycleCommitApi extends BaseApi {

    /**
     * merchantId and brandId are ints and are always put into the map. An unset value is sent as
     * 0.
     */
    private int merchantId;//指定商家，1代表回收宝，默认
    private int brandId;//品牌手机id
    private String province;//省份编码
    private String provinceName;
    private String address;//详细地址
    private String concatUser;//联系人
    private String concatTel;//联系人电话
    private int type;//回收方式，1上门回收，2邮寄回收
    private String appointDuration;//上门回收时的预约时间
    private String remarks;//其余信息
    private String photos;//验机图片，多个图片以逗号分割，仅限http地址
    private String properties;//估值用的属性id，多个以逗号分割

    public PhoneRecycleCommitApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    /**
     * A fresh map is built on each call, so no key from an earlier request carries over.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("merchantId",merchantId);
        map.put("brandId", brandId);
        if (!provinceName.isEmpty()){
            map.put("province", province);
        }
        if (!provinceName.isEmpty()) {
            map.put("provinceName", provinceName);
        }
        // Each optional text field here must not be null, or isEmpty throws NullPointerException.
        // An empty string drops its key, so the key is absent rather than sent blank. For example,
        // remarks "" is left out, while remarks "fragile" is sent.
        if (!address.isEmpty()){
            map.put("address", address);
        }
        if (!concatUser.isEmpty()){
            map.put("concatUser", concatUser);
        }
        if (!concatTel.isEmpty()){
            map.put("concatTel", concatTel);
        }
        // type, appointDuration and properties are always put, even if appointDuration or
        // properties is null or empty. A mail-in order (type 2) therefore still carries an
        // appointDuration key.
        map.put("type", type);
        map.put("appointDuration", appointDuration);
        if (!remarks.isEmpty()){
            map.put("remarks", remarks);
        }
        if (!photos.isEmpty()) {
            map.put("photos", photos);
        }
        map.put("properties", properties);
        return service.phoneRecycleCommit(map);
    }


    /**
     * Takes the twelve values in the same order as the field declarations. provinceName, address,
     * concatUser, concatTel, remarks and photos must not be null by the time getObservable runs.
     */
    public void setParameters(int merchantId,
                              int brandId,
                              String province,
                              String provinceName,
                              String address,
                              String concatUser,
                              String concatTel,
                              int type,
                              String appointDuration,
                              String remarks,
                              String photos,
                              String properties) {
        this.merchantId = merchantId;
        this.brandId = brandId;
        this.province = province;
        this.provinceName = provinceName;
        this.address = address;
        this.concatUser = concatUser;
        this.concatTel = concatTel;
        this.type = type;
        this.appointDuration = appointDuration;
        this.remarks = remarks;
        this.photos = photos;
        this.properties = properties;
    }
}
