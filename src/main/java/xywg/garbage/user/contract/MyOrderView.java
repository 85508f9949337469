package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MyOrderPresenter2;

/**
 * Bound to MyOrderPresenter2; it has a single error hook.
 */
public interface MyOrderView extends ResultCallback<MyOrderPresenter2> {

    void setTitle(String message);
}
