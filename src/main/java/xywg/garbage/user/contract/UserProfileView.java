/*
 * Receives the user's UserInfoBean and an invitation code string to display, and can be asked to
 * show a share dialog.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.InviteSharePresenter;

/**
 * Profile view bound to InviteSharePresenter.
 */
public interface UserProfileView extends ResultCallback<InviteSharePresenter> {
    void showShareDialog();

    void showInvitationCode(String invitationCode);

    void showProfile(UserInfoBean userInfo);

}
