package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ApplyActivityPresenter;

/**
 * Bound to ApplyActivityPresenter; it shows the saved phone and, on success, the win time.
 */
public interface ApplyActivityView extends ResultCallback<ApplyActivityPresenter> {

    void navigateToSuccess(String winTime);

    void showPhone(String phone);
}
