/*
 * Loads one order's detail by id, keeps it and shows it, and handles two taps on the detail
 * screen: calling the merchant and copying the order code to the clipboard. Both taps wait until a
 * detail has arrived. loadUserOrder sends a cancel request for an order number with flag 1, and on
 * success reports that number together with the user name taken from the stored detail.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.IOrderDetailPresenter;
import xywg.garbage.user.contract.OrderDetailView2;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.request.GroupRequest;

public class OrderDetailPresenter extends BasePresenter implements IOrderDetailPresenter, View.OnClickListener {

    private GroupRequest orderModel;
    private OrderDetailView2 view;
    private MyOrderDetailBean orderDetail;
    private String orderNo;
    private int orderId;

    public OrderDetailPresenter(Context context, int orderId, OrderDetailView2 view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        view.setPresenter(this);
        if (orderModel == null) {
            orderModel = new GroupRequest(context);
        }
    }

    /**
     * The stored detail must be loaded before this reply arrives, since the callback reads its
     * user name.
     */
    public void loadUserOrder(int userId, String orderNo) {
        this.orderNo = orderNo;
        // The order number is kept first so the callback can report it.
        orderModel.cancelOrder(sendNoticeListener, userId, orderNo, 1);
    }

    /**
     * 接口回调(请求成功后显示订单号与用户名)
     */
    private HttpOnNextListener<Object> sendNoticeListener =
            new HttpOnNextListener<Object>() {
                @Override
                public void onNext(Object msg_id) {
                    view.onCancelOrderSuccess(orderNo, orderDetail.getUserName());
                }
            };

    /**
     * Issues the same request as start, so the detail and tap handling use fresh data.
     */
    public void refreshOrderDetail() {
        orderModel.getOrderDetail(orderDetailListener, orderId);
    }

    private HttpOnNextListener<MyOrderDetailBean> orderDetailListener =
            new HttpOnNextListener<MyOrderDetailBean>() {
                @Override
                public void onNext(MyOrderDetailBean bean) {
                    orderDetail = bean;
                    view.showOrderDetail(bean);
                }
            };

    @Override
    public void onClick(View v) {
        // Taps are ignored until a detail has been loaded.
        if (orderDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.call_phone_layout:
                view.callPhone(orderDetail.getMerchantTel());
                break;

            case R.id.copy_btn:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "CodeCopy" is only the clip label; the pasted text is the order's code.
                ClipData cd = ClipData.newPlainText("CodeCopy", orderDetail.getCode());
                cmb.setPrimaryClip(cd);
                view.onMessage("复制成功");
                break;

        }
    }

    @Override
    public void start() {
        // 获取订单详情
        orderModel.getOrderDetail(orderDetailListener, orderId);
    }
}
