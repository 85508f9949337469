package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter4;

/**
 * Binds to CouponOrderPresenter4 with detail, status and count callbacks.
 */
public interface CouponDetailView extends ResultCallback<CouponOrderPresenter4> {
    void showCouponOrderDetail(MyCouponOrderDetailBean data);

    void showOrderStatus(OrderStatusBean data, int type);

    void showConfirmOrder(ConfirmCouponOrderBean bean);

    /**
     * Overloads showCouponOrderDetail. A call with a second String argument binds here, and a call
     * with one argument binds to the other.
     */
    void showCouponOrderDetail(MyCouponOrderDetailBean data, String s);

    void showCount(int successCount);

    void showCouponStatus(int type, int amount, String s);

    void showMessage(String msg);

}
