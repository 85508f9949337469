/*
 * Lists the calls an order-detail screen receives from OrderDetailPresenter, bound through
 * ResultCallback: show the detail, react to a cancelled order, open a refund result, dial a phone
 * number and ask for a cancel reason by order id.
 */
package xywg.garbage.user.supermarket.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.exchange.OrderDetailPresenter;

public interface OrderDetailView extends ResultCallback<OrderDetailPresenter> {
    void showOrderDetail(MyOrderDetailBean orderDetailBean);

    void onCancelOrderSuccess(String orderNo, String userName);

    void openRefundResult(OrderStatusBean orderStatusBean, int orderId, String dividerText);

    void callPhone(String phone);

    void showCancelReasonDialog(int orderId);
}
