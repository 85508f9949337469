/*
 * Submits remarks for a QR-code application by sending UpdateApplyQrCodeStatusApi through the
 * inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.UpdateApplyQrCodeStatusApi;

/**
 * 二维码申请详情请求
 */
public class QrCodeDetailRequests extends ApiRequestManager {

    public QrCodeDetailRequests(Context context) {
        super(context);
    }

    /**
     * 提交取消原因（状态固定为 2，与 updateApplyQrCodeStatus 相同）
     */
    public void submitRemarks(HttpOnNextListener listener, int id, String remarks) {
        // The inherited context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        UpdateApplyQrCodeStatusApi api = new UpdateApplyQrCodeStatusApi((RxAppCompatActivity) context, listener);
        api.setParameters(id, 2, remarks);
        httpManager.doHttpDeal(api);
    }
}
