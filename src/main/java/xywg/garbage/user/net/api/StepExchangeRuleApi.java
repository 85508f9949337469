/*
 * Fetches the step exchange rule as a typed StepExchangeRuleBean with a GET call that takes no
 * parameters. Unlike the other request classes here, it has no setParameters and needs no setup
 * before getObservable.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.StepExchangeRuleBean;
import xywg.garbage.user.net.service.HttpGetService;

public class StepExchangeRuleApi extends BaseApi<StepExchangeRuleBean> {

    public StepExchangeRuleApi(RxAppCompatActivity context, HttpOnNextListener<StepExchangeRuleBean> httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<StepExchangeRuleBean>> getObservable(Retrofit retrofit) {
        // Retrofit.create builds the service implementation each time getObservable runs, and
        // nothing from this instance is sent with the call.
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getInfoByStepNumber();
    }

}
