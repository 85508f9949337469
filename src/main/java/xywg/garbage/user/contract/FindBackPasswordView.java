package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.FindPasswordPresenter;

/**
 * Hooks for FindPasswordPresenter. setFindBackEnabled takes a flag, while navigateToLogin is a separate
 * hook.
 */
public interface FindBackPasswordView extends ResultCallback<FindPasswordPresenter> {

    void setCaptchaButtonText(String text);

    void navigateToLogin();

    void setCaptchaButtonClickable(boolean clickable);

    void setCaptchaButtonBackground(int drawableRes);

    void setFindBackEnabled(boolean enabled);
}
