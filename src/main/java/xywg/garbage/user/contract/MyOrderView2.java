/*
 * Order list hooks: select a tab by position, show MyOrderDetailBean orders, and ask the list to
 * refresh.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.MyOrderListPresenter2;

/**
 * Hooks for MyOrderListPresenter2.
 */
public interface MyOrderView2 extends ResultCallback<MyOrderListPresenter2> {

    void selectTab(int position);

    void showMyOrders(List<MyOrderDetailBean> orders);

    void refreshList();
}
