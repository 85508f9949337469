package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.presenter2.OrderListPresenter;

/**
 * Bound to presenter2.OrderListPresenter (not the exchange/ or contract/ OrderListPresenter).
 */
public interface MyOrderStatusView extends ResultCallback<OrderListPresenter> {

    void showOrderCount(int num);

    void showMyOrderList(List<MyOrderDetailBean> list);

    /**
     * Status arrives here as a String, while setOrderStatus takes an int.
     */
    void showOrderStatusDetail(OrderStatusBean bean, int page, String status, String orderId);

    void hideMyOrders();

    void setOrderStatus(int status);

}
