/*
 * Bound to GoodsListPresenter3. Apart from the goods list, the presenter can only pass a hint
 * string through setSearchHint.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.GoodsListPresenter3;

/**
 * Goods list view; items go to showGoods.
 */
public interface GoodsListView3 extends ResultCallback<GoodsListPresenter3> {

    void showGoods(List<GoodsBean> goodsBean);

    void setSearchHint(String hint);
}
