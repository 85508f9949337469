package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.RegisterPresenter;

/**
 * Settings view bound to RegisterPresenter.
 */
public interface AccountSettingsView extends ResultCallback<RegisterPresenter> {
    void setCaptchaButtonText(String text);
    void navigateToLogin();

    void setCaptchaEnabled(boolean enabled);

    void setCaptchaBackground(int resId);

    void setRegisterEnabled(boolean enabled);

    void openWebPage(String url);

    /**
     * The only query here; it reads the agreement checkbox back from the view.
     */
    boolean isAgreed();

    void setPromptText(String text);
}
