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
     * Declared with ArrayList, not List, so callers must pass that concrete type.
     */
    void showStoreList(ArrayList<SaveStoreBean> data);

    /**
     * Takes the same EvaluateListBean type as showMoreEvaluate.
     */
    void showEvaluateList(EvaluateListBean evaluateListBean);

    /**
     * Attribute, goods and total arrive together in one call.
     */
    void showGoodsAttribute(GoodsAttributeBean attribute, GoodsDetailBean goods, int total);

    void showGoodsDetail(GoodsDetailBean goods);

    void showGoodsDetailMessage(String message);

    void showMoreEvaluate(EvaluateListBean list);

    void setGoodsCount(int total);

    void setGoodsFavorite(boolean isFavorite);

    void setGoodsSelected(boolean isSelected);

    void setGoodsStock(int stock);

    void showGoodsPrice(String price);

    void showGoodsTitle(String title);
}
