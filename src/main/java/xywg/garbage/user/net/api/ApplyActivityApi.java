/*
 * Posts an ApplyActivityBean to apply for or join an activity, sending the bean stored by
 * setParameters when the observable is built.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.ApplyActivityBean;
import xywg.garbage.user.net.service.HttpPostService;

/**
 * @Description : 用户申请/参加活动
 */
public class ApplyActivityApi extends BaseApi {
    private ApplyActivityBean bean;

    public ApplyActivityApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // If setParameters was never called, null is passed to the service method here.
        return service.userApplyActivity(bean);
    }

    public void setParameters(ApplyActivityBean bean){
        this.bean = bean;
    }
}
