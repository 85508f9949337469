package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.FindPasswordPresenter;

/**
 * Hooks for FindPasswordPresenter. showLoading takes a flag, while dismissLoading is a separate
 * hook.
 */
public interface FindBackPasswordView extends ResultCallback<FindPasswordPresenter> {

    void setPhone(String phoneNumber);

    void dismissLoading();

    void setCaptchaEnabled(boolean b);

    void setCountdown(int i);

    void showLoading(boolean loading);
}
