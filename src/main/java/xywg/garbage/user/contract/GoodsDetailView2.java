package xywg.garbage.user.contract;

import java.util.ArrayList;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenter3;

/**
 * Every method here has the same signature in GoodsView2. The two extend ResultCallback with
 * different type arguments, though, so one class cannot implement both.
 */
public interface GoodsDetailView2 extends ResultCallback<GoodsDetailPresenter3> {
    void showGoodsDetail(GoodsAttributeBean data, GoodsDetailBean goodsDetail, int id);

    void showText(String string);

    void showRating(int rating);

    void showSalesCount(int salesCount);

    void showPrice(String string);

    /**
     * Needs an ArrayList, so a caller holding another List type must copy it first.
     */
    void showStores(ArrayList<SaveStoreBean> saveStoreBeanList);

    void showImage(String goodsImg);

    void setCartEnabled(boolean b);

    void setFavorite(boolean b);

    void showGoods(GoodsDetailBean goodsDetail);

    void showEvaluations(EvaluateListBean evaluateList);

    void appendEvaluations(EvaluateListBean evaluateList);

    void showEmpty();

}
