/*
 * Coupon-order list contract typed to CouponOrderPresenter2; it declares the same three methods as
 * CouponListView2, which is typed to a different presenter.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter2;

public interface CouponListView extends ResultCallback<CouponOrderPresenter2> {
    void openConfirmCouponOrder(ConfirmCouponOrderBean bean);

    void showCouponOrders(List<MyCouponOrderDetailBean> list);

    void refreshList();

}
