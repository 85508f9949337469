/*
 * Declares the order-detail screen's operations, with callbacks typed to MyOrderPresenter: dialing
 * a phone number, showing order details or a cancellation, opening a refund result and asking for
 * a cancel reason.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MyOrderPresenter;

public interface OrderDetailView3 extends ResultCallback<MyOrderPresenter> {

    void callPhone(String phone);

    void showOrderCancelled(String orderNo,String userName);

    void showOrderDetail(MyOrderDetailBean bean);

    void openRefundResult(OrderStatusBean bean,int orderId,String merchantTel);

    void showCancelReasonDialog(int orderId);

}
