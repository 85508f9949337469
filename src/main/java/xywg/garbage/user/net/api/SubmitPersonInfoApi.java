/*
 * Posts the user's personal info by passing a UserInfoBean to HttpPostService.bindUserInfo.
 * setParameters has to run first because getObservable reads the stored bean instead of taking it
 * as an argument.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.service.HttpPostService;

public class SubmitPersonInfoApi extends BaseApi {

    /**
     * Profile payload sent as the whole request. It is held by reference, not copied.
     */
    private UserInfoBean bean;

    public SubmitPersonInfoApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.bindUserInfo(bean);
    }


    public void setParameters(UserInfoBean bean) {
        this.bean = bean;
    }

}
