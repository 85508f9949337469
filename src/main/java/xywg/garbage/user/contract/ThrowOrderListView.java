package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyToThrowOrderList;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.presenter2.ThrowOrderListPresenter;

/**
 * Binds to ThrowOrderListPresenter with status, list and empty-state callbacks.
 */
public interface ThrowOrderListView extends ResultCallback<ThrowOrderListPresenter> {
    void showStatus(int strength);

    void showOrderStatus(ToThrowOrderStatusBean data);

    void showOrders(List<MyToThrowOrderList> list);

    void showEmpty();

    void showRefreshDone();
}
