/*
 * Shows one order's details and the actions the user can take on it. An OrderDetailPresenter loads
 * the data and calls back through OrderDetailView2. showOrderDetail renders everything from a
 * MyOrderDetailBean: status text, delivery address, prices and times. It also rebinds the three
 * action buttons, whose visibility and handlers depend on the order status and delivery method.
 * Cancelling goes through a reason dialog to the presenter. onCancelOrderSuccess then reveals the
 * reorder button and posts an EventBusCancelOrderBean. Evaluation results arrive over EventBus and
 * trigger a presenter refresh, while copy and call taps go straight to the presenter.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.OrderDetailView2;
import xywg.garbage.user.presenter2.OrderDetailPresenter;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.util.CartCache;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;
import xywg.garbage.user.view.activity.WaybillNumberActivity;

public class MyOrderDetailFragment2 extends BaseFragment implements OrderDetailView2 {
    private RecyclerView goodsRecyclerView;
    private OrderDetailPresenter presenter;
    
    /**
     * Acts as cancel, write-evaluation or view-evaluation depending on order status, and is hidden
     * for cancelled orders.
     */
    private TextView mainButton;
    /**
     * Hidden at the start of every showOrderDetail call. Only onCancelOrderSuccess makes it
     * visible.
     */
    private TextView reorderButton;
    /**
     * Visible only for express orders (method 2) that are not cancelled.
     */
    private TextView waybillButton;
    
    /**
     * Set by createView. initViews and initData look up every view from it.
     */
    private View rootView;
    private LinearLayout callPhoneLayout;
    private RelativeLayout personLayout;
    private FrameLayout backImage;
    private TextView orderStatusText;
    private TextView orderStatusContentText;
    private TextView personJobContentText;
    private TextView areaText;
    private TextView addressText;
    private TextView phoneAndNameText;
    private TextView applyAddressText;
    private TextView exchangePayText;

    private TextView orderCodeText;
    private TextView copyButton;
    private TextView placeOrderTimeText;
    private TextView payTimeText;
    private TextView receiveGoodsTypeText;
    private TextView receiveGoodsTimeTitleText;
    private TextView receiveGoodsTimeText;

    private TextView goodsTotalMoneyText;
    private TextView goodsFareMoneyText;
    private TextView remarkText;
    private TextView handleTimeText;

    private LinearLayout usedIntegralLayout;
    private LinearLayout discountIntegralLayout;

    public static MyOrderDetailFragment2 newInstance() {
        return new MyOrderDetailFragment2();
    }

    @Override
    protected void initViews() {
        personLayout = rootView.findViewById(R.id.recycler_person_layout);
        mainButton = rootView.findViewById(R.id.button_1);
        reorderButton = rootView.findViewById(R.id.button_2);
        waybillButton = rootView.findViewById(R.id.button_3);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
        backImage = rootView.findViewById(R.id.back_image);
        orderStatusText = rootView.findViewById(R.id.order_status);
        orderStatusContentText = rootView.findViewById(R.id.order_status_content);
        personJobContentText = rootView.findViewById(R.id.person_job_content);
        areaText = rootView.findViewById(R.id.area_text);
        addressText = rootView.findViewById(R.id.address_text);
        phoneAndNameText = rootView.findViewById(R.id.phone_and_name_edit);
        orderCodeText = rootView.findViewById(R.id.order_code);
        copyButton = rootView.findViewById(R.id.copy_btn);
        placeOrderTimeText = rootView.findViewById(R.id.place_order_time);
        payTimeText = rootView.findViewById(R.id.pay_time);
        receiveGoodsTypeText = rootView.findViewById(R.id.receive_goods_type);
        receiveGoodsTimeTitleText = rootView.findViewById(R.id.receive_goods_time_txt);
        receiveGoodsTimeText = rootView.findViewById(R.id.receive_goods_time);

        goodsTotalMoneyText = rootView.findViewById(R.id.goods_total_money);
        goodsFareMoneyText = rootView.findViewById(R.id.goods_fare_money);
        remarkText = rootView.findViewById(R.id.remark_txt);
        handleTimeText = rootView.findViewById(R.id.handle_time);

        usedIntegralLayout = rootView.findViewById(R.id.used_integral_layout);
        discountIntegralLayout = rootView.findViewById(R.id.discount_integral_layout);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These two views are looked up here rather than in initViews, so showOrderDetail depends
        // on initData having run first.
        applyAddressText = rootView.findViewById(R.id.apply_address);
        goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        backImage.setOnClickListener(v -> activity.finish());
        // The presenter handles the copy and call taps itself, so it must be set before initData
        // for these listeners to be non-null.
        copyButton.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);

        // Both points layouts are hidden once here, and nothing in this class shows them again.
        usedIntegralLayout.setVisibility(View.GONE);
        discountIntegralLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return rootView = inflater.inflate(R.layout.fragment_my_order_detail, parent, false);
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    public void onCancelOrderSuccess(String orderNo, String userName) {
        // Opens the refund result screen, reveals the reorder button and broadcasts the cancel so
        // other subscribers can refresh.
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);
        // Stays visible only until the next showOrderDetail call, which hides it again.
        reorderButton.setVisibility(View.VISIBLE);
        reorderButton.setText("再次下单");

        EventBus.getDefault().post(new EventBusCancelOrderBean("取消订单成功"));
    }

    @Override
    public void setPresenter(OrderDetailPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showOrderDetail(MyOrderDetailBean myOrderDetailBean) {
        applyAddressText.setText(myOrderDetailBean.getMerchantName());

        // Tapping a goods row opens its detail page, using the commodity id at that position in
        // the same product list the adapter shows.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(activity, "1", myOrderDetailBean.getProductList(), true);
        orderGoodsAdapter.setOnClickItemListener(position -> {
            Intent in = new Intent(activity, ActivityGoodsDetailActivity.class);
            in.putExtra("key_item_id", myOrderDetailBean.getProductList().get(position).getCommodityId());
            startActivity(in);
        });
        goodsRecyclerView.setAdapter(orderGoodsAdapter);

        int paymentType = myOrderDetailBean.getMethod(); //1:自提 2:快递 3:送货上门
        int orderStatus = myOrderDetailBean.getStatus(); //交易状态  0 待处理 1 交易成功 2 交易取消

        // 设置主要按钮，用于取消订单、发表评价、查看评价
        if (orderStatus == 2) { // 订单已取消时不显示按钮
            mainButton.setVisibility(View.GONE);
        } else {
            mainButton.setVisibility(View.VISIBLE);
            if (orderStatus == 1) { //已完成
                if (myOrderDetailBean.getEvaluateStatus() == 0) {
                    mainButton.setText("发表评价");
                } else {
                    mainButton.setText("查看评价");
                }
            } else {
                mainButton.setText("取消订单");
            }
        }

        // 再次下单按钮默认隐藏，取消订单成功后显示
        reorderButton.setVisibility(View.GONE);
        // The text is reset each time, and the button only becomes visible through
        // onCancelOrderSuccess after a cancel.
        reorderButton.setText("再次下单");

        // 设置查看物流按钮
        waybillButton.setVisibility(paymentType == 2 && orderStatus != 2 ? View.VISIBLE : View.GONE);

        // The handler uses the orderStatus captured for this render. Status 1 opens an evaluation
        // screen. Any other status reaching here (the button is hidden for 2) goes to the cancel
        // path. On that path, activity goods (isActivity "1") are refused with a message instead
        // of opening the dialog. Each render replaces this listener.
        mainButton.setOnClickListener(v -> {
            if (orderStatus == 1) { //已完成
                Intent in;
                if (myOrderDetailBean.getEvaluateStatus() == 0) { // 未评价
                    in = new Intent(activity, EvaluateGoodsActivity.class);
                } else {
                    in = new Intent(activity, GoodsEvaluationDetailActivity.class);
                }
                // The bean is marked with type "1" before it is passed to either evaluation
                // screen.
                myOrderDetailBean.setType("1");
                in.putExtra("key_bean", myOrderDetailBean);
                startActivity(in);
            } else if ("1".equals(myOrderDetailBean.getIsActivity())) {
                onMessage("活动商品不能取消订单");
            } else {
                showCancelReasonDialog(myOrderDetailBean.getId());
            }
        });

        // Reorder copies the merchant's id, name, address, express fee and free-shipping amount
        // into a new SaveStoreBean. Activity goods are refused before anything is built.
        reorderButton.setOnClickListener(v -> {
            if ("1".equals(myOrderDetailBean.getIsActivity())) {
                onMessage("活动商品不能再次下单");
            } else {
                SaveStoreBean store = new SaveStoreBean();
                store.setMerchantId(myOrderDetailBean.getMerchantId());
                store.setExpressMoney(myOrderDetailBean.getExpressMoney());
                store.setMerchantAddress(myOrderDetailBean.getMerchantAddress());
                store.setMerchantName(myOrderDetailBean.getMerchantName());
                store.setMoneyFree(myOrderDetailBean.getMoneyFree());
                List<SaveGoodsBean> goodsList = new ArrayList<>();
                // Each ordered product becomes a cart entry with its quantity, score, exchange
                // money, property id and commodity id. The order's single delivery method is
                // applied to every item.
                for (MyOrderGoodsBean bean : myOrderDetailBean.getProductList()){
                    SaveGoodsBean goods = new SaveGoodsBean();
                    goods.setQuantity(bean.getQuantity());
                    goods.setExchangeScore(bean.getScore());
                    goods.setExchangePrice(bean.getExchangeMoney());
                    goods.setPropertyId(bean.getPropertyId());
                    goods.setCommodityId(bean.getCommodityId());
                    goods.setDeliveryMethod(myOrderDetailBean.getMethod());
                    goodsList.add(goods);
                }
                store.setProductList(goodsList);
                // The rebuilt store is added to CartCache before the shopping cart screen is
                // opened.
                CartCache.addStore(store);
                Intent intent = new Intent(activity, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });

        // Opens the waybill screen with the order id, the merchant phone and a one-line buyer
        // address assembled below.
        waybillButton.setOnClickListener(v -> {
            Intent in;
            in = new Intent(activity, WaybillNumberActivity.class);
            in.putExtra("key_coupon_order_id", myOrderDetailBean.getId());
            StringBuilder sb = new StringBuilder();
            // Province, village, address and user name are each appended with a trailing space,
            // but only when non-null and non-empty. For example, province A, an empty village,
            // address B and name C give "A B C ".
            if (myOrderDetailBean.getProvinceName() != null && !"".equals(myOrderDetailBean.getProvinceName())) {
                sb.append(myOrderDetailBean.getProvinceName());
                sb.append(" ");
            }
            if (myOrderDetailBean.getVillageName() != null && !"".equals(myOrderDetailBean.getVillageName())) {
                sb.append(myOrderDetailBean.getVillageName());
                sb.append(" ");
            }
            if (myOrderDetailBean.getAddress() != null && !"".equals(myOrderDetailBean.getAddress())) {
                sb.append(myOrderDetailBean.getAddress());
                sb.append(" ");
            }
            if (myOrderDetailBean.getUserName() != null && !"".equals(myOrderDetailBean.getUserName())) {
                sb.append(myOrderDetailBean.getUserName());
                sb.append(" ");
            }
            if (myOrderDetailBean.getUserTel() != null && !"".equals(myOrderDetailBean.getUserTel())) {
                // The phone is masked by keeping the first three characters and everything from
                // index 7. An 11-digit "12345678901" becomes "123****8901". A value shorter than
                // seven characters makes substring throw.
                sb.append(myOrderDetailBean.getUserTel().substring(0, 3));
                sb.append("****");
                sb.append(myOrderDetailBean.getUserTel().substring(7));
            }
            in.putExtra("key_address", sb.toString());
            in.putExtra("key_phone_number", myOrderDetailBean.getMerchantTel());
            startActivity(in);
        });

        String orderStatusStr;
        String orderStatusContentStr;
        String personJobContentStr;

        // Status 0 shows as waiting for exchange, with the hint chosen by pickup versus delivery.
        // Status 1 shows as completed. Any other value, including 2, shows as cancelled with the
        // cancel reason, where a null reason becomes an empty string.
        if (orderStatus == 0) {
            if (paymentType == 1) {
                orderStatusContentStr = "您已完成付款，请前往商家兑换";
            } else {
                orderStatusContentStr = "您已完成付款，请等待商家配送";
            }
            personLayout.setVisibility(View.GONE);
            orderStatusStr = "待兑换";
            personJobContentStr = "";
        } else if (orderStatus == 1) {
            String merchantName = myOrderDetailBean.getMerchantName();
            // Long merchant names are cut to five characters plus an ellipsis: "ABCDEFG" becomes
            // "ABCDE...".
            if (merchantName.length() > 5) {
                merchantName = merchantName.substring(0, 5) + "...";
            }
            personJobContentStr = merchantName + " 为您的商品进行本次配送";
            // The delivery-person row is shown only for completed orders that are not pickup. The
            // status 0 and cancelled branches always hide it.
            if (paymentType == 1) {
                personLayout.setVisibility(View.GONE);
            } else {
                personLayout.setVisibility(View.VISIBLE);
            }
            orderStatusContentStr = "您的订单已签收，感谢您在示例平台下单，欢迎您再次光临！";
            orderStatusStr = "已完成";
        } else {
            String cancelRemarks = myOrderDetailBean.getCancelRemarks() == null ? "" : myOrderDetailBean.getCancelRemarks();
            orderStatusContentStr = "取消原因：" + cancelRemarks;
            personLayout.setVisibility(View.GONE);
            orderStatusStr = "已取消";
            personJobContentStr = "";
        }

        orderStatusText.setText(orderStatusStr);
        orderStatusContentText.setText(orderStatusContentStr);
        personJobContentText.setText(personJobContentStr);

        // Pickup orders show the merchant's address, name and phone. Every other method shows the
        // buyer's province, village and address, and a masked buyer phone.
        if (paymentType == 1) {
            addressText.setText(myOrderDetailBean.getMerchantAddress());
            phoneAndNameText.setText(String.format("%s %s", myOrderDetailBean.getMerchantName(), myOrderDetailBean.getMerchantTel()));
        } else {
            areaText.setText(myOrderDetailBean.getProvinceName());
            addressText.setText(String.format("%s%s", myOrderDetailBean.getVillageName(), myOrderDetailBean.getAddress()));
            String phoneNumber = myOrderDetailBean.getUserTel();
            // Here the mask keeps the last four characters counted from the end, so "12345678901"
            // also gives "123****8901". A null phone, or one shorter than four characters, would
            // throw.
            phoneAndNameText.setText(String.format("%s %s", myOrderDetailBean.getUserName(), phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4)));
        }

        double totalScore = myOrderDetailBean.getScore();
        double totalMoney = myOrderDetailBean.getDiscountedExchangePrice();
        double feeMoney = myOrderDetailBean.getExpressMoney();
        // The headline price adds the express fee to the discounted goods money under the same
        // score. For example, money 30 plus fee 5 shows 35, while the goods total below omits the
        // fee.
        SpannableStringBuilder ssb = PriceFormatter2.formatPrice(totalScore, totalMoney + feeMoney, "#EE5252", "#EE5252");
        if (ssb != null) {
            exchangePayText.setText(ssb); //商品总价加运费
        }
        ssb = PriceFormatter2.formatPrice(totalScore, totalMoney, "#EE5252", "#EE5252");
        if (ssb != null) {
            // toString drops the color spans, so the goods total is shown as plain text.
            goodsTotalMoneyText.setText(ssb.toString()); //商品总价
        }
        orderCodeText.setText(myOrderDetailBean.getCode()); //订单编号
        placeOrderTimeText.setText(myOrderDetailBean.getCreateTime()); //下单时间
        payTimeText.setText(myOrderDetailBean.getExchangeTime()); //兑换时间

        // Method 1 shows pickup with a pickup-time title. Method 3 shows home delivery. Any other
        // value, including 2, shows express. Both non-pickup cases use the delivery-time title.
        if (paymentType == 1) {
            receiveGoodsTypeText.setText("自提"); //配送方式
            receiveGoodsTimeTitleText.setText("预计自提时间："); //日期标题
        } else {
            receiveGoodsTimeTitleText.setText("预计配送时间："); //日期标题
            if (paymentType == 3) {
                receiveGoodsTypeText.setText("送货上门");
            } else {
                receiveGoodsTypeText.setText("快递");
            }
        }
        // The planned time is shown only when both the date and the period are present. Otherwise
        // the field is cleared, so the text "null" never appears.
        if (myOrderDetailBean.getTimePlan() == null || myOrderDetailBean.getTimePlanPeriod() == null) {
            receiveGoodsTimeText.setText("");
        } else {
            receiveGoodsTimeText.setText(myOrderDetailBean.getTimePlan() + " " + myOrderDetailBean.getTimePlanPeriod()); //配送时间
        }
        double ysm = myOrderDetailBean.getExpressMoney();
        String yunsongMoney;
        // Uses the same whole-number trimming as elsewhere: a fee of 8.0 shows "8元", and 6.5 shows
        // "6.5元".
        if ((int) ysm == ysm) {
            yunsongMoney = String.valueOf((int) ysm);
        } else {
            yunsongMoney = String.valueOf(ysm);
        }
        goodsFareMoneyText.setText(yunsongMoney + "元");
        remarkText.setText(myOrderDetailBean.getPlanRemarks());//备注
        handleTimeText.setText(myOrderDetailBean.getHandleTime()); //实际兑换时间
    }

    /**
     * Confirming the dialog passes the order id and the typed reason to presenter.loadUserOrder.
     * Cancelling it does nothing.
     */
    public void showCancelReasonDialog(int orderId) {
        CancelReasonDialog cancelReasonDialog = new CancelReasonDialog(MyOrderDetailFragment2.this.getActivity(), "请填写取消原因");
        cancelReasonDialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {
                return;
            }

            @Override
            public void onConfirm(String remark) {
                presenter.loadUserOrder(orderId, remark);
            }
        });
        //显示
        cancelReasonDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initData, so a destroyed fragment no longer
        // receives evaluation events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvaluateSuccessBean bean) {
        // An evaluation made on another screen asks the presenter to refresh this order's details.
        presenter.refreshOrderDetail();
    }
}
