/*
 * Routes taps on the order-type entries of an order screen to the view, which opens the matching
 * list: mall, service, service-to-throw, group or supermarket orders. start does nothing, and this
 * presenter loads no data itself.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyOrderView3;
import xywg.garbage.user.contract.OrderListView;
import xywg.garbage.user.request.UserRequestHelper;

public class OrderListPresenter3 extends BasePresenter implements OrderListView, View.OnClickListener {

    private MyOrderView3 view;
    private UserRequestHelper repository;

    public OrderListPresenter3(Context context, MyOrderView3 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (repository == null) {
            repository = new UserRequestHelper(context);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.mall_order_layout:
                //商城换购订单

                view.openMallOrders();
                break;
            case R.id.service_order_layout:

                view.openServiceOrders();
                break;
            case R.id.service_to_throw_order_layout:
                view.openActivityServiceOrders();
                break;
            case R.id.layoutGroupOrder:
                view.openGroupOrders();
                break;
            case R.id.layoutSupermarketOrder:
                view.openSupermarketOrders();
                break;

        }
    }
}
