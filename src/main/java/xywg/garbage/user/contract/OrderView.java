package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MyOrderListPresenter;

/**
 * Binds the view to MyOrderListPresenter and adds one message callback.
 */
public interface OrderView extends ResultCallback<MyOrderListPresenter> {
        void showMessage(String msg);

}
