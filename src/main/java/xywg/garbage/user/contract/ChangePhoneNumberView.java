package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.VerifyCodePresenter;

/**
 * Hooks for VerifyCodePresenter. isPhoneValid is the only one that returns a value.
 */
public interface ChangePhoneNumberView extends ResultCallback<VerifyCodePresenter> {

    boolean isPhoneValid();

    void showError(String message);

    void setPhone(String phoneNumber);

    void setCaptchaEnabled(boolean enabled);

    void setCountdown(int seconds);

    void setLoading(boolean loading);
}
