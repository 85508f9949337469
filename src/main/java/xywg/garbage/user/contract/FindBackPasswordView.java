package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.FindPasswordPresenter;

/**
 * Hooks for FindPasswordPresenter. setFindBackEnabled takes a flag, while navigateToLogin is a separate
 * hook.
 */
public interface FindBackPasswordView extends ResultCallback<FindPasswordPresenter> {

    void setCaptchaButtonText(String phoneNumber);

    void navigateToLogin();

    void setCaptchaButtonClickable(boolean b);

    void setCaptchaButtonBackground(int i);

    void setFindBackEnabled(boolean loading);
}
