/*
 * Fetches the user's address list by building an AddressListApi around the caller's listener and
 * handing it to the inherited httpManager, with no parameters set.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.AddressListApi;

/**
 * 地址请求
 */
public class AddressListRequests extends ApiRequestManager {

    public AddressListRequests(Context context) {
        super(context);
    }

    /**
     * 获取我的地址
     */
    public void getAddress(HttpOnNextListener listener) {
        // Throws ClassCastException if the context is not an RxAppCompatActivity.
        AddressListApi api = new AddressListApi((RxAppCompatActivity) context, listener);
        httpManager.doHttpDeal(api);
    }
}
