package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.LoginPresenter;

/**
 * Hooks for LoginPresenter. Besides updating the screen, it returns state through getLoginInputs and
 * isAgreed.
 */
public interface LoginView extends ResultCallback<LoginPresenter> {

    void navigateToFindPassword();

    List<String> getLoginInputs();

    void navigateToRegister();

    void fillPasswordLogin(String phone, String password);

    void fillCaptchaLogin(String phone, String captcha);

    void setCaptchaButtonText(String text);

    void setCaptchaEnabled(boolean enabled);

    void setCaptchaBackground(int resId);

    void navigateToMain();

    void showBindWxReminderDialog();

    void openWebPage(String url);

    /**
     * Shows the captcha button only in captcha-login mode; isAgreed reads the agreement checkbox.
     */
    void setCaptchaVisible(boolean visible);

    boolean isAgreed();

    void setLoginEnabled(boolean enabled);

    void setPromptText(String message);
}
