package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.net.bean.PhoneRecyclePropertyBean;
import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter;

/**
 * View contract for the phone recycle order list, bound through ResultCallback to
 * PhoneRecycleOrderPresenter.
 */
public interface PhoneRecycleOrderView extends ResultCallback<PhoneRecycleOrderPresenter> {

    void showToast(String messages);

    void showOrderList(PhoneRecycleOrderListBean bean);

    /**
     * showLoading and hideLoading are separate calls, so each show needs its own matching hide.
     */
    void showLoading();

    void hideLoading();

    void showPropertyList(List<PhoneRecyclePropertyBean> list);

    void onRefreshComplete();

    void showOrderItem(PhoneRecycleOrderListBean bean);
}
