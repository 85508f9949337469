package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.VersionBean;
import xywg.garbage.user.presenter2.SplashPresenter;

/**
 * Binds to SplashPresenter. isUpdating is the one query the presenter can make of the view.
 */
public interface VersionView extends ResultCallback<SplashPresenter> {
    boolean isUpdating();

    void showVersion(VersionBean bean);

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void showLatest();

}
