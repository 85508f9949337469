package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter;

/**
 * Hooks for CouponOrderDetailPresenter, bound through ResultCallback.
 */
public interface CouponOrderDetailModelView extends ResultCallback<CouponOrderDetailPresenter> {

    /**
     * Three arguments in a fixed order: the merchant id, the coupon id, then the coupon order id.
     */
    void openCouponUseRange(int merchantId, int couponId, String couponOrderId);

    void callPhone(String phone);

    void openConfirmOrder(ConfirmCouponOrderBean confirmCouponOrderBean);

    /**
     * The detail bean comes with the user's phone as a separate string.
     */
    void showDetail(MyCouponOrderDetailBean goodsServiceOrderDetailResultDTO, String userPhone);

    void showStoreCount(int count);
}
