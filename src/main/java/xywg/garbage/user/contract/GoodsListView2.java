/*
 * Same showTitle and showGoodsList signatures as GoodsListView, but without openGoodsDetail and
 * with a different presenter type argument.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.CategoryGoodsPresenter;

/**
 * Binds to CategoryGoodsPresenter with title and list callbacks.
 */
public interface GoodsListView2 extends ResultCallback<CategoryGoodsPresenter> {
        void showTitle(String title);

    void showGoodsList(List<GoodsBean> list);

}
