package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.SuccessPresenter;

/**
 * Hooks for SuccessPresenter. The deal amount text is paired with an int type.
 */
public interface PhoneRecycleDealView extends ResultCallback<SuccessPresenter> {

    void showDealResult(String amount, int type);

    void closePage();
}
