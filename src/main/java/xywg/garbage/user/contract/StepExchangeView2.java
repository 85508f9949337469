/*
 * Step-exchange contract: showStepCount pairs the rule bean with an int step count,
 * setExchangeEnabled toggles exchanging, and permission, app-settings and success-dialog callbacks
 * sit alongside them.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.StepExchangeRuleBean;
import xywg.garbage.user.presenter2.StepExchangePresenter;

/**
 * Binds to StepExchangePresenter with rule, step count, exchange and dialog callbacks.
 */
public interface StepExchangeView2 extends ResultCallback<StepExchangePresenter> {
    void showRule(StepExchangeRuleBean data);

    void showStepCount(StepExchangeRuleBean data, int stepCount);

    void openAppSettings();

    void setExchangeEnabled(boolean enabled);

    void showPermissionDialog();

    void showExchangeSuccessDialog(String score);

}
