package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.presenter2.GoodsDetailPagePresenter;

/**
 * Binds to GoodsDetailPagePresenter. showGoods and showGoodsDetail take the same bean type.
 */
public interface GoodsCommentView extends ResultCallback<GoodsDetailPagePresenter> {
    void showGoods(GoodsDetailBean data);

    void showGoodsDetail(GoodsDetailBean data);

    void showConfirmOrder(ConfirmCouponOrderBean bean);

    void showRating(int id);

    void showCount(int count);

    /**
     * Same signature as GoodsView2.showSpec, with two ints before the String.
     */
    void showSpec(int count, int index, String spec);

    void showEvaluations(EvaluateListBean evaluateList);

    void appendEvaluations(EvaluateListBean evaluateList);

    void callPhone(String msg);

}
