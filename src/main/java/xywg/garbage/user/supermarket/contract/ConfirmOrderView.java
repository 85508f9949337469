/*
 * Lists the calls the order-confirmation screen must offer its ConfirmOrderPresenter, which
 * arrives through the ResultCallback type parameter. They cover showing the address, store list
 * with time slots, freight, totals and discount text, switching and showing pay options,
 * navigation and payment success. isUseIntegralChecked is the only call that returns a value,
 * reading state back from the screen.
 */
package xywg.garbage.user.supermarket.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.exchange.ConfirmOrderPresenter;

public interface ConfirmOrderView extends ResultCallback<ConfirmOrderPresenter> {
    void onPaySuccess(String id);

    void setIntegralRuleText(String content);

    void setUseWeChatPay(boolean selected);

    void setUseZfbPay(boolean selected);

    void setSubmitText(String content);

    void updatePayOptions(int resultState);

    void showFreight(double freight);

    void showTotalPrice(double goodsMoney, double discountMoney);

    void showConfirmList(List<SaveStoreBean> list, List<TimeBean> timeList, String content);

    void showAddress(AddressBean bean);

    void postRefreshCart(List<SaveStoreBean> saveStoreBeans);

    void setGoodsMoneyText(String content);

    void setGoodsDiscountText(String content);

    void hideDiscountLayout(int type);

    void showPayLayout(boolean show);

    void setUseIntegralVisible(boolean visible);

    boolean isUseIntegralChecked();

    void navigateToAddressList(int itemId);

}
