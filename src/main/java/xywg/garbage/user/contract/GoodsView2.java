package xywg.garbage.user.contract;

import java.util.ArrayList;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenterImpl;

/**
 * Each GoodsDetailView2 method recurs here, but the ResultCallback type arguments differ, so one
 * class cannot implement both.
 */
public interface GoodsView2 extends ResultCallback<GoodsDetailPresenterImpl> {
    void setCartEnabled(boolean isEnable);

    void setFavorite(boolean b);

    void showEvaluations(EvaluateListBean evaluateList);

    void showGoodsDetail(GoodsAttributeBean data, GoodsDetailBean goodsDetail, int id);

    /**
     * Same signature as GoodsCommentView.showSpec, with two ints before the String.
     */
    void showSpec(int count, int index, String spec);

    void showText(String string);

    void showRating(int rating);

    void showSalesCount(int salesCount);

    /**
     * Three int parameters in a row, so the compiler cannot catch a swapped quantity and amount.
     */
    void showQuantity(int quantity, int amount, int i);

    void showPrice(String price);

    /**
     * Takes an ArrayList, not any List, so callers holding another type must copy first.
     */
    void showStores(ArrayList<SaveStoreBean> saveStoreBeanList);

    void showImage(String goodsImg);

    void showGoods(GoodsDetailBean goodsDetail);

    void appendEvaluations(EvaluateListBean evaluateList);

    void showEmpty();

    void showCount(int successCount);

    void showPage(int page);

    void showIndex(int id);

    void showTitle(String title);

    void showDescription(String desc);

    void showNotice(String notice);

}
