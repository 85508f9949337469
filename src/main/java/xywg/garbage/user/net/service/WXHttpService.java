package xywg.garbage.user.net.service;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import i.a.l_2;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import xywg.garbage.user.net.bean.LoginBean;
import xywg.garbage.user.net.bean.WXAccessTokenBean;
import xywg.garbage.user.net.bean.WXLoginBean;
import xywg.garbage.user.net.bean.WXUserInfoBean;

public interface WXHttpService {

    /**
     * Retrofit uses a full URL as given and ignores the base URL, so this call goes to the WeChat
     * host, not the app's server. The grant_type value is supplied by the caller.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    l_2<WXAccessTokenBean> getAccessToken(@Query("appid") String appid,
                                          @Query("secret") String secret, @Query(
                                                  "code") String code, @Query("grant_type") String grant_type);

    /**
     * Also absolute, so it bypasses the base URL. It needs the access_token and openid returned by
     * getAccessToken.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    l_2<WXUserInfoBean> getUserInfo(@Query("access_token") String access_token, @Query(
            "openid") String openid);

    /**
     * Relative, so it resolves against the base URL like the app's other endpoints.
     */
    @POST("garbage/app/user/registerLogin/loginWX")
    l_2<BaseResultEntity<LoginBean>> loginWithWX(@Body WXLoginBean wxLoginBody);

    @POST("garbage/app/user/registerLogin/bindWX")
    l_2<BaseResultEntity<Object>> bindWX(@Body WXLoginBean bindWXBody);

    @POST("garbage/app/commodityExchangRecord/abandonPay")
    l_2<BaseResultEntity<Object>> payFailure(@Body Map<String, Object> body);

    @GET("garbage/property/propertyVillagePaymentRecord/giveUpPayMoney")
    l_2<BaseResultEntity<Object>> propertyPaymentGiveUp(@Query("code") String code);
}
