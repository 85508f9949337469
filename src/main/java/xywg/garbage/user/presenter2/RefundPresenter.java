/*
 * Shows one coupon order's details and sends a refund request for it. start displays orderDetail,
 * and the apply button only opens a confirm dialog. applyRefund sends the order id with the reason
 * it is given. When that succeeds, the result page opens with the reason stored by
 * setRefundReason, not the one passed to applyRefund.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponOrderView2;
import xywg.garbage.user.contract.RefundContract;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.request.RefundRequest;

public class RefundPresenter extends BasePresenter implements RefundContract, View.OnClickListener {

    private CouponOrderView2 view;
    private RefundRequest request;

    private MyCouponOrderDetailBean orderDetail;

    /**
     * Read only by the success listener; applyRefund does not set it, so it stays null unless
     * setRefundReason was called before the reply arrives.
     */
    private String reason;

    public RefundPresenter(Context context, MyCouponOrderDetailBean detail, CouponOrderView2 view) {
        super(context);
        this.view = view;
        this.orderDetail = detail;
        view.setPresenter(this);

        if (request == null) {
            request = new RefundRequest(context);
        }
    }

    public void applyRefund(String reason) {
        // The trailing 1 is passed as is to RefundRequest.
        request.applyRefund(listener, orderDetail.getId(), reason, 1);
    }

    private HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            view.openRefundResult(reason, orderDetail.getId());
        }
    };

    public void setRefundReason(String reason) {
        this.reason = reason;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_refund:
                view.showRefundConfirmDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
        view.showCouponOrderDetail(orderDetail);
    }
}
