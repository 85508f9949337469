/*
 * View bound to GoodsListPresenter, unlike GoodsListView3, which uses GoodsListPresenter3. Its one
 * callback takes a page of goods.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.GoodsListPresenter;

public interface GoodsListPageView extends ResultCallback<GoodsListPresenter> {
    void showGoodsPage(List<GoodsBean> goodsBeans);

}
