/*
 * Binds itself to the order view on construction; start() only sets the screen title.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.CouponOrderPresenter;
import xywg.garbage.user.contract.OrderView;
import xywg.garbage.user.request.DataHolder;

public class MyOrderListPresenter extends BasePresenter implements CouponOrderPresenter {

    private OrderView view;

    private DataHolder request;


    public MyOrderListPresenter(Context context, OrderView couponOrderView) {
        super(context);
        this.view = couponOrderView;
        couponOrderView.setPresenter(this);

        if (request == null) {
            request = new DataHolder();
        }
    }

    @Override
    public void start() {
        view.showTitle("活动代金券订单");
    }
}
