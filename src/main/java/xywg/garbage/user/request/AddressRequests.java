/*
 * Adds, edits and deletes shipping addresses. Each method builds its own Api object around the
 * caller's listener, casts the inherited context to RxAppCompatActivity, sets the payload, and
 * then hands it to the inherited httpManager. The three methods share no state besides those
 * inherited fields.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.AddAddressApi;
import xywg.garbage.user.net.api.DeleteAddressApi;
import xywg.garbage.user.net.api.EditAddressApi;
import xywg.garbage.user.net.bean.AddressBean;

/**
 * 地址管理请求
 */
public class AddressRequests extends ApiRequestManager {

    public AddressRequests(Context context) {
        super(context);
    }

    /**
     * 添加收货地址
     */
    public void addAddress(HttpOnNextListener listener, AddressBean addressBean) {
        AddAddressApi api = new AddAddressApi((RxAppCompatActivity) context, listener);
        // Add and edit both take a whole AddressBean, while delete below needs only the address
        // id.
        api.setParameters(addressBean);
        httpManager.doHttpDeal(api);
    }

    /**
     * 编辑收货地址
     */
    public void updateAddress(HttpOnNextListener listener, AddressBean addressBean) {
        EditAddressApi api = new EditAddressApi((RxAppCompatActivity) context, listener);
        api.setParameters(addressBean);
        httpManager.doHttpDeal(api);
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(HttpOnNextListener listener, String addressId) {
        DeleteAddressApi api = new DeleteAddressApi((RxAppCompatActivity) context, listener);
        // Only the String id is sent, and a null or empty id is not checked here.
        api.setParameters(addressId);
        httpManager.doHttpDeal(api);
    }
}
