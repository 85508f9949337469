package xywg.garbage.user.contract;

import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.MyOrderPresenter;

/**
 * View contract for the order detail screen, bound through ResultCallback to MyOrderPresenter.
 */
public interface OrderDetailView3 extends ResultCallback<MyOrderPresenter> {

    void showToast(String message);

    void showDialog(String message,String phone);

    void showOrderDetail(MyOrderDetailBean bean);

    void updateOrderStatus(OrderStatusBean bean,int type,String orderId);

    void setProgress(int progress);

}
