/*
 * View bound to OrderListPagePresenter. It shows a list of MyOrderDetailBean and accepts a
 * refreshList request with no arguments.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.OrderListPagePresenter;

public interface MyOrderListView3 extends ResultCallback<OrderListPagePresenter> {
    void showMyOrders(List<MyOrderDetailBean> list);

    void refreshList();
}
