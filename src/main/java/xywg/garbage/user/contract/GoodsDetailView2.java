package xywg.garbage.user.contract;

import java.util.ArrayList;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenter3;

/**
 * Many methods here have the same signature in GoodsView2. The two extend ResultCallback with
 * different type arguments, though, so one class cannot implement both.
 */
public interface GoodsDetailView2 extends ResultCallback<GoodsDetailPresenter3> {
    void showSpecDialog(GoodsAttributeBean data, GoodsDetailBean goodsDetail, int type);

    void callPhone(String phone);

    void scrollToPosition(int position);

    void scrollTabTo(int position);

    void showCartCount(String cartCount);

    /**
     * Needs an ArrayList, so a caller holding another List type must copy it first.
     */
    void openConfirmOrder(ArrayList<SaveStoreBean> saveStoreBeanList);

    void showSelectedAttribute(String attribute);

    void setAttributeLayoutVisible(boolean visible);

    void setFavorite(boolean favorite);

    void showGoods(GoodsDetailBean goodsDetail);

    void openEvaluateList(EvaluateListBean evaluateList);

    void showEvaluateSummary(EvaluateListBean evaluateList);

    void openShoppingCart();

}
