package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.SettingPagePresenter;

/**
 * Binds to SettingPagePresenter. openWebPage and showVersion both take a String.
 */
public interface FormView extends ResultCallback<SettingPagePresenter> {
        void showCacheSize(String cacheSize);

    void showClearCacheDialog();

    void openWebPage(String url);

    void showVersion(String version);

    void onPushStatusUpdated();

}
