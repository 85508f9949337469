package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ResultActionPresenter;

/**
 * Binds to ResultActionPresenter. showLogin and showLogout take no arguments.
 */
public interface ProfileView extends ResultCallback<ResultActionPresenter> {
    void showAvatar(String avatarUrl);

    void showLoading();

    void hideLoading();

    void showName(String name);

    void showLogin();

    void showLogout();

}
