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

    void fillPasswordLogin(String title, String message);

    void fillCaptchaLogin(String title, String message);

    void setCaptchaButtonText(String phoneNumber);

    void setCaptchaEnabled(boolean b);

    void setCaptchaBackground(int i);

    void navigateToMain();

    void showAgreementDialog();

    void openWebPage(String agreement);

    /**
     * Shows the captcha button only in captcha-login mode; isAgreed reads the agreement checkbox.
     */
    void setCaptchaVisible(boolean success);

    boolean isAgreed();

    void setLoginEnabled(boolean enabled);

    void setPromptText(String message);
}
