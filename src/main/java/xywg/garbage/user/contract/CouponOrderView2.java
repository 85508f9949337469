/*
 * Refund flow callbacks: show a coupon-order detail, show a refund confirmation dialog, and open
 * the refund result with a String reason and an int coupon-order id.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.RefundPresenter;

/**
 * Binds to RefundPresenter.
 */
public interface CouponOrderView2 extends ResultCallback<RefundPresenter> {
        void showCouponOrderDetail(MyCouponOrderDetailBean data);

    void openRefundResult(String reason, int couponOrderId);

    void showRefundConfirmDialog();

}
