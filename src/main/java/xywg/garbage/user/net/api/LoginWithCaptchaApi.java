/*
 * Builds the SMS-code login request. A caller constructs it with an activity and a listener, then
 * stores the phone number and code through setParameters. BaseApi later calls getObservable, which
 * packs those values into a map for the POST service's loginWithCaptcha call.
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
 * 验证码登录
 */
public class LoginWithCaptchaApi extends BaseApi {

    private String tel;
    private String smsCode;

    public LoginWithCaptchaApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        // Turns off BaseApi's cache setting, so every login attempt is built as a fresh request.
        setCache(false);
    }

    /**
     * Reads the fields only when the request runs, so setParameters must be called first. Unset
     * fields go into the map as null. "isApp" is always the integer 1.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("smsCode", smsCode);
        map.put("isApp", 1);
        return service.loginWithCaptcha(map);
    }

    public void setParameters(String tel, String smsCode) {
        this.tel = tel;
        this.smsCode = smsCode;
    }
}
