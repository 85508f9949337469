/*
 * Declares the phone-recycle order screen's operations, with callbacks typed to
 * PhoneRecycleOrderPresenter: calling, showing order details, running the cancel flow, opening the
 * property list or the result screen, and reloading the detail.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.net.bean.PhoneRecyclePropertyBean;
import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter;

public interface PhoneRecycleOrderView extends ResultCallback<PhoneRecycleOrderPresenter> {

    void callPhone(String phone);

    void showOrderDetail(PhoneRecycleOrderListBean bean);

    void showCancelReasonDialog();

    void onCancelOrderSuccess();

    void openPhoneRecycleProperty(List<PhoneRecyclePropertyBean> list);

    void reloadOrderDetail();

    void openPhoneRecycleResult(PhoneRecycleOrderListBean bean);
}
