/*
 * Drives a QR code order detail screen from a bean given at construction. start displays the bean,
 * and clicks call the handling user, copy the code to the clipboard, or choose between the cancel
 * and evaluation actions. saveRemarks and updateEvaluateStatus write into the bean and update the
 * view. The bean is the one local copy, so later clicks read what these methods wrote.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.QrCodeContract;
import xywg.garbage.user.contract.QrCodeView2;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.request.QrCodeDetailRequests;

public class QrCodeDetailPresenter extends BasePresenter implements QrCodeContract, View.OnClickListener {

    private QrCodeView2 view;
    private QrCodeDetailBean qrCodeDetail;

    //网络请求
    private QrCodeDetailRequests model;

    public QrCodeDetailPresenter(Context context, QrCodeDetailBean qrCodeDetailBean, QrCodeView2 view) {
        super(context);
        this.view = view;
        qrCodeDetail = qrCodeDetailBean;
        view.setPresenter(this);

        if(model == null) {
            model = new QrCodeDetailRequests(context);
        }

    }

    private HttpOnNextListener<Object> remarkListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object result) {
            view.showOrderCancelled(qrCodeDetail.getRemarks());
        }
    };

    public void saveRemarks(int id, String remarks) {
        // The remark is stored locally before the request so the listener can show it on success.
        qrCodeDetail.setRemarks(remarks);
        model.submitRemarks(remarkListener, id, remarks);
    }

    public void updateEvaluateStatus(boolean isEvaluated) {
        // Stored as 1 for evaluated and 0 otherwise, the value the evaluation click tests.
        qrCodeDetail.setEvaluateStatus((isEvaluated) ? 1 : 0);
        view.showEvaluateStatus(qrCodeDetail.getEvaluateStatus());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phone_layout:
                view.callPhone(qrCodeDetail.getHandleUserTel());
                break;
            case R.id.copy_btn:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("CodeCopy", qrCodeDetail.getCode()));
                view.onMessage("复制成功");
                break;
            case R.id.release_evaluation:
                // Status 0 opens the cancel-reason dialog; otherwise an unevaluated entry
                // (evaluate status 0) opens evaluation, and an evaluated one opens its evaluation
                // detail.
                if(qrCodeDetail.getStatus() == 0) {
                    view.showCancelReasonDialog(qrCodeDetail.getId());
                } else if(qrCodeDetail.getEvaluateStatus() == 0) {
                    view.openEvaluatePerson(qrCodeDetail);
                } else {
                    view.openPersonEvaluationDetail(qrCodeDetail.getId(), qrCodeDetail.getHandleUserTel());
                }
                break;
        }
    }

    @Override
    public void start() {
        // A null bean leaves the screen empty.
        if(qrCodeDetail != null) {
            view.showQrCodeDetail(qrCodeDetail);
        }
    }
}
