/*
 * Builds the password login request. The login name and password are stored by setParameters.
 * getObservable then puts them, plus a constant "isApp" of 1, into a map for the POST service's
 * loginWithPassword call.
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

public class LoginWithPasswordApi extends BaseApi {

    private String loginUser;
    private String password;

    public LoginWithPasswordApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    /**
     * Creates the service from the Retrofit instance it is given. The map is rebuilt on each call,
     * so values set just before the request are the ones sent.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("loginUser", loginUser);
        map.put("password", password);
        map.put("isApp", 1);
        return service.loginWithPassword(map);
    }

    /**
     * A later call overwrites both stored values.
     */
    public void setParameters(String loginUser, String password) {
        this.loginUser = loginUser;
        this.password = password;
    }
}
