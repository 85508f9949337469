package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponRedeemPresenter;

/**
 * Binds to CouponRedeemPresenter with loading, code and detail callbacks.
 */
public interface CouponView extends ResultCallback<CouponRedeemPresenter> {
        void showRefreshDone();

    void showLoading();

    void hideLoading();

    /**
     * Two int parameters follow the String, so a swapped id and point still compiles.
     */
    void showCode(String help, int id, int point);

    void showCouponOrderDetail(MyCouponOrderDetailBean data);

    void showEmpty();

}
