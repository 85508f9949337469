/*
 * Posts a phone-binding request whose map holds the keys id, tel and smsCode. These are filled
 * from setParameters, so that method must run before the observable is built.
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

public class BindPhoneNumberApi extends BaseApi {

    private int id;
    private String tel;
    private String smsCode;

    public BindPhoneNumberApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> params = new HashMap<>();
        // The int id is autoboxed into the map, and the strings go in as given, including null.
        params.put("id", id);
        params.put("tel", tel);
        params.put("smsCode", smsCode);
        return service.bindPhoneNumber(params);
    }

    public void setParameters(int id, String tel, String smsCode){
        this.id = id;
        this.tel = tel;
        this.smsCode = smsCode;
    }
}
