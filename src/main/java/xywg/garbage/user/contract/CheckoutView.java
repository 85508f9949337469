package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.presenter2.ConfirmOrderPresenter2;

/**
 * Overlaps AddressView in most signatures. The ResultCallback type arguments differ, so one class
 * cannot implement both.
 */
public interface CheckoutView extends ResultCallback<ConfirmOrderPresenter2> {
    boolean isSelected();

    void setRefreshing(boolean isShow);

    void showCouponCode(String s);

    void showQuantity(int quantity);

    void showStatus(int status);

    void showStores(List<SaveStoreBean> list);

    void showAddress(AddressBean addressBean);

    void showDeliveryOptions(List<SaveStoreBean> scles, List<TimeBean> timeList, String address);

    void setVisible(boolean isShow);

    void showPrice(String price);

    void setEnabled(boolean enable);

    /**
     * A double cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    void showAmount(double amount);

    void setProgress(boolean isShow);

    /**
     * Latitude first, then longitude. A swap still compiles.
     */
    void showLocation(double latitude, double longitude);

    void showPhone(String phone);

    void showName(String name);

    void showRemark(String remark);

    void showIndex(int index);

}
