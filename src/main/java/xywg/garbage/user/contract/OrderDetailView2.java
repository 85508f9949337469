package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.OrderDetailPresenter;

/**
 * Binds to OrderDetailPresenter. showOrderInfo takes two Strings whose order the compiler cannot
 * check.
 */
public interface OrderDetailView2 extends ResultCallback<OrderDetailPresenter> {
    void showOrderInfo(String s, String s1);

    void showOrderDetail(MyOrderDetailBean data);

    void showMessage(String msg);

}
