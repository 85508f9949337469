/*
 * Drives a home-making order detail page through GarbageRequestHelper. start and loadOrderDetail
 * fetch the detail, which detailListener stores in orderDetail and shows. The copy and call
 * buttons and the cancel reply read that stored detail, so they rely on a detail reply having
 * arrived first. confirmOrder sends a cancel request and completeOrder a confirm request.
 * checkOrderStatus asks for a refund status and lets the view choose between a cancel-reason
 * dialog and a refund result.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeMakingOrderPresenterContract;
import xywg.garbage.user.contract.HomeMakingOrderView;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.request.GarbageRequestHelper;

public class HomeMakingOrderPresenter extends BasePresenter implements HomeMakingOrderPresenterContract, View.OnClickListener {

    private HomeMakingOrderView view;

    private GarbageRequestHelper orderModel;

    private int orderId;

    /**
     * Set by confirmOrder so the reply handler can pass it to the view.
     */
    private String orderNo;

    private HomeMakingOrderDetailBean orderDetail;

    public HomeMakingOrderPresenter(Context context, int orderId, HomeMakingOrderView view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        this.view.setPresenter(this);
        if (orderModel == null) {
            orderModel = new GarbageRequestHelper(context);
        }
    }

    /**
     * Sends cancelHomeMakingOrder. On success, confirmListener reports a cancelled order with
     * orderNo and the user name from the stored detail.
     */
    public void confirmOrder(int orderId, String orderNo) {
        this.orderNo = orderNo;
        orderModel.cancelHomeMakingOrder(confirmListener, orderId, orderNo);
    }

    /**
     * status and cancelReason come from the caller and reach the view unchanged. Only the reply's
     * own status chooses the branch.
     */
    public void checkOrderStatus(String orderNo, final int status, final String cancelReason) {
        orderModel.getRefundStatus(new HttpOnNextListener<OrderStatusBean>() {

            @Override
            public void onNext(OrderStatusBean bean) {

                // A status of -1 only asks the view for a cancel reason. Any other
                // value passes the full result on with the status and the cancel reason.
                if (bean.getStatus() == -1) {

                    view.showCancelReasonDialog(status);
                } else {

                    view.openRefundResult(bean, status, cancelReason);
                }
            }
        }, orderNo);
    }

    /**
     * Sends confirmHomeMakingOrder. On success the view's onConfirmSuccess is called, with no data
     * taken from the reply.
     */
    public void completeOrder(int orderId) {
        orderModel.confirmHomeMakingOrder(completeListener, orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_btn:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order code from the stored detail to the clipboard under the label
                // CodeCopy.
                cmb.setPrimaryClip(ClipData.newPlainText("CodeCopy", orderDetail.getCode()));
                view.onMessage("复制成功");
                break;
            case R.id.call_phone_layout:
                // Takes the dispatch phone number from the stored detail.
                view.callPhone(orderDetail.getDispatchTel());
                break;
        }
    }

    public void loadOrderDetail() {
        orderModel.getHomeMakingOrderDetail(detailListener, orderId);
    }

    private HttpOnNextListener<Object> confirmListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {

            view.onCancelOrderSuccess(orderNo, orderDetail.getUserName());
        }
    };

    private HttpOnNextListener<HomeMakingOrderDetailBean> detailListener = new HttpOnNextListener<HomeMakingOrderDetailBean>() {

        @Override
        public void onNext(HomeMakingOrderDetailBean bean) {
            orderDetail = bean;
            view.showOrderDetail(bean);
        }
    };

    private HttpOnNextListener<Object> completeListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {

            view.onConfirmSuccess();
        }
    };

    @Override
    public void start() {
        orderModel.getHomeMakingOrderDetail(detailListener, orderId);
    }
}
