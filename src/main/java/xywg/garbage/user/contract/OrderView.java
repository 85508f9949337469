package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MyOrderListPresenter;

/**
 * Binds the view to MyOrderListPresenter and adds one title callback.
 */
public interface OrderView extends ResultCallback<MyOrderListPresenter> {
        void showTitle(String title);

}
