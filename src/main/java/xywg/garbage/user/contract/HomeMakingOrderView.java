/*
 * Single-order view bound to HomeMakingOrderPresenter. It shows the detail bean, places a phone
 * call, asks for a cancel reason, opens the refund result and reports a successful cancel or
 * confirm.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.presenter2.HomeMakingOrderPresenter;

public interface HomeMakingOrderView extends ResultCallback<HomeMakingOrderPresenter> {

    void callPhone(String phone);

    void onCancelOrderSuccess(String orderNo, String userName);

    void showOrderDetail(HomeMakingOrderDetailBean homeMakingOrderDetailBean);

    void openRefundResult(OrderStatusBean orderStatus, int orderId, String dispatchTel);

    void showCancelReasonDialog(int orderId);

    void onConfirmSuccess();
}
