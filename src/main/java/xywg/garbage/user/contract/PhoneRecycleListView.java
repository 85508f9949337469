package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter2;

/**
 * Bound to PhoneRecycleOrderPresenter2; the tab is picked by an int index, and orders arrive as a
 * list.
 */
public interface PhoneRecycleListView extends ResultCallback<PhoneRecycleOrderPresenter2> {
    void selectTab(int index);

    void showPhoneRecycleOrders(List<PhoneRecycleOrderListBean> list);

    void onCancelOrderSuccess();
}
