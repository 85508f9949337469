package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ProfileEditPresenter;

/**
 * Hooks for ProfileEditPresenter. showEditInfo takes its four arguments in a fixed order.
 */
public interface ChangeInformationView extends ResultCallback<ProfileEditPresenter> {

    void finishWithInfo(String message);

    void showEditInfo(String title, String hint, String content, int i);
}
