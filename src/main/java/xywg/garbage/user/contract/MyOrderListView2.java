package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.MyOrderPagePresenter;

/**
 * Bound to MyOrderPagePresenter, which builds one page per order type.
 */
public interface MyOrderListView2 extends ResultCallback<MyOrderPagePresenter> {

    void showMyOrderList(List<MyOrderDetailBean> results);

    void refreshList();
}
