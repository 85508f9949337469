package xywg.garbage.user.supermarket.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.exchange.OrderDetailPresenter;

/**
 * Order detail screen contract, driven by OrderDetailPresenter through setPresenter.
 */
public interface OrderDetailView extends ResultCallback<OrderDetailPresenter> {
    void showOrderDetail(MyOrderDetailBean orderDetailBean);

    void showOrderInfo(String orderNo, String orderSubmitTime);

    void showOrderStatus(OrderStatusBean orderStatusBean, int stateCode, String stateStr);

    void showOrderNo(String orderNo);

    void showCountdown(int time);
}
