/*
 * Loads a page of the user's QR code applications, filtered by status and keyword, through an
 * ApplyQrCodeListApi and the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ApplyQrCodeListApi;

/**
 * 二维码申请列表请求
 */
public class QrCodeListRequests extends ApiRequestManager {

    public QrCodeListRequests(Context context) {
        super(context);
    }

    /**
     * 获取申请二维码列表
     */
    public void getApplyQrCodeList(HttpOnNextListener listener, int page, int pageSize, int status, int keyword) {
        ApplyQrCodeListApi api = new ApplyQrCodeListApi((RxAppCompatActivity) context, listener);
        // All four values are ints, forwarded in this order without range checks.
        api.setParameters(page, pageSize, status, keyword);
        httpManager.doHttpDeal(api);
    }
}
