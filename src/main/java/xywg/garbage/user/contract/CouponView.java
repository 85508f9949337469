package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponRedeemPresenter;

/**
 * Binds to CouponRedeemPresenter with refund status, reason and detail callbacks.
 */
public interface CouponView extends ResultCallback<CouponRedeemPresenter> {
        void callCustomerService();

    void showRefundReasonDialog();

    void closePage();

    /**
     * Two int parameters follow the String, so a swapped status and order type still compiles.
     */
    void showRefundStatus(String code, int status, int orderType);

    void openRefundDetail(MyCouponOrderDetailBean data);

    void openRefundResult();

}
