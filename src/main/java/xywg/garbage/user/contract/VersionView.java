package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.VersionBean;
import xywg.garbage.user.presenter2.SplashPresenter;

/**
 * Binds to SplashPresenter. showPrivacyPrompt is the one query the presenter can make of the
 * view.
 */
public interface VersionView extends ResultCallback<SplashPresenter> {
    boolean showPrivacyPrompt();

    void showVersion(VersionBean bean);

    void openWebPage(String url);

    void navigateToLogin();

    void navigateToMain();

    void closePage();

}
