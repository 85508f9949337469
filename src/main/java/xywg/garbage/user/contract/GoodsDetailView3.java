/*
 * View contract for GoodsDetailPresenter. The presenter pushes goods, attributes, evaluations, the
 * cart count and the favorite state into it. It also asks the view to open order or evaluation
 * screens, dial a number, and move tabs or scroll.
 */
package xywg.garbage.user.contract;

import java.util.ArrayList;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenter;

public interface GoodsDetailView3 extends ResultCallback<GoodsDetailPresenter> {
    /**
     * Requires an ArrayList, not just a List.
     */
    void openConfirmHomeMakingOrder(ArrayList<SaveStoreBean> stores);

    void openEvaluateList(EvaluateListBean evaluateList);

    /**
     * The attribute comes together with the goods bean and an int position.
     */
    void showGoodsAttribute(GoodsAttributeBean attribute, GoodsDetailBean goods, int position);

    void showGoodsDetail(GoodsDetailBean goods);

    void callPhone(String phone);

    void showMoreEvaluate(EvaluateListBean list);

    void scrollToDetailImage(int position);

    void setGoodsFavorite(boolean isFavorite);

    void setAttributeLayoutVisible(boolean visible);

    void setTabScrollPosition(int position);

    void showSelectedAttribute(String attributeName);

    void showCartCount(String cartCount);
}
