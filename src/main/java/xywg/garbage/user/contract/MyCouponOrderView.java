package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderListPresenter;

/**
 * Hooks for CouponOrderListPresenter: a tab index, the order list and the confirmation.
 */
public interface MyCouponOrderView extends ResultCallback<CouponOrderListPresenter> {

    void selectTab(int index);

    void showOrders(List<MyCouponOrderDetailBean> list);

    /**
     * Takes the same bean type as GoodsDetailView.openConfirmCouponOrder.
     */
    void onOrderSelected(ConfirmCouponOrderBean confirmCouponOrderBean);

}
