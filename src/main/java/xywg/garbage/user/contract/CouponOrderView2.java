package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.RefundPresenter;

/**
 * Binds to RefundPresenter with detail, status and empty-state callbacks.
 */
public interface CouponOrderView2 extends ResultCallback<RefundPresenter> {
        void showCouponOrderDetail(MyCouponOrderDetailBean data);

    /**
     * The String comes first and the int second, the reverse of QrCodeView2.showResult.
     */
    void showStatus(String s, int type);

    void showEmpty();

}
