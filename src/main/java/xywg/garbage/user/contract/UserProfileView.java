package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.InviteSharePresenter;

/**
 * Profile view bound to InviteSharePresenter; it has show, hide and error callbacks.
 */
public interface UserProfileView extends ResultCallback<InviteSharePresenter> {
    void hideProfile();

    void showProfileError(String message);

    void showProfile(UserInfoBean userInfo);

}
