package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter.impl.MyOrderListPresenter3;

/**
 * Bound to MyOrderListPresenter3, which comes from presenter.impl rather than presenter2.
 */
public interface MyOrderListView2 extends ResultCallback<MyOrderListPresenter3> {

    void showMyOrderList(List<MyOrderDetailBean> results);

    void showEmpty();
}
