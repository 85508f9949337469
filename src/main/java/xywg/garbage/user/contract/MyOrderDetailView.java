package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.OrderEvaluatePresenter;

/**
 * Bound to OrderEvaluatePresenter; getMyOrderId lets the presenter read the order id back.
 */
public interface MyOrderDetailView extends ResultCallback<OrderEvaluatePresenter> {

    void showMyOrderDetail(MyOrderDetailBean detailBean);

    void hideMyOrderDetail();

    void setMyOrderStatus(int status);

    String getMyOrderId();
}
