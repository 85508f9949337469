/*
 * Drives a product order detail page through MyOrderRequest. start and loadOrderDetail fetch the
 * detail and keep it in orderDetail. The copy and call buttons and the confirm reply read that
 * field, so they need a detail reply first. confirmOrder sends a confirm request; on success the
 * view is told the order is cancelled, with its number and user name. checkOrderStatus asks for
 * the order status and picks either a cancel-reason dialog or a refund result.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyOrderPresenterContract;
import xywg.garbage.user.contract.OrderDetailView3;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.request.MyOrderRequest;

public class MyOrderPresenter extends BasePresenter implements MyOrderPresenterContract, View.OnClickListener {

    private OrderDetailView3 view;

    private MyOrderRequest myOrderModel;

    private int orderId;

    /**
     * Stored by confirmOrder for confirmListener, which has no other way to get it.
     */
    private String orderNo;

    private MyOrderDetailBean orderDetail;

    public MyOrderPresenter(Context context, int orderId, OrderDetailView3 view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        this.view.setPresenter(this);
        if (myOrderModel == null) {
            myOrderModel = new MyOrderRequest(context);
        }
    }

    public void confirmOrder(int orderId, String orderNo) {
        this.orderNo = orderNo;
        // The trailing 1 is sent as given, and the reply goes to confirmListener.
        myOrderModel.confirmOrder(confirmListener, orderId, orderNo, 1);
    }

    /**
     * The caller's status and cancelReason reach the view unchanged. The reply's status only picks
     * the branch.
     */
    public void checkOrderStatus(String orderNo, final int status, final String cancelReason) {
        myOrderModel.queryOrderStatus(new HttpOnNextListener<OrderStatusBean>() {

            @Override
            public void onNext(OrderStatusBean bean) {

                // A status of -1 asks for a cancel reason for the order. Other values forward the
                // result, the status and the cancel reason to the refund result.
                if (bean.getStatus() == -1) {

                    view.showCancelReasonDialog(status);
                } else {

                    view.openRefundResult(bean, status, cancelReason);
                }
            }
        }, orderNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_btn:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the stored order code to the clipboard under the label CodeCopy.
                cmb.setPrimaryClip(ClipData.newPlainText("CodeCopy", orderDetail.getCode()));
                view.onMessage("复制成功");
                break;
            case R.id.call_phone_layout:
                // Unlike the copy button, this reads the merchant phone from the stored detail.
                view.callPhone(orderDetail.getMerchantTel());
                break;
        }
    }

    public void loadOrderDetail() {
        myOrderModel.loadOrderDetail(detailListener, orderId);
    }

    private HttpOnNextListener<Object> confirmListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {

            view.showOrderCancelled(orderNo, orderDetail.getUserName());
        }
    };

    private HttpOnNextListener<MyOrderDetailBean> detailListener = new HttpOnNextListener<MyOrderDetailBean>() {

        @Override
        public void onNext(MyOrderDetailBean bean) {
            // Kept for the click handlers and for the user name passed to showOrderCancelled.
            orderDetail = bean;
            view.showOrderDetail(bean);
        }
    };

    @Override
    public void start() {
        // Sends the same request as loadOrderDetail, so each start refreshes the stored detail.
        myOrderModel.loadOrderDetail(detailListener, orderId);
    }
}
