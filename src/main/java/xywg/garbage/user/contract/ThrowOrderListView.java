/*
 * Throw-order list contract: selectTab takes an int index, showOrderStatus takes a
 * ToThrowOrderStatusBean and showOrders a list of MyToThrowOrderList, while both reload methods
 * take no arguments.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyToThrowOrderList;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.presenter2.ThrowOrderListPresenter;

/**
 * Binds to ThrowOrderListPresenter with tab, list and reload callbacks.
 */
public interface ThrowOrderListView extends ResultCallback<ThrowOrderListPresenter> {
    void selectTab(int index);

    void showOrderStatus(ToThrowOrderStatusBean data);

    void showOrders(List<MyToThrowOrderList> list);

    void reloadSelectedOrderStatus();

    void reloadOrders();
}
