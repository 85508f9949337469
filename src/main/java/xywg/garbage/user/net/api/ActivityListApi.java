/*
 * Requests one page of activities filtered by a publish flag. setParameters must run before
 * getObservable, because the three int fields are read only when the observable is built.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * @Description : 活动页面列表
 */
public class ActivityListApi extends BaseApi {
    private int isPublish;
    private int pageSize;
    private int pageIndex;

    public ActivityListApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // The arguments go in as isPublish, pageSize, pageIndex, the same order setParameters
        // takes.
        return service.getActiveList(isPublish,pageSize,pageIndex);
    }

    public void setParameters(int isPublish ,int pageSize ,int pageIndex){
        this.isPublish = isPublish;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

}
