/*
 * Sets a fixed title on an order screen when start() runs. The constructor registers the presenter
 * with the view and creates the request object for the screen.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.MyOrderContract;
import xywg.garbage.user.contract.MyOrderView;
import xywg.garbage.user.request.MyOrderRequest;

public class MyOrderPresenter2 extends BasePresenter implements MyOrderContract {

    private MyOrderRequest model;

    private MyOrderView view;

    public MyOrderPresenter2(Context context, MyOrderView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new MyOrderRequest(context);
        }
    }

    @Override
    public void start() {
        view.showTitle("我的订单");
    }
}
