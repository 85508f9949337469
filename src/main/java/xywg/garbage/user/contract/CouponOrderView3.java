package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponEvaluatePresenter;

/**
 * Bound to CouponEvaluatePresenter; getRemark lets the presenter read the remark back.
 */
public interface CouponOrderView3 extends ResultCallback<CouponEvaluatePresenter> {

    void closePage();

    void showCouponOrder(MyCouponOrderDetailBean bean);

    void showStars(int starIndex);

    String getRemark();
}
