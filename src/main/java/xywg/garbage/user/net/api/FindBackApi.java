/*
 * Posts a password recovery request. setParameters stores tel, smsCode, password and payPassword,
 * and getObservable puts all four, each under its own name, into a map for
 * HttpPostService.findBackPassword. The values must be set before the request runs.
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

public class FindBackApi extends BaseApi {

    private String tel;
    private String smsCode;
    private String password;
    private String payPassword;

    public FindBackApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // All four keys are always present. A value the caller left null is stored as a null entry
        // rather than left out.
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("smsCode", smsCode);
        map.put("password", password);
        map.put("payPassword", payPassword);
        return httpService.findBackPassword(map);
    }


    public void setParameters(String tel, String smsCode, String password, String payPassword) {
        this.tel = tel;
        this.smsCode = smsCode;
        this.password = password;
        this.payPassword = payPassword;
    }
}
