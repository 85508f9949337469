/*
 * Order detail callbacks. The presenter passes detail, status and refund status beans, and can ask
 * the view to reload the status or detail, show a refund reason dialog or open other screens.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.ToThrowOrderDetailBean;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.presenter2.ThrowOrderDetailPresenter;

/**
 * Bound to ThrowOrderDetailPresenter.
 */
public interface ToThrowOrderView extends ResultCallback<ThrowOrderDetailPresenter> {
    void showRefundReasonDialog();

    void openPunchClock();

    void loadRefundOrderStatus(OrderStatusBean refundStatus);

    void showThrowOrderDetail(ToThrowOrderDetailBean throwOrderDetailBean);

    void showThrowOrderStatus(ToThrowOrderStatusBean status);

    /**
     * reloadOrderStatus and loadOrderStatus are separate calls, and neither takes arguments.
     */
    void reloadOrderStatus();

    void loadOrderStatus();

    void reloadOrderDetail();
    void openToThrowService();

}
