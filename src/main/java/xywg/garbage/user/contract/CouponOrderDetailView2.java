/*
 * Single-callback contract typed to CouponOrderDetailPresenter2, taking one
 * MyCouponOrderDetailBean for the coupon-order detail screen.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter2;

public interface CouponOrderDetailView2 extends ResultCallback<CouponOrderDetailPresenter2> {
        void showCouponOrderDetail(MyCouponOrderDetailBean data);

}
