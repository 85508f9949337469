/*
 * Loads a paged list of one user's activities. The three integers set by setParameters go straight
 * to the GET service's getMyActivityList call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 我的活动列表接口
 */

public class MyActivityListApi extends BaseApi {

    private int userId;
    private int pageSize;
    private int pageIndex;

    public MyActivityListApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The argument order is userId, pageSize, pageIndex, the same order setParameters takes
        // them in.
        return retrofit.create(HttpGetService.class).getMyActivityList(userId, pageSize, pageIndex);
    }

    public void setParameters(int userId, int pageSize, int pageIndex) {
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

}
