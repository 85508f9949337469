/*
 * Asks for nearby drop-off machines by sending a position as a DustbinListApi through the
 * inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.DustbinListApi;

/**
 * 垃圾箱（投放机）请求
 */
public class DustbinRequest extends ApiRequestManager {

    public DustbinRequest(Context context) {
        super(context);
    }

    /**
     * 附近的投放机
     */
    public void getNearbyDustbins(HttpOnNextListener listener, String lat, String lng) {
        DustbinListApi api = new DustbinListApi((RxAppCompatActivity) context, listener);
        // Latitude and longitude travel as strings, unparsed and unchecked.
        api.setParameters(lat, lng);
        httpManager.doHttpDeal(api);
    }
}
