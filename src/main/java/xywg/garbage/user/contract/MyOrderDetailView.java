package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.OrderEvaluatePresenter;

/**
 * Bound to OrderEvaluatePresenter; getRemark lets the presenter read the remark back.
 */
public interface MyOrderDetailView extends ResultCallback<OrderEvaluatePresenter> {

    void showMyOrderDetail(MyOrderDetailBean detailBean);

    void closePage();

    void showStars(int index);

    String getRemark();
}
