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
     * Start and end come as two ints; keep them in this order.
     */
    void openDetail(int start, int end);

    void setTitle(String message);

    void showGoods(List<GoodsBean> goodsBeanList);
}
