package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.IntegralRuleBean;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.presenter2.CouponOrderPayPresenter;

/**
 * View callbacks for CouponOrderPayPresenter. getRemark and isSelected return state to the
 * presenter, while the rest push state to the view.
 */
public interface CouponOrderView extends ResultCallback<CouponOrderPayPresenter> {
    String getRemark();

    void showQuantity(int quantity);

    /**
     * The price is an int here but a String in showPrice, so callers convert before using the
     * latter.
     */
    void showConfirmOrder(ConfirmCouponOrderBean confirmCouponOrderBean, IntegralRuleBean integralRuleBean, int price);

    void showStatus(int status);

    void showSubmitSuccess(SubmitCouponOrderSuccessBean bean, String msg);

    /**
     * Latitude comes before longitude. Swapped arguments still compile, since both are double.
     */
    void showLocation(double latitude, double longitude);

    void setEnabled(boolean enable);

    void setProgress(boolean isShow);

    void setVisible(boolean isShow);

    void showPrice(String price);

    boolean isSelected();

    void setRefreshing(boolean isShow);

    void showCouponCode(String s);

    void showPhone(String phone);

    void showAddress(String address);

}
