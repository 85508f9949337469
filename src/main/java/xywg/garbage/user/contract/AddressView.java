package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.presenter2.ConfirmOrderPresenter;

/**
 * Shares many signatures with CheckoutView. The ResultCallback type arguments differ, so one class
 * cannot implement both.
 */
public interface AddressView extends ResultCallback<ConfirmOrderPresenter> {
    void showPhone(String phone);

    void showName(String name);

    void showRemark(String remark);

    /**
     * A query back to the view, unlike the show and set callbacks around it.
     */
    boolean isSelected();

    void setRefreshing(boolean isShow);

    void showCouponCode(String s);

    void showQuantity(int quantity);

    void showStores(List<SaveStoreBean> list);

    void showAddress(AddressBean addressBean);

    void showStatus(int status);

    /**
     * scles and timeList are separate lists, and nothing in this signature ties their lengths
     * together.
     */
    void showDeliveryOptions(List<SaveStoreBean> scles, List<TimeBean> timeList, String address);

    void setVisible(boolean isShow);

    void showPrice(String price);

    void setEnabled(boolean enable);

    void setProgress(boolean isShow);

    /**
     * Latitude first, then longitude. Both are double, so a swap still compiles.
     */
    void showLocation(double latitude, double longitude);

}
