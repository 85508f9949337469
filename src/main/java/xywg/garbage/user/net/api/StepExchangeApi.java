/*
 * Posts a step count to be exchanged and returns a typed StepExchangeBean result. setParameters
 * keeps the count, and getObservable reads it and puts it in a one-entry body map for
 * HttpPostService.exchangeStepNumbers.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.StepExchangeBean;
import xywg.garbage.user.net.service.HttpPostService;

public class StepExchangeApi extends BaseApi<StepExchangeBean> {

    /**
     * Step count to exchange. It is an int field, so it is 0 if setParameters is never called.
     */
    private int stepNumbers;

    public StepExchangeApi(RxAppCompatActivity context, HttpOnNextListener<StepExchangeBean> httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<StepExchangeBean>> getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // Sent under the key "stepNumbers"; for example, setParameters(5000) gives the map
        // {stepNumbers=5000}.
        map.put("stepNumbers", stepNumbers);
        return service.exchangeStepNumbers(map);
    }

    public void setParameters(int stepNumbers) {
        this.stepNumbers = stepNumbers;
    }

}
