package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.presenter2.HomeMakingOrderPresenter;

/**
 * Hooks for HomeMakingOrderPresenter, bound through ResultCallback.
 */
public interface HomeMakingOrderView extends ResultCallback<HomeMakingOrderPresenter> {

    void showToast(String message);

    void onCancelOrderSuccess(String typesservice, String s);

    void showOrderDetail(HomeMakingOrderDetailBean homeMakingOrderDetailBean);

    /**
     * The status bean comes with a separate int and a text value beside it.
     */
    void showRefundResult(OrderStatusBean orderStatusBean, int backstatus, String backdesc);

    void showCancelReasonDialog(int status);

    void onConfirmSuccess();
}
