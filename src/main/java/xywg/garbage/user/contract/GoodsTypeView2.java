/*
 * View hook bound through ResultCallback to GoodsTypePresenter2; it receives the list of
 * GoodsTypeBean items.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.presenter2.GoodsTypePresenter2;

public interface GoodsTypeView2 extends ResultCallback<GoodsTypePresenter2> {

    void showGoodsTypes(List<GoodsTypeBean> goodsTypeBeen);
}
