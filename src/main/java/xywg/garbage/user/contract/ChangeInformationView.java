package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ProfileEditPresenter;

/**
 * Hooks for ProfileEditPresenter. showEditInfo takes its four arguments in a fixed order.
 */
public interface ChangeInformationView extends ResultCallback<ProfileEditPresenter> {

    void finishWithInfo(String info);

    void showEditInfo(String text, String hint, String title, int maxLength);
}
