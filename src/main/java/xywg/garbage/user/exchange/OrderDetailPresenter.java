/*
 * Shows one order's details and handles confirming receipt, the status check and the call and copy
 * buttons. start and loadOrderDetail both fetch the detail for the constructor's orderId.
 * detailListener keeps the reply in orderDetail, which the click handlers and the receipt callback
 * read.
 */
package xywg.garbage.user.exchange;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.request.OrderDetailRequest;
import xywg.garbage.user.presenter2.BasePresenter;
import xywg.garbage.user.supermarket.contract.OrderDetailBaseView;
import xywg.garbage.user.supermarket.contract.OrderDetailView;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;

/**
 * 订单详情页面提交者
 */
public class OrderDetailPresenter extends BasePresenter implements OrderDetailBaseView, View.OnClickListener {

  private int orderId;
  private String orderNo;
  private OrderDetailView view;
  private MyOrderDetailBean orderDetail;
  private OrderDetailRequest orderDetailService;

  /**
   * Passes the user name from the last loaded detail, so the detail must have loaded before receipt
   * is confirmed.
   */
  private HttpOnNextListener<Object> confirmReceiptListener = new HttpOnNextListener<Object>() {

    @Override
    public void onNext(Object data) {
      view.onCancelOrderSuccess(orderNo, orderDetail.getUserName());
    }

  };

  private HttpOnNextListener<MyOrderDetailBean> detailListener = new HttpOnNextListener<MyOrderDetailBean>() {

    @Override
    public void onNext(MyOrderDetailBean data) {
      // Each load replaces the cached detail used by the phone and copy buttons.
      orderDetail = data;
      view.showOrderDetail(data);
    }

  };

  public OrderDetailPresenter(Context context, int orderId, OrderDetailView view) {
    super(context);
    this.view = view;
    this.orderId = orderId;

    view.setPresenter(this);

    if (orderDetailService == null) { orderDetailService = new OrderDetailRequest(context); }
  }

  /** 确认收货 */
  public void receiveOrder(int id, String orderNo) {
    // Receipt goes through cancelOrder with a final 1, as in OrderListPresenter; the number is
    // stored so confirmReceiptListener can report which order changed.
    this.orderNo = orderNo;
    orderDetailService.cancelOrder(confirmReceiptListener, id, orderNo, 1);
  }

  public void checkOrderStatus(String orderNo, int count, String dividerText) {
    // count and dividerText are only passed through to the view.
    orderDetailService.getOrderStatus(new HttpOnNextListener<OrderStatusBean>() {

      @Override
      public void onNext(OrderStatusBean data) {
        // Status -1 shows the cancel reason dialog instead of the refund result.
        if (data.getStatus() == -1) {
          view.showCancelReasonDialog(count);
          return;
        }
        view.openRefundResult(data, count, dividerText);
      }

    }, orderNo);
  }

  /** 载入订单详情 */
  public void loadOrderDetail(){
    orderDetailService.getOrderDetail(detailListener, orderId);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.call_phone_layout:
        // Both buttons read orderDetail, so they work only after a detail has loaded.
        view.callPhone(orderDetail.getMerchantTel());
        break;
      case R.id.copy_btn:
        // Copies the order's code as plain text under the label "CodeCopy".
        ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("CodeCopy", orderDetail.getCode());
        manager.setPrimaryClip(data);
        view.onMessage("复制成功");
        break;
    }
  }

  @Override
  public void start() {
    orderDetailService.getOrderDetail(detailListener, orderId);
  }

}
