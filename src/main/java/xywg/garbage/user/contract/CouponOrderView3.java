package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponEvaluatePresenter;

/**
 * Bound to CouponEvaluatePresenter; getCouponOrderId lets the presenter read the order id back.
 */
public interface CouponOrderView3 extends ResultCallback<CouponEvaluatePresenter> {

    void hideCouponOrder();

    void showCouponOrder(MyCouponOrderDetailBean bean);

    void setCouponOrderStatus(int status);

    String getCouponOrderId();
}
