/*
 * Its three methods match CouponListView signature for signature; only the ResultCallback type
 * argument differs, so one class cannot implement both interfaces.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter;

/**
 * Binds to presenter2.CouponOrderPresenter, unlike CouponListView.
 */
public interface CouponListView2 extends ResultCallback<CouponOrderPresenter> {
    void showCouponOrders(List<MyCouponOrderDetailBean> list);

    void openConfirmCouponOrder(ConfirmCouponOrderBean bean);

    void refreshList();

}
