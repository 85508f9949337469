/*
 * Builds a paged QR-code application list request with page index, page size, IsSelf and State,
 * attaches the caller's listener, and passes it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ApplyQrCodeListApi;

public class ApplyQrCodeListRequester extends ApiRequestManager {

    public ApplyQrCodeListRequester(Context context) {
        super(context);
    }

    public void requestApplyQrCodeList(HttpOnNextListener listener, int PageIndex, int PageSize, int IsSelf, int State) {
        // The cast requires the inherited context to be an RxAppCompatActivity; otherwise it
        // throws ClassCastException before any request is made.
        ApplyQrCodeListApi api = new ApplyQrCodeListApi((RxAppCompatActivity) context, listener);
        api.setParameters(PageIndex, PageSize, IsSelf, State);
        httpManager.doHttpDeal(api);
    }
}
