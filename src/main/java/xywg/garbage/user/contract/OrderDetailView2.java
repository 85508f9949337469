package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.OrderDetailPresenter;

/**
 * Binds to OrderDetailPresenter. onCancelOrderSuccess takes two Strings whose order the compiler
 * cannot check.
 */
public interface OrderDetailView2 extends ResultCallback<OrderDetailPresenter> {
    void onCancelOrderSuccess(String orderNo, String userName);

    void showOrderDetail(MyOrderDetailBean data);

    void callPhone(String phone);

}
