/*
 * Loads a paged list of one user's posts. The user id and paging values are stored by
 * setParameters and passed to the GET service's getPersonPostList call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 我的帖子的接口
 */

public class PersonPostListApi extends BaseApi {
    private int userId;
    private int pageIndex;
    private int pageSize;

    public PersonPostListApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // The argument order is userId, pageSize, pageIndex, which matches setParameters, even
        // though the fields are declared in a different order.
        return service.getPersonPostList(userId,pageSize,pageIndex);
    }

    public void setParameters(int userId,int pageSize,int pageIndex){
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
