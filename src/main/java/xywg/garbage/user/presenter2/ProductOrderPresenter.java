package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.PhoneRecycleView2;
import xywg.garbage.user.contract.ProductOrderPresenterContract;

public class ProductOrderPresenter extends BasePresenter implements ProductOrderPresenterContract {

    private PhoneRecycleView2 view;

    private int orderId;

    public ProductOrderPresenter(Context context, int orderId, PhoneRecycleView2 view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The view gets a fixed title, and orderId picks the tab to show. No request is made.
        view.showTitle("商品订单");
        view.showOrderTabs(orderId);
    }
}
