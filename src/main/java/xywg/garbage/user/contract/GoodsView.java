package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.GoodsBrowsePresenter;

/**
 * Hooks for GoodsBrowsePresenter, bound through ResultCallback.
 */
public interface GoodsView extends ResultCallback<GoodsBrowsePresenter> {

    /**
     * The goods type and item id come as two ints; keep them in this order.
     */
    void openDetail(int goodsType, int itemId);

    void setTitle(String title);

    void showGoods(List<GoodsBean> goodsBeanList);
}
