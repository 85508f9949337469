/*
 * Search results contract typed to GoodsListPresenter2; its only callback takes a list of
 * GoodsBean.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.GoodsListPresenter2;

public interface GoodsSearchView extends ResultCallback<GoodsListPresenter2> {
    void showGoodsList(List<GoodsBean> list);

}
