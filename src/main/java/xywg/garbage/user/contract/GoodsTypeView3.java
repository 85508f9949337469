/*
 * View bound to GoodsTypePresenter. Goods types arrive wrapped in BaseListBean rather than as a
 * plain List.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.presenter2.GoodsTypePresenter;

public interface GoodsTypeView3 extends ResultCallback<GoodsTypePresenter> {
    void showGoodsTypes(BaseListBean<GoodsTypeBean> data);

     /**
      * A separate callback sets the default title string.
      */
     void showDefaultTitle(String title);
}
