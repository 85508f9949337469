/*
 * Shows the result of a submitted coupon order and sends the success button to one of two order
 * lists. The order bean is shown as given on start. The string passed in as totalPrice is kept as
 * orderType and decides the destination on click.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.SubmitCouponOrderPresenterApi;
import xywg.garbage.user.contract.SubmitCouponOrderView;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.request.CouponOrderRequests;

public class CouponOrderPresenter3 extends BasePresenter implements SubmitCouponOrderPresenterApi,
    View.OnClickListener{

    private SubmitCouponOrderView view;

    private SubmitCouponOrderSuccessBean order;
    private String orderType;

    private CouponOrderRequests model;


    public CouponOrderPresenter3(Context context, String totalPrice, SubmitCouponOrderSuccessBean order, SubmitCouponOrderView view) {
        super(context);
        this.view = view;
        this.order = order;
        this.orderType = totalPrice;
        view.setPresenter(this);
        if (model == null) {
            model = new CouponOrderRequests(context);
        }
    }

    @Override
    public void start() {
        view.showSubmitCouponSuccess(order);
    }

    @Override
    public void onClick(View v) {
        // Only the exact value "0" opens coupon orders; any other value, null included, opens mall
        // orders.
        if (v.getId() == R.id.success_button) {
            if ("0".equals(orderType)) {
                view.openCouponOrders();
            } else {
                view.openMallOrders();
            }
        }
    }
}
