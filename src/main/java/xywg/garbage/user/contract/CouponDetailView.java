/*
 * Coupon-order detail contract: the detail callback takes a MyCouponOrderDetailBean together with
 * a phone String, and the other callbacks lead to refund detail, refund result, order
 * confirmation, the use-range list or a phone call.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter4;

/**
 * Binds to CouponOrderPresenter4 with detail, refund and store-count callbacks.
 */
public interface CouponDetailView extends ResultCallback<CouponOrderPresenter4> {
    void openRefundDetail(MyCouponOrderDetailBean data);

    void openRefundResult(OrderStatusBean orderStatus, int orderId);

    void openConfirmCouponOrder(ConfirmCouponOrderBean bean);

    void showCouponOrderDetail(MyCouponOrderDetailBean data, String phone);

    void showCanUseStoreCount(int count);

    /**
     * Two int ids come before the String order id, so swapping merchantId and couponId still
     * compiles.
     */
    void openCouponUseRange(int merchantId, int couponId, String orderId);

    void callPhone(String phone);

}
