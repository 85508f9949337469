/*
 * Goods grid contract typed to GoodsPresenter, with one callback that receives a list of
 * GoodsBean.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.GoodsPresenter;

public interface GoodsGridView extends ResultCallback<GoodsPresenter> {
    void showGoodsList(List<GoodsBean> list);

}
