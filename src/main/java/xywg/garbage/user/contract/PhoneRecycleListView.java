package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter2;

/**
 * Bound to PhoneRecycleOrderPresenter2; status is an int, and orders either arrive as a list or
 * are hidden.
 */
public interface PhoneRecycleListView extends ResultCallback<PhoneRecycleOrderPresenter2> {
    void setPhoneRecycleStatus(int status);

    void showPhoneRecycleOrders(List<PhoneRecycleOrderListBean> list);

    void hidePhoneRecycleOrders();
}
