/*
 * Navigation hooks for OrderListPresenter3, each opening the order list of one kind: mall, group,
 * supermarket, service or activity service.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.OrderListPresenter3;

public interface MyOrderView3 extends ResultCallback<OrderListPresenter3> {

    void openMallOrders();

    void openGroupOrders();

    void openSupermarketOrders();

    void openServiceOrders();

    void openActivityServiceOrders();
}
