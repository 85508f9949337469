/*
 * Shows one ToThrow order's detail and handles its action buttons. start() loads the detail for
 * the orderType given in the constructor, and detailListener keeps the returned bean in the detail
 * field. The copy and refund-status buttons read that field and ignore taps until it is set.
 * cancelOrder and applyReturn send their action, toast the reply, then ask the view to reload the
 * status or the whole detail. Most other buttons call straight back into the view.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ThrowOrderDetailContract;
import xywg.garbage.user.contract.ToThrowOrderView;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.ToThrowOrderDetailBean;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.request.ExpressRequest;
import xywg.garbage.user.util.ToastUtil;

public class ThrowOrderDetailPresenter extends BasePresenter
        implements ThrowOrderDetailContract, View.OnClickListener {

    private ToThrowOrderView view;
    private ExpressRequest model;
    private int orderType;
    private ToThrowOrderDetailBean detail;

    public ThrowOrderDetailPresenter(Context context, ToThrowOrderView view, int orderType) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new ExpressRequest(context);
        }
        this.orderType = orderType;
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one view callback or request. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.button_1:
                view.showRefundReasonDialog();
                break;
            case R.id.button_2:
                view.openPunchClock();
                break;
            case R.id.button_3:
                view.loadOrderStatus();
                break;
            case R.id.copy_btn:
                // Before the detail arrives there is no code to copy, so the tap does nothing.
                if (detail == null) {
                    break;
                }
                ClipboardManager cmb = (ClipboardManager) context.
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label. The copied text is the order code.
                cmb.setPrimaryClip(ClipData.newPlainText("CodeCopy", detail.getCode()));
                view.onMessage("复制成功");
                break;
            case R.id.button_4:
                view.openToThrowService();
                break;
            case R.id.button_5:
                // Asks for the refund status by order code and passes it to loadRefundOrderStatus.
                if (detail == null) {
                    break;
                }
                model.getRefundStatus(new HttpOnNextListener<OrderStatusBean>() {
                    @Override
                    public void onNext(OrderStatusBean o) {
                        view.loadRefundOrderStatus(o);
                    }
                }, detail.getCode());
            default:
                break;
        }
    }

    @Override
    public void start() {
        // Only orderType is sent. The detail field stays null until this response arrives.
        model.getToThrowOrderDetail(detailListener, orderType);
    }

    public void cancelOrder(String orderId, String remarks) {
        // The reply goes to actionListener, which shows the server message and asks the view to
        // reload the order status.
        model.cancelToThrowOrder(actionListener, orderId, orderType, remarks);
    }

    public void applyReturn(String orderId, String reason) {
        // The reply goes to fileListener, which expects a plain String and then reloads the whole
        // detail.
        model.returnMoneyToThrowOrder(fileListener, orderId, orderType, reason);
    }

    /**
     * The result reaches showThrowOrderStatus through statusListener, without a null check.
     */
    public void loadOrderStatus(int code) {
        model.getToThrowStatus(statusListener, code);
    }


    private HttpOnNextListener<ToThrowOrderDetailBean> detailListener
            = new HttpOnNextListener<ToThrowOrderDetailBean>() {

        @Override
        public void onNext(ToThrowOrderDetailBean detail) {
            // A null response keeps any earlier detail, so the copy and refund buttons keep using
            // it.
            if (detail != null) {
                // The outer class name is needed here because the parameter hides the field of the
                // same name.
                ThrowOrderDetailPresenter.this.detail = detail;
                view.showThrowOrderDetail(detail);
            }
        }
    };

    private HttpOnNextListener<BaseResultEntity<Object>> actionListener
            = new HttpOnNextListener<BaseResultEntity<Object>>() {

        @Override
        public void onNext(BaseResultEntity<Object> result) {
            // The server message is shown only for a non-null result. reloadOrderStatus() runs
            // either way.
            if (result != null) {
                ToastUtil.showShortToast(result.getMessage());
            }
            view.reloadOrderStatus();
        }
    };

    private HttpOnNextListener<String> fileListener
            = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String result) {
            // Shows the returned text only if it is non-null. reloadOrderDetail() runs either way.
            if (result != null) {
                ToastUtil.showShortToast(result);
            }
            view.reloadOrderDetail();
        }
    };

    private HttpOnNextListener<ToThrowOrderStatusBean> statusListener
            = new HttpOnNextListener<ToThrowOrderStatusBean>() {

        @Override
        public void onNext(ToThrowOrderStatusBean status) {
            view.showThrowOrderStatus(status);
        }
    };
}
