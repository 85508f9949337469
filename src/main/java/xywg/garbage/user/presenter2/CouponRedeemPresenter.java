/*
 * Drives a refund status page for one coupon order, using the code, state, order id and state code
 * given to the constructor. start shows the status from those values. The success button,
 * depending on state and stateCode, fetches the order detail to open the refund detail, shows a
 * reason dialog, or closes the page. applyRefund sends a reason for orderId, and when it succeeds
 * the result page opens and this page closes; the other button asks the view to contact customer
 * service.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponRedeemContract;
import xywg.garbage.user.contract.CouponView;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.request.CouponRedeemRequest;

public class CouponRedeemPresenter extends BasePresenter implements CouponRedeemContract, View.OnClickListener {

    private CouponView view;
    private CouponRedeemRequest request;

    private String code;
    /**
     * These are set only in the constructor, so each click on the success button takes the same
     * branch.
     */
    private int state, orderId, stateCode;

    public CouponRedeemPresenter(Context context,
                                 String code,
                                 int state,
                                 int orderId,
                                 int stateCode,
                                 CouponView view) {
        super(context);
        this.view = view;
        this.code = code;
        this.state = state;
        this.orderId = orderId;
        this.stateCode = stateCode;
        view.setPresenter(this);

        if (request == null) {
            request = new CouponRedeemRequest(context);
        }
    }

    /**
     * Sends orderId with the given reason, and the trailing 1 is passed as is. It fits after
     * showRefundReasonDialog, but nothing here enforces that order.
     */
    public void applyRefund(String reason) {
        request.refund(refundListener, orderId, reason, 1);
    }

    private HttpOnNextListener<MyCouponOrderDetailBean> detailListener = new HttpOnNextListener<MyCouponOrderDetailBean>() {
        @Override
        public void onNext(MyCouponOrderDetailBean couponOrder) {
            // A null detail opens nothing.
            if (couponOrder != null) {
                view.openRefundDetail(couponOrder);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ing_button:
                view.callCustomerService();
                break;
            // Only when state is 2 does stateCode matter: 1 fetches the detail, 0 shows the
            // refund reason dialog, any other value does nothing. Any other state closes the page.
            case R.id.success_button:
                if (state == 2) {
                    if (stateCode == 1) {
                        request.getCouponOrderDetail(detailListener, orderId);
                    } else if (stateCode == 0) {
                        view.showRefundReasonDialog();

                    }
                } else {
                    view.closePage();
                }
                break;
            default:
                break;
        }
    }

    private HttpOnNextListener<Object> refundListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // After a refund succeeds the refund result opens and this page closes.
            view.openRefundResult();
            view.closePage();
        }
    };

    @Override
    public void start() {
        view.showRefundStatus(code, state, stateCode);
    }
}
