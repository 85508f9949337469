/*
 * Two String callbacks set the button text and general text; four no-argument open methods cover
 * mall orders, QR-code applications, activity-goods orders and reserved visits.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ResultActionPresenter;

/**
 * Binds to ResultActionPresenter. The open methods take no arguments.
 */
public interface ProfileView extends ResultCallback<ResultActionPresenter> {
    void showButtonText(String text);

    void openMallOrders();

    void openApplyQrCodeList();

    void showText(String text);

    void openActivityGoodsOrders();

    void openReserveVisitList();

}
