/*
 * Order detail contract typed to MyOrderDetailPresenter, with one callback that takes a
 * MyOrderDetailBean.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.MyOrderDetailPresenter;

public interface OrderDetailView extends ResultCallback<MyOrderDetailPresenter> {
        void showOrderDetail(MyOrderDetailBean data);

}
