package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenter2;

/**
 * Hooks for GoodsDetailPresenter2, bound through ResultCallback.
 */
public interface GoodsDetailView extends ResultCallback<GoodsDetailPresenter2> {

    /**
     * Takes three separate positions for the selected spec; callers must keep this argument order.
     */
    void openApplyLottery(int displayPosition, int flagPosition, int numberPositionFlag);

    void openCouponUseRange(int cartCountBean, int totalCount, String info);

    void showToast(String message);

    void openConfirmCouponOrder(ConfirmCouponOrderBean confirmCouponOrderBean);

    void showEvaluateSummary(EvaluateListBean evaluateListBean);

    /**
     * Takes the same bean type as showEvaluateSummary.
     */
    void openEvaluateList(EvaluateListBean evaluateListBean);

    void showGoodsDetail(GoodsDetailBean goodsDetailBean);

    void closePage();

    void showCanUseStoreCount(int count);

    void showSpecDialog(GoodsDetailBean goodsDetailBean);

    void scrollToPosition(int goodsScore);

    void setTimeLayoutVisible(boolean collected);

    void setEvaluateLayoutVisible(boolean favorite);

    void setLeftoverTimeType(String title);

    void setBuyButtonBackground(int configGoodTakePhotoPriceBackStatus);

    void openActivityRule(String storeName);

    /**
     * Takes an int, despite the parameter name imgArray.
     */
    void setBuyButtonTextColor(int imgArray);

    void setBuyButtonText(String price);

    /**
     * The cart count arrives here as a String, while showCanUseStoreCount takes an int.
     */
    void showLeftoverTime(String cartCount);

    void openWebView(String serviceModels);
}
