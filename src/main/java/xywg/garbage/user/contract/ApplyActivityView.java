package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ApplyActivityPresenter;

/**
 * Bound to ApplyActivityPresenter; it shows either the winner or an error.
 */
public interface ApplyActivityView extends ResultCallback<ApplyActivityPresenter> {

    void navigateToSuccess(String winner);

    void showPhone(String message);
}
