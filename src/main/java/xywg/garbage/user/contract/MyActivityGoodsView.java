/*
 * View bound to MyActivityGoodsPresenter, with one callback that receives a list of
 * MyActivityGoodsBean.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyActivityGoodsBean;
import xywg.garbage.user.presenter2.MyActivityGoodsPresenter;

public interface MyActivityGoodsView extends ResultCallback<MyActivityGoodsPresenter> {

    void showMyActivityGoods(List<MyActivityGoodsBean> list);
}
