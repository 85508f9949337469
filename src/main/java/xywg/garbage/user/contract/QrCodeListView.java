/*
 * Receives lists of QrCodeDetailBean to show and a refreshList request with no arguments.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.presenter2.QrCodeListPresenter;

/**
 * QR code list view bound to QrCodeListPresenter.
 */
public interface QrCodeListView extends ResultCallback<QrCodeListPresenter> {
    /**
     * Same no-argument shape as refreshList in MyOrderListView3.
     */
    void refreshList();

    void showQrCodes(List<QrCodeDetailBean> data);

}
