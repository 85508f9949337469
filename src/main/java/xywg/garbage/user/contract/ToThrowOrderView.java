package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.ToThrowOrderDetailBean;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.presenter2.ThrowOrderDetailPresenter;

/**
 * Bound to ThrowOrderDetailPresenter; start and end, and show and hide empty, come in pairs.
 */
public interface ToThrowOrderView extends ResultCallback<ThrowOrderDetailPresenter> {
    void showThrowStart();

    void showThrowEnd();

    /**
     * Two status callbacks exist; this one takes OrderStatusBean, showThrowOrderStatus takes
     * ToThrowOrderStatusBean.
     */
    void showOrderStatus(OrderStatusBean orderStatusBean);

    void showThrowOrderDetail(ToThrowOrderDetailBean throwOrderDetailBean);

    void showThrowOrderStatus(ToThrowOrderStatusBean status);

    void hideThrowOrder();

    void showThrowEmpty();

    void hideThrowEmpty();
    void refreshThrowOrder();

}
