/*
 * Checkout screen contract typed to ConfirmOrderPresenter2; most methods push prices, address,
 * delivery and payment state to the view, while isUseIntegralChecked returns state to the caller.
 * It repeats most of AddressView, but adds showFreight and hideDiscountLayout and has
 * openApplyOrReserveSuccess where AddressView has openToThrowSuccess.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.presenter2.ConfirmOrderPresenter2;

public interface CheckoutView extends ResultCallback<ConfirmOrderPresenter2> {
    boolean isUseIntegralChecked();

    void setUseIntegralVisible(boolean visible);

    void showGoodsMoney(String goodsMoney);

    void setPayTypeClickable(int payType);

    void navigateToAddressList(int addressId);

    void postRefreshCart(List<SaveStoreBean> stores);

    void showAddress(AddressBean addressBean);

    /**
     * As in AddressView, stores and timeList are independent lists, and nothing in this signature
     * ties their lengths together.
     */
    void showDeliveryOptions(List<SaveStoreBean> stores, List<TimeBean> timeList, String deliveryType);

    void setPayTypesVisible(boolean visible);

    void showSubmitText(String text);

    void setWeChatPayChecked(boolean checked);

    void showFreight(double freight);

    void setZfbPayChecked(boolean checked);

    /**
     * Score first, then money. A swap still compiles.
     */
    void showExchangePay(double score, double money);

    void showDiscountMoney(String discountMoney);

    void showIntegralRule(String integralRule);

    void openApplyOrReserveSuccess(String type);

    void hideDiscountLayout(int hasActivity);

}
