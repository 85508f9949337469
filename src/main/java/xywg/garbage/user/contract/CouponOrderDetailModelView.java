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
     * Three arguments in a fixed order: an int, a code, then the message.
     */
    void openCouponUseRange(int i, int code, String message);

    void showToast(String message);

    void openConfirmOrder(ConfirmCouponOrderBean confirmCouponOrderBean);

    /**
     * The detail bean comes with a separate statusFlag string.
     */
    void showDetail(MyCouponOrderDetailBean goodsServiceOrderDetailResultDTO, String statusFlag);

    void showStoreCount(int count);
}
