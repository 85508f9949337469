/*
 * Presents a coupon order detail that the caller already holds: the bean given to the constructor
 * is handed to the view on start() without sending any request.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.CouponOrderDetailContract;
import xywg.garbage.user.contract.MyCouponOrderView2;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.request.HomeRequest;

public class CouponOrderDetailPresenter3 extends BasePresenter
        implements CouponOrderDetailContract {

    private MyCouponOrderView2 view;
    private HomeRequest model;
    private MyCouponOrderDetailBean order;

    public CouponOrderDetailPresenter3(Context context, MyCouponOrderDetailBean order, MyCouponOrderView2 view) {
        super(context);
        this.view = view;
        this.order = order;
        // The view receives this presenter inside the constructor, before the model field is
        // assigned.
        view.setPresenter(this);
        if (model == null) {
            model = new HomeRequest(context);
        }
    }

    @Override
    public void start() {
        // A null order leaves the view untouched instead of passing null on.
        if (order != null) {
            view.showCouponOrderDetail(order);
        }
    }
}
