/*
 * Requests a verification code by POST. setParameters stores tel and an integer flag, and
 * getObservable places both in a map for HttpPostService.getCaptcha. The flag is passed on
 * unchanged and is not interpreted here.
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

public class GetCaptchaApi extends BaseApi {

    private String tel;
    private int flag;

    public GetCaptchaApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        // An unset flag goes out as 0, and an unset tel goes out as null.
        map.put("flag", flag);
        return httpService.getCaptcha(map);
    }

    public void setParameters(String tel, int flag) {
        this.tel = tel;
        this.flag = flag;
    }
}
