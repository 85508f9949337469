package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter.impl.LoginPresenter;

/**
 * Hooks for LoginPresenter. Besides updating the screen, it returns state through getAccounts and
 * isAgreed.
 */
public interface LoginView extends ResultCallback<LoginPresenter> {

    void init();

    List<String> getAccounts();

    void login();

    void showDialog(String title, String message);

    void showNotice(String title, String message);

    void setPhone(String phoneNumber);

    void setCaptchaEnabled(boolean b);

    void setCountdown(int i);

    void showLoading();

    void dismissLoading();

    void showWarning(String agreement);

    /**
     * setAgreed and isAgreed write and read the same agreement flag on the view.
     */
    void setAgreed(boolean success);

    boolean isAgreed();

    void setLoginEnabled(boolean enabled);

    void showToast(String message);
}
