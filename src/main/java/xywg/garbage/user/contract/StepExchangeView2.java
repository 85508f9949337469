package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.StepExchangeRuleBean;
import xywg.garbage.user.presenter2.StepExchangePresenter;

/**
 * Binds to StepExchangePresenter with rule, loading and message callbacks.
 */
public interface StepExchangeView2 extends ResultCallback<StepExchangePresenter> {
    void showRule(StepExchangeRuleBean data);

    /**
     * Overloads showRule. Passing an int as the second argument selects this form.
     */
    void showRule(StepExchangeRuleBean data, int position);

    void showLoading();

    void setLoading(boolean isActive);

    void showPermissionDialog();

    void showMessage(String msg);

}
