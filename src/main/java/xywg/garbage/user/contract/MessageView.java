package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.GarbageClassifyOrderPresenter;

/**
 * Binds to GarbageClassifyOrderPresenter with one title callback.
 */
public interface MessageView extends ResultCallback<GarbageClassifyOrderPresenter> {
    void showTitle(String title);

}
