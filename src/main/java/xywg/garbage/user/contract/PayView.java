/*
 * Declares one callback, showDrawTime, which takes the time as a String.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ContentPresenter;

/**
 * Binds the view to ContentPresenter.
 */
public interface PayView extends ResultCallback<ContentPresenter> {
    void showDrawTime(String time);

}
