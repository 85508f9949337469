/*
 * Shows an order detail the caller already has: the bean given to the constructor is stored and
 * handed to the view on start, and start sends no request.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.MyOrderContract;
import xywg.garbage.user.contract.OrderDetailView;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.request.OrderDetailRequest;

/**
 * 我的订单
 */

public class MyOrderDetailPresenter extends BasePresenter implements MyOrderContract {

    //网络请求
    private OrderDetailRequest model;
    private OrderDetailView view;

    private MyOrderDetailBean order;

    public MyOrderDetailPresenter(Context context, MyOrderDetailBean orderDetail, OrderDetailView view) {
        super(context);
        this.view = view;
        order = orderDetail;
        view.setPresenter(this);

        if(model == null) {
            model = new OrderDetailRequest(context);
        }

    }

    @Override
    public void start() {
        // A null order leaves the screen unfilled.
        if(order != null) {
            view.showOrderDetail(order);
        }
    }


}
