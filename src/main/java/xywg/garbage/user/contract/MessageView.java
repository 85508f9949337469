package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.GarbageClassifyOrderPresenter;

/**
 * Binds to GarbageClassifyOrderPresenter with one message callback.
 */
public interface MessageView extends ResultCallback<GarbageClassifyOrderPresenter> {
    void showMessage(String msg);

}
