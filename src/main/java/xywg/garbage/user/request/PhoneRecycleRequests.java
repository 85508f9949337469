/*
 * Loads a phone-recycling order's detail and sends a cancel with a reason. Each method builds its
 * own api and passes it to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelPhoneRecycleOrderApi;
import xywg.garbage.user.net.api.PhoneRecycleOrderDetailApi;

/**
 * 手机回收订单请求
 */
public class PhoneRecycleRequests extends ApiRequestManager {

    public PhoneRecycleRequests(Context context) {
        super(context);
    }

    /**
     * 手机回收订单详情
     */
    @Override
    public void getOrderDetail(HttpOnNextListener listener, int orderId) {
        PhoneRecycleOrderDetailApi api = new PhoneRecycleOrderDetailApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 取消手机回收订单（填写取消原因后提交）
     */
    public void confirmOrder(HttpOnNextListener listener, int orderId, String cancelReason) {
        // This sends CancelPhoneRecycleOrderApi, not the shared CancelOrderApi, and takes no type
        // argument.
        CancelPhoneRecycleOrderApi api = new CancelPhoneRecycleOrderApi((RxAppCompatActivity) context, listener);
        // The cancel reason is passed as given, empty or not.
        api.setParameters(orderId, cancelReason);
        httpManager.doHttpDeal(api);
    }
}
