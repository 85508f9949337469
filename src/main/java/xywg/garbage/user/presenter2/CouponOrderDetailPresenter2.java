/*
 * Shows one coupon order's details. The constructor keeps the bean it is given and registers
 * itself with the view. start() then passes that same bean straight back to the view, with no
 * request made.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.CouponDetailContract;
import xywg.garbage.user.contract.CouponOrderDetailView2;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.request.AddressBookRequest;

/**
 * 优惠券订单详情 presenter
 */

public class CouponOrderDetailPresenter2 extends BasePresenter implements CouponDetailContract {

    private CouponOrderDetailView2 view;

    private AddressBookRequest orderRepository;
    private MyCouponOrderDetailBean orderDetail;

    public CouponOrderDetailPresenter2(Context context, MyCouponOrderDetailBean orderDetail, CouponOrderDetailView2 view) {
        super(context);

        this.view = view;
        this.orderDetail = orderDetail;

        view.setPresenter(this);

        if (orderRepository == null) {
            orderRepository = new AddressBookRequest(context);
        }
    }

    @Override
    public void start() {
        view.showCouponOrderDetail(orderDetail);
    }
}
