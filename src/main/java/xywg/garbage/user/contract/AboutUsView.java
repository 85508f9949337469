package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.AboutIntroPresenter;

/**
 * Hooks for AboutIntroPresenter, bound through ResultCallback: one for the title and one for the
 * intro text.
 */
public interface AboutUsView extends ResultCallback<AboutIntroPresenter> {

    void setTitleText(String title);

    void showContent(String content);
}
