package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ResultActionPresenter;

/**
 * Binds to ResultActionPresenter. showCorrect and showLogout take no arguments.
 */
public interface ProfileView extends ResultCallback<ResultActionPresenter> {
    void showButtonText(String avatarUrl);

    void showLoading();

    void hideLoading();

    void showText(String name);

    void showCorrect();

    void showLogout();

}
