package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.IntegralRuleBean;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.presenter2.CouponOrderPayPresenter;

/**
 * View callbacks for CouponOrderPayPresenter. getPhoneNumber and isUseIntegralChecked return state
 * to the presenter, while the rest push state to the view.
 */
public interface CouponOrderView extends ResultCallback<CouponOrderPayPresenter> {
    String getPhoneNumber();

    void setPayTypeClickable(int payType);

    void showConfirmOrder(ConfirmCouponOrderBean confirmCouponOrderBean, IntegralRuleBean integralRuleBean, int activityType);

    void hideDiscountLayout(int activityFlag);

    void showSubmitSuccess(SubmitCouponOrderSuccessBean bean, String fromType);

    /**
     * Score comes before money. Swapped arguments still compile, since both are double.
     */
    void showExchangePay(double score, double money);

    void setWeChatPayChecked(boolean checked);

    void setZfbPayChecked(boolean checked);

    void setPayTypesVisible(boolean visible);

    void showSubmitText(String text);

    boolean isUseIntegralChecked();

    void setUseIntegralVisible(boolean visible);

    void showGoodsMoney(String goodsMoney);

    void showDiscountMoney(String discountMoney);

    void showIntegralRule(String integralRule);

}
