package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.SettingPagePresenter;

/**
 * Binds to SettingPagePresenter. showMessage and showError both take a String.
 */
public interface FormView extends ResultCallback<SettingPagePresenter> {
        void showName(String name);

    void clearInput();

    void showMessage(String msg);

    void showError(String msg);

    void submit();

}
