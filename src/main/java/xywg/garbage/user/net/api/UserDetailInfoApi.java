/*
 * Fetches one user's detail record by id through HttpGetService.getUserDetailInfo. The id is
 * stored by setParameters and read by getObservable at request time, so an api that was never
 * given an id asks for user 0, the int default.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取用户的详细信息
 */
public class UserDetailInfoApi extends BaseApi {

    private int userId ;

    public UserDetailInfoApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.getUserDetailInfo(userId);
    }

    public void setParameters(int userId) {
        this.userId = userId;
    }
}
