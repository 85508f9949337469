package xywg.garbage.user.contract;

import java.util.ArrayList;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenterImpl;

/**
 * Many GoodsDetailView2 methods recur here, but the ResultCallback type arguments differ, so one
 * class cannot implement both.
 */
public interface GoodsView2 extends ResultCallback<GoodsDetailPresenterImpl> {
    void setEvaluateLayoutVisible(boolean visible);

    void setTimeLayoutVisible(boolean visible);

    void openEvaluateList(EvaluateListBean evaluateList);

    void showSpecDialog(GoodsAttributeBean data, GoodsDetailBean goodsDetail, int type);

    /**
     * Same signature as GoodsCommentView.openCouponUseRange, with two ints before the String.
     */
    void openCouponUseRange(int merchantId, int couponId, String couponOrderId);

    void callPhone(String phone);

    void scrollToPosition(int position);

    void scrollTabTo(int position);

    /**
     * Three int parameters in a row, so the compiler cannot catch a swapped activity id and
     * goods id.
     */
    void openApplyLottery(int activityId, int goodsId, int merchantId);

    void openActivityRule(String rule);

    /**
     * Takes an ArrayList, not any List, so callers holding another type must copy first.
     */
    void openConfirmOrder(ArrayList<SaveStoreBean> saveStoreBeanList);

    void showLeftoverTime(String time);

    void showGoods(GoodsDetailBean goodsDetail);

    void showEvaluateSummary(EvaluateListBean evaluateList);

    void closePage();

    void showCanUseStoreCount(int count);

    void setBuyButtonBackground(int resId);

    void setBuyButtonTextColor(int color);

    void setBuyButtonText(String text);

    void setLeftoverTimeType(String type);

    void openWebView(String url);

}
