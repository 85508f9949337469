package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.RegisterPresenter;

/**
 * Settings view bound to RegisterPresenter.
 */
public interface AccountSettingsView extends ResultCallback<RegisterPresenter> {
    void showSettingTitle(String title);
    void clearSettings();

    void setSettingEnabled(boolean isEnable);

    void setSettingValue(int value);

    void setSettingChecked(boolean isChecked);

    void showSettingText(String msg);

    /**
     * The only query here; it reads the on state back from the view.
     */
    boolean isSettingOn();

    void showSettingError(String error);
}
