/*
 * View hooks for CouponOrderPresenter3: show the submitted coupon order result, then go to either
 * the mall order list or the coupon order list.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter3;

public interface SubmitCouponOrderView extends ResultCallback<CouponOrderPresenter3> {

    void showSubmitCouponSuccess(SubmitCouponOrderSuccessBean submitCouponOrderSuccessBean);

    void openMallOrders();

    void openCouponOrders();
}
