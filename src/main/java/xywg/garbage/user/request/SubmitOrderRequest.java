/*
 * Prepares and submits orders: it computes an amount after deduction, submits normal and group
 * orders, and loads the default address. Each method builds a new API object around the caller's
 * listener, fills it, and dispatches it through the inherited httpManager. Results arrive only
 * through the listener, because every method returns void.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;

import xywg.garbage.user.net.api.CalculateAfterDeductApi;
import xywg.garbage.user.net.api.DefaultAddressApi;
import xywg.garbage.user.net.api.GroupSubmitOrderApi;
import xywg.garbage.user.net.api.SubmitOrderApi;
import xywg.garbage.user.net.bean.ConfirmGroupOrderBean;
import xywg.garbage.user.net.bean.ConfirmOrderBean;

public class SubmitOrderRequest extends ApiRequestManager {
    public SubmitOrderRequest(Context context) {
        super(context);
    }

    /**
     * This overrides a method declared by ApiRequestManager. The BigDecimal total is passed on
     * unchanged, together with the user id and the order type code.
     */
    @Override
    public void calculateAfterDeduct(HttpOnNextListener httpOnNextListener, BigDecimal resultTotalMoney, int userId, String orderTypeCode) {
        CalculateAfterDeductApi calculateAfterDeductApi = new CalculateAfterDeductApi((RxAppCompatActivity) this.context, httpOnNextListener);
        calculateAfterDeductApi.setParameters(resultTotalMoney, userId, orderTypeCode);
        this.httpManager.doHttpDeal(calculateAfterDeductApi);
    }

    public void submitGroupOrder(HttpOnNextListener httpOnNextListener, ConfirmGroupOrderBean confirmGroupOrderBean) {
        // This API's constructor takes the listener first and the activity second, the reverse of
        // the others, and it is filled through setBean rather than setParameters.
        GroupSubmitOrderApi groupSubmitOrderApi = new GroupSubmitOrderApi(httpOnNextListener, (RxAppCompatActivity) this.context);
        groupSubmitOrderApi.setBean(confirmGroupOrderBean);
        this.httpManager.doHttpDeal(groupSubmitOrderApi);
    }

    public void submitOrder(HttpOnNextListener httpOnNextListener, ConfirmOrderBean confirmOrderBean) {
        SubmitOrderApi submitOrderApi = new SubmitOrderApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // The whole ConfirmOrderBean is handed over as a single parameter, so the request carries
        // whatever the bean holds at this moment.
        submitOrderApi.setParameters(confirmOrderBean);
        this.httpManager.doHttpDeal(submitOrderApi);
    }

    public void getDefaultAddress(HttpOnNextListener httpOnNextListener) {
        // This duplicates PayRequest.getDefaultAddress, so either helper can load the address.
        this.httpManager.doHttpDeal(new DefaultAddressApi((RxAppCompatActivity) this.context, httpOnNextListener));
    }
}
