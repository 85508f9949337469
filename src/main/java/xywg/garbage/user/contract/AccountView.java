/*
 * Declares what an account screen must offer, with its result callbacks typed to CaptchaPresenter:
 * captcha button background, text and enabled state, an unregister toggle, phone display and an
 * input-validity check.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.CaptchaPresenter;

public interface AccountView extends ResultCallback<CaptchaPresenter>{
    void setCaptchaBackground(int resId);

    void setUnregisterEnabled(boolean enabled);

    void showPhone(String phone);

    void setCaptchaEnabled(boolean enabled);

    void setCaptchaButtonText(String text);

    boolean isInputValid();
}
