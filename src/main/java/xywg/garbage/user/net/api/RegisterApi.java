/*
 * Registers an account with an SMS captcha: setParameters stores the phone number, SMS code, use
 * code and password, and getObservable puts them into a map for
 * HttpPostService.registerWithCaptcha.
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

public class RegisterApi extends BaseApi {
    private String tel;
    private String smsCode;
    private String useCode;
    private String password;

    public RegisterApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Built anew on every call, so the latest values from setParameters are always the ones
        // sent.
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("smsCode", smsCode);
        map.put("useCode", useCode);
        map.put("password", password);
        // A constant 1 that is added on every request; no setter changes it.
        map.put("isApp", 1);
        return httpService.registerWithCaptcha(map);
    }

    public void setParameters(String tel, String smsCode, String useCode, String password) {
        this.tel = tel;
        this.smsCode = smsCode;
        this.useCode = useCode;
        this.password = password;
    }
}
