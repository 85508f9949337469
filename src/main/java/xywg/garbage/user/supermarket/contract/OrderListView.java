/*
 * Lists the calls an order-list screen receives from OrderListPresenter, bound through
 * ResultCallback: pages of orders with an isRefresh flag, the page count, an empty state, tab
 * selection and status updates for single orders.
 */
package xywg.garbage.user.supermarket.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.exchange.OrderListPresenter;

public interface OrderListView extends ResultCallback<OrderListPresenter> {
    void updateOrderStatus(OrderStatusBean orderStatusBean, int stateCode, String orderNo, String stateStr);

    void showOrderList(List<MyOrderDetailBean> result,boolean isRefresh);

    void showPageCount(int pageCount);

    void showEmpty();

    void setCurrentTab(int tabState);
}
