package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.SuccessPresenter;

/**
 * Hooks for SuccessPresenter. The success text is paired with an int code.
 */
public interface PhoneRecycleDealView extends ResultCallback<SuccessPresenter> {

    void showDealResult(String success, int code);

    void close();
}
