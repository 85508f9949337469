package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.VerifyCodePresenter;

/**
 * Hooks for VerifyCodePresenter. isInputValid is the only one that returns a value.
 */
public interface ChangePhoneNumberView extends ResultCallback<VerifyCodePresenter> {

    boolean isInputValid();

    void finishWithPhone(String phoneNumber);

    void setCaptchaText(String text);

    void setCaptchaEnabled(boolean enabled);

    void setCaptchaBackground(int resId);

    void setBindEnabled(boolean enabled);
}
