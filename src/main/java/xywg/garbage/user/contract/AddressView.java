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
    void showDiscountMoney(String discountMoney);

    void showIntegralRule(String integralRule);

    void openToThrowSuccess(String type);

    /**
     * A query back to the view, unlike the show and set callbacks around it.
     */
    boolean isUseIntegralChecked();

    void setUseIntegralVisible(boolean visible);

    void showGoodsMoney(String goodsMoney);

    void setPayTypeClickable(int payType);

    void postRefreshCart(List<SaveStoreBean> stores);

    void showAddress(AddressBean addressBean);

    void navigateToAddressList(int addressId);

    /**
     * stores and timeList are separate lists, and nothing in this signature ties their lengths
     * together.
     */
    void showDeliveryOptions(List<SaveStoreBean> stores, List<TimeBean> timeList, String deliveryType);

    void setPayTypesVisible(boolean visible);

    void showSubmitText(String text);

    void setWeChatPayChecked(boolean checked);

    void setZfbPayChecked(boolean checked);

    /**
     * Score first, then money. Both are double, so a swap still compiles.
     */
    void showExchangePay(double score, double money);

}
