/*
 * Books a return visit by handing a ReserveVisitBean to HttpPostService.reserveVisit.
 * setParameters stores the bean, and getObservable sends that object as built by the caller.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.ReserveVisitBean;
import xywg.garbage.user.net.service.HttpPostService;

/**
 * 预约回访
 */

public class ReserveVisitApi extends BaseApi {
    private ReserveVisitBean bean;

    public ReserveVisitApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The bean is passed as the object itself rather than copied into a map the way the other
        // POST requests here do.
        return service.reserveVisit(bean);
    }

    public void setParameters(ReserveVisitBean bean) {
        this.bean = bean;
    }
}
