/*
 * Order screen callbacks for tab selection, showing the order list, opening refund result screens
 * and showing the cancel reason dialog.
 */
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

    void selectTab(int index);

    void showMyOrderList(List<MyOrderDetailBean> list);

    /**
     * Carries the status bean, order id, merchant phone and price text; openRefundResultEmpty is
     * the variant with no arguments.
     */
    void openRefundResult(OrderStatusBean bean, int orderId, String merchantTel, String priceText);

    void openRefundResultEmpty();

    void showCancelReasonDialog(int orderId);

}
