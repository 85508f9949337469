/*
 * View bound to ServicePurchasePresenter. It shows a ToThrowListBean and a buy-again dialog, and
 * opens a code screen or service orders.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.presenter2.ServicePurchasePresenter;

public interface ToThrowListView extends ResultCallback<ServicePurchasePresenter> {
    void showBuyAgainDialog();

    void openToThrowCode(String code);

    void openActivityServiceOrders();

    void showThrowList(ToThrowListBean toThrowListBean);

    /**
     * Takes a boolean flag instead of acting unconditionally.
     */
    void clearSelection(boolean clear);

}
