/*
 * Posts a coupon order. The caller hands a SubmitCouponOrderBean to setParameters, and
 * getObservable passes that same object straight to HttpPostService.submitCouponOrder as the
 * request. It does not wrap the bean in a map, as the map-based classes here do.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.SubmitCouponOrderBean;
import xywg.garbage.user.net.service.HttpPostService;

public class SubmitCouponOrderApi extends BaseApi {
    /**
     * Order payload; it is null until setParameters is called and is read only when getObservable
     * runs.
     */
    private SubmitCouponOrderBean bean;

    public SubmitCouponOrderApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.submitCouponOrder(bean);
    }

    public void setParameters(SubmitCouponOrderBean bean) {
        this.bean = bean;
    }

}
