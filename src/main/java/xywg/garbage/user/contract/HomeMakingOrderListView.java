package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.presenter2.OrderListPresenter2;

/**
 * Hooks for OrderListPresenter2, bound through ResultCallback.
 */
public interface HomeMakingOrderListView extends ResultCallback<OrderListPresenter2> {

    void selectTab(int status);

    void showOrders(List<HomeMakingOrderDetailBean> homeMakingOrderDetailBeenList);

    /**
     * Like HomeMakingOrderView.showRefundResult, but with a trailing number string.
     */
    void showRefundResult(OrderStatusBean orderStatusBean, int dataStatus, String dataMsg, String number);

    void openRefundResultEmpty();

    /**
     * The count is passed as an int.
     */
    void cancelOrder(int count);

    void onReceiveSuccess();
}
