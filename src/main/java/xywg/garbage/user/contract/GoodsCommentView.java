package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.presenter2.GoodsDetailPagePresenter;

/**
 * Binds to GoodsDetailPagePresenter. showGoods and showQuantityDialog take the same bean type.
 */
public interface GoodsCommentView extends ResultCallback<GoodsDetailPagePresenter> {
    void showGoods(GoodsDetailBean data);

    void showQuantityDialog(GoodsDetailBean data);

    void showConfirmOrder(ConfirmCouponOrderBean bean);

    void scrollToPosition(int position);

    void showCanUseStoreCount(int count);

    /**
     * Same signature as GoodsView2.openCouponUseRange, with two ints before the String.
     */
    void openCouponUseRange(int merchantId, int couponId, String couponOrderId);

    void openEvaluateList(EvaluateListBean evaluateList);

    void showEvaluateSummary(EvaluateListBean evaluateList);

    void callPhone(String phone);

}
