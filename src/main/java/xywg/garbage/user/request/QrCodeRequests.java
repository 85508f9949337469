/*
 * Submits a QR code application by attaching an ApplyQrCodeBean to an ApplyQrCodeApi and
 * dispatching it through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ApplyQrCodeApi;
import xywg.garbage.user.net.bean.ApplyQrCodeBean;

/**
 * 二维码请求
 */
public class QrCodeRequests extends ApiRequestManager {

    public QrCodeRequests(Context context) {
        super(context);
    }

    /**
     * 申请二维码
     */
    public void applyQrCode(HttpOnNextListener listener, ApplyQrCodeBean applyQrCodeBean) {
        // Throws ClassCastException before anything is sent if the context is not an
        // RxAppCompatActivity.
        ApplyQrCodeApi api = new ApplyQrCodeApi((RxAppCompatActivity) context, listener);
        api.setParameters(applyQrCodeBean);
        httpManager.doHttpDeal(api);
    }
}
