/*
 * Order list view bound to OrderListPresenter2. It selects a tab, shows HomeMakingOrderDetailBean
 * orders and opens refund results, either with data or empty. It also asks for a cancel reason for
 * one order id and reports a received order.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.presenter2.OrderListPresenter2;

public interface HomeMakingOrderListView extends ResultCallback<OrderListPresenter2> {

    void selectTab(int index);

    void showOrders(List<HomeMakingOrderDetailBean> homeMakingOrderDetailBeenList);

    /**
     * Like HomeMakingOrderView.openRefundResult, but with a trailing address string.
     */
    void openRefundResult(OrderStatusBean orderStatus, int orderId, String dispatchTel, String address);

    void openRefundResultEmpty();

    void showCancelReasonDialog(int orderId);

    void onReceiveSuccess();
}
