/*
 * View bound to CouponOrderDetailPresenter3 whose only callback displays a
 * MyCouponOrderDetailBean, the same bean type CouponOrderView3 shows.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter3;

public interface MyCouponOrderView2 extends ResultCallback<CouponOrderDetailPresenter3> {
    void showCouponOrderDetail(MyCouponOrderDetailBean detailBean);

}
