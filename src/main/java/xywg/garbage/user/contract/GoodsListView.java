/*
 * Unlike GoodsListView2 it adds openGoodsDetail, which takes only an int item id; showTitle and
 * showGoodsList keep the same signatures as in GoodsListView2.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.CollectionPresenter;

/**
 * Binds to CollectionPresenter with title, list and goods-detail callbacks.
 */
public interface GoodsListView extends ResultCallback<CollectionPresenter> {
        void showTitle(String title);

    void showGoodsList(List<GoodsBean> list);

    void openGoodsDetail(int itemId);

}
