package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ProfileEditPresenter;

/**
 * Hooks for ProfileEditPresenter. showResult takes its four arguments in a fixed order.
 */
public interface ChangeInformationView extends ResultCallback<ProfileEditPresenter> {

    void showToast(String message);

    void showResult(String title, String hint, String content, int i);
}
