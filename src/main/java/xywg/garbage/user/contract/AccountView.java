package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.CaptchaPresenter;

public interface AccountView extends ResultCallback<CaptchaPresenter>{
    void setCount(int count);

    void setVisible(boolean visible);

    void setTitle(String title);

    void setChecked(boolean checked);

    void showMessage(String body);

    /**
     * The only method here that reports view state back to the caller.
     */
    boolean isEnabled();
}
