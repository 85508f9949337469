package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserCenterPresenter2;

/**
 * Bound to UserCenterPresenter2; loading, dialog, saved and retry each have a show and a hide
 * call.
 */
public interface UserInfoView2 extends ResultCallback<UserCenterPresenter2> {
    void showUserInfoError(String msg);

    void hideUserInfoLoading();

    void showUserInfoDialog();

    void hideUserInfoDialog();

    void showUserInfoEmpty();

    /**
     * Five section callbacks each take the same UserInfoBean.
     */
    void showUserInfoBasic(UserInfoBean bean);

    void showUserInfoContact(UserInfoBean bean);

    void showUserInfoAvatar(UserInfoBean bean);

    void showUserInfoLoading();

    void showUserInfoSection(UserInfoBean bean);

    void showUserInfoExtra(UserInfoBean bean);

    void showUserInfoMessage(String msg);

    void finishUserInfo();

    void setUserInfoEditable(boolean isEditable);

    void showUserInfoSaved();

    void hideUserInfoSaved();

    void showUserInfoRetry();

    void hideUserInfoRetry();


}
