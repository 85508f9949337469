/*
 * Declares one hook of its own, which sets the page title.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MyOrderPresenter2;

/**
 * Bound to MyOrderPresenter2.
 */
public interface MyOrderView extends ResultCallback<MyOrderPresenter2> {

    void showTitle(String title);
}
