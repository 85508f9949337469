/*
 * Reads the step-exchange rule and exchanges a step count. Its listeners are typed, so the rule
 * call delivers a StepExchangeRuleBean and the exchange call a StepExchangeBean. Both go through
 * the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.StepExchangeApi;
import xywg.garbage.user.net.api.StepExchangeRuleApi;
import xywg.garbage.user.net.bean.StepExchangeBean;
import xywg.garbage.user.net.bean.StepExchangeRuleBean;

public class StepRequest extends ApiRequestManager {
    public StepRequest(Context context) {
        super(context);
    }

    public void exchangeRule(HttpOnNextListener<StepExchangeRuleBean> httpOnNextListener) {
        // No parameters are set, so the new API object goes straight to doHttpDeal.
        this.httpManager.doHttpDeal(
                new StepExchangeRuleApi(
                        (RxAppCompatActivity) this.context,
                        httpOnNextListener));
    }

    public void exchangeStep(HttpOnNextListener<StepExchangeBean> httpOnNextListener, int stepNumbers) {
        StepExchangeApi stepExchangeApi = new StepExchangeApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // stepNumbers is sent as given and is not checked against the rule here, so the caller
        // decides whether to fetch the rule first.
        stepExchangeApi.setParameters(stepNumbers);
        this.httpManager.doHttpDeal(stepExchangeApi);
    }
}
