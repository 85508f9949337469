/*
 * Wraps the WeChat OAuth calls and the backend calls that link a WeChat identity to the app
 * account or drop a pending payment. These methods return RxJava 2 `io.reactivex.Observable`, so
 * they need an RxJava 2 call adapter. Typically the authorization code is exchanged for a token
 * and openid, those fetch the profile, and the result is posted to `loginWithWX` or `bindWX`.
 */
package xywg.garbage.user.net.service;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import xywg.garbage.user.net.bean.LoginBean;
import xywg.garbage.user.net.bean.WXAccessTokenBean;
import xywg.garbage.user.net.bean.WXLoginBean;
import xywg.garbage.user.net.bean.WXUserInfoBean;

/**
 * The two absolute-URL GETs bypass the base URL and return raw beans without the
 * `BaseResultEntity` wrapper.
 */
public interface WXHttpService {

    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WXAccessTokenBean> getAccessToken(@Query("appid") String appid,
                                          @Query("secret") String secret, @Query(
                                                  "code") String code, @Query("grant_type") String grant_type);

    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserInfoBean> getUserInfo(@Query("access_token") String access_token, @Query(
            "openid") String openid);

    @POST("garbage/app/user/registerLogin/loginWX")
    Observable<BaseResultEntity<LoginBean>> loginWithWX(@Body WXLoginBean wxLoginBody);

    @POST("garbage/app/user/registerLogin/bindWX")
    Observable<BaseResultEntity<Object>> bindWX(@Body WXLoginBean bindWXBody);

    @POST("garbage/app/commodityExchangRecord/abandonPay")
    Observable<BaseResultEntity<Object>> payFailure(@Body Map<String, Object> body);

    /**
     * Unlike the other backend calls here, this one is a GET that sends its code as a query
     * parameter.
     */
    @GET("garbage/property/propertyVillagePaymentRecord/giveUpPayMoney")
    Observable<BaseResultEntity<Object>> propertyPaymentGiveUp(@Query("code") String code);
}
