/*
 * Goods detail view bound through ResultCallback to GoodsDetailPresenter2. Besides showing the
 * goods, the usable store count and the evaluation summary, it styles the buy button (text,
 * colour, background) and drives a countdown area (visibility, type, remaining time). It also
 * opens the lottery application, the coupon use range, the coupon order confirmation, the
 * evaluation list, the activity rule, a web page and a phone call.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenter2;

public interface GoodsDetailView extends ResultCallback<GoodsDetailPresenter2> {

    /**
     * Takes the activity id, the activity goods id and the merchant id, in that order.
     */
    void openApplyLottery(int activityId, int activityGoodsId, int merchantId);

    void openCouponUseRange(int merchantId, int batchId, String couponOrderId);

    void callPhone(String phone);

    void openConfirmCouponOrder(ConfirmCouponOrderBean confirmCouponOrderBean);

    void showEvaluateSummary(EvaluateListBean evaluateListBean);

    /**
     * Takes the same bean type as showEvaluateSummary.
     */
    void openEvaluateList(EvaluateListBean evaluateListBean);

    void showGoodsDetail(GoodsDetailBean goodsDetailBean);

    void closePage();

    void showCanUseStoreCount(int count);

    void showQuantityDialog(GoodsDetailBean goodsDetailBean);

    void scrollToPosition(int itemPosition);

    void setTimeLayoutVisible(boolean visible);

    void setEvaluateLayoutVisible(boolean visible);

    void setLeftoverTimeType(String type);

    void setBuyButtonBackground(int drawableId);

    void openActivityRule(String activityRule);

    void setBuyButtonTextColor(int textColor);

    void setBuyButtonText(String text);

    void showLeftoverTime(String time);

    void openWebView(String url);
}
