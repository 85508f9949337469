/*
 * QR-code detail contract with cancel, contact and evaluation callbacks: showCancelReasonDialog
 * and openPersonEvaluationDetail take an int id, showOrderCancelled takes a reason String, and
 * showEvaluateStatus takes an int status.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.presenter2.QrCodeDetailPresenter;

/**
 * Binds to QrCodeDetailPresenter. showQrCodeDetail and openEvaluatePerson both take a
 * QrCodeDetailBean.
 */
public interface QrCodeView2 extends ResultCallback<QrCodeDetailPresenter> {
    void showOrderCancelled(String reason);

    void showCancelReasonDialog(int id);

    void showQrCodeDetail(QrCodeDetailBean data);

    void openPersonEvaluationDetail(int id, String phone);

    void callPhone(String phone);

    void showEvaluateStatus(int evaluateStatus);

    void openEvaluatePerson(QrCodeDetailBean data);

}
