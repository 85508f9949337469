/*
 * Shows one order's details and turns its status into the labels and actions of three bottom
 * buttons. The presenter comes in through setPresenter, handles clicks on the copy and call views,
 * and calls back into showOrderDetail, openRefundResult, showOrderCancelled,
 * showCancelReasonDialog and callPhone. showOrderDetail fills every label, the goods list and the
 * three button listeners from one MyOrderDetailBean, and stores the price text that the refund
 * screens later read. initData attaches listeners to views found in initViews, registers with
 * EventBus, and onDestroy unregisters. An evaluation-success event makes the presenter reload the
 * detail.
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
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.OrderDetailView3;
import xywg.garbage.user.presenter2.MyOrderPresenter;
import xywg.garbage.user.util.CartCache;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;
import xywg.garbage.user.view.activity.WaybillNumberActivity;

public class MyOrderDetailFragment extends BaseFragment implements OrderDetailView3 {

    /**
     * Assigned only through setPresenter with a non-null value. loadData skips start while it is
     * null, but the button listeners and the event handler call it without a check.
     */
    private MyOrderPresenter presenter;

    private View rootView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private TextView orderStatus;
    private TextView orderStatusContent;
    private TextView usedIntegral;
    private TextView applyAddress;
    private TextView phoneAndNameText;
    private TextView addressText;
    private TextView areaText;
    private TextView personJobContent;
    private TextView orderCode;
    private TextView placeOrderTime;
    private TextView payTime;
    private TextView receiveGoodsType;
    private TextView receiveGoodsTimeTxt;
    private TextView receiveGoodsTime;
    private TextView goodsTotalMoney;
    private TextView exchangePayText;
    private TextView goodsDiscountTotalMoney;
    private TextView goodsFareMoney;
    private TextView remarkTxt;
    private TextView handleTime;
    private TextView copyButton;
    private RecyclerView goodsRecyclerView;
    private RelativeLayout personLayout;
    private LinearLayout callPhoneLayout;
    private FrameLayout backImage;
    /**
     * Stays null until showOrderDetail runs. It holds the score-plus-money text that the refund
     * screens receive as plain text.
     */
    private SpannableStringBuilder priceSpannable;//组合价

    public static MyOrderDetailFragment newInstance() {
        return new MyOrderDetailFragment();
    }

    @Override
    protected void initViews() {
        personLayout = rootView.findViewById(R.id.recycler_person_layout);
        firstButton = rootView.findViewById(R.id.button_1);
        secondButton = rootView.findViewById(R.id.button_2);
        thirdButton = rootView.findViewById(R.id.button_3);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);

        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
        backImage = rootView.findViewById(R.id.back_image);
        orderStatus = rootView.findViewById(R.id.order_status);
        orderStatusContent = rootView.findViewById(R.id.order_status_content);
        personJobContent = rootView.findViewById(R.id.person_job_content);
        areaText = rootView.findViewById(R.id.area_text);
        addressText = rootView.findViewById(R.id.address_text);
        phoneAndNameText = rootView.findViewById(R.id.phone_and_name_edit);
        orderCode = rootView.findViewById(R.id.order_code);
        copyButton = rootView.findViewById(R.id.copy_btn);
        placeOrderTime = rootView.findViewById(R.id.place_order_time);
        payTime = rootView.findViewById(R.id.pay_time);
        receiveGoodsType = rootView.findViewById(R.id.receive_goods_type);
        receiveGoodsTimeTxt = rootView.findViewById(R.id.receive_goods_time_txt);
        receiveGoodsTime = rootView.findViewById(R.id.receive_goods_time);
        goodsTotalMoney = rootView.findViewById(R.id.goods_total_money);
        goodsFareMoney = rootView.findViewById(R.id.goods_fare_money);
        usedIntegral = rootView.findViewById(R.id.used_integral);
        remarkTxt = rootView.findViewById(R.id.remark_txt);
        handleTime = rootView.findViewById(R.id.handle_time);
        goodsDiscountTotalMoney = rootView.findViewById(R.id.goods_discount_total_money);
    }

    @Override
    protected void initData() {
        // Registering the same subscriber twice makes EventBus throw, so the check lets initData
        // run again without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyAddress = (TextView) rootView.findViewById(R.id.apply_address);//店家名称
        goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
        //设定线性布局管理者
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        backImage.setOnClickListener(view -> activity.finish());

        // The presenter itself is the click listener, so it must already be set when initData
        // runs. If it is still null, these two views get no listener.
        copyButton.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is kept in a field because initViews and initData look up every child view
        // through it. It is not attached to the container here.
        rootView = inflater.inflate(R.layout.fragment_my_order_detail, container, false);
        return rootView;
    }

    @Override
    public void callPhone(String phone) {//拨打电话
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    public void showOrderCancelled(String orderNo, String userName) {//取消订单成功
        // After a cancel succeeds, the refund result screen opens with type 0 and empty info. The
        // second button is then turned into "order again", and a cancel event is posted for other
        // subscribers.
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setText("再次下单");
        EventBus.getDefault().post(new EventBusCancelOrderBean("取消订单成功"));
    }

    @Override
    public void setPresenter(MyOrderPresenter presenter) {
        // A null argument is ignored, so any presenter set earlier stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showOrderDetail(MyOrderDetailBean bean) {//获取订单详情展示
        double score = bean.getScore();
        // The amount paid is the discounted exchange price plus the discounted delivery fee. For
        // example, 12.5 + 3.0 gives 15.5, shown together with the score.
        double money = bean.getDiscountedExchangePrice() + bean.getDiscountedExpressMoney();
        SpannableStringBuilder builder = PriceFormatter2.formatPrice(score, money, "#EE5252",
                "#EE5252");
        // Kept in a field because the refund button and openRefundResult send its plain text to
        // the next screen; both rely on showOrderDetail having run first.
        priceSpannable = PriceFormatter2.formatMixedPrice(score, money, "#EE5252",
                "#EE5252");
        if (builder != null) {
            // The styled text is kept here, while the two totals below are set through toString
            // and lose their colour spans.
            exchangePayText.setText(builder);
        }
        //商品总价
        SpannableStringBuilder builder2 = PriceFormatter2.
                formatPrice(score, bean.getOrderMoney(), "#EE5252", "#EE5252");
        if (builder2 != null)
            goodsTotalMoney.setText(builder2.toString());

        //优惠总价
        SpannableStringBuilder builder3 = PriceFormatter2.
                formatPrice(score, bean.getExchangePriceAfterDiscount(), "#EE5252", "#EE5252");
        if (builder3 != null)
            goodsDiscountTotalMoney.setText(builder3.toString());

        applyAddress.setText(bean.getMerchantName());
        // Tapping a goods row opens its detail screen. The commodity id is read from the bean's
        // product list at the tapped position.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(activity, "0", bean.getProductList(), true);
        orderGoodsAdapter.setOnClickItemListener(postion -> {
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            intent.putExtra("key_item_id", bean.getProductList().get(postion).getCommodityId());
            startActivity(intent);
        });
        goodsRecyclerView.setAdapter(orderGoodsAdapter);
        // Codes as the inline comments give them: 0 waiting for exchange, 1 completed, 2 refund.
        // Any other value gets the cancel label and the cancel-dialog branch of the click handler
        // below.
        int status = bean.getStatus();
        if (status == 1) {//已完成
            if (bean.getEvaluateStatus() == 0) {//0.未评价，1.已评价
                firstButton.setText("发表评价");
            } else
                firstButton.setText("查看评价");

        } else if (status == 2)
            firstButton.setText("退款详情");
        else
            firstButton.setText("取消订单");

        secondButton.setText("再次下单");
        // The waybill button appears only for method 2, which the receive-type labels below show
        // as express. Even then it is hidden when the order is in refund status.
        thirdButton.setVisibility(bean.getMethod() == 2 && status != 2 ? View.VISIBLE : View.GONE);
        // The listener captures status and bean from this call. For status 0 it only asks the
        // presenter to check the order with its code, id and merchant phone; the presenter decides
        // what to open next.
        firstButton.setOnClickListener(view -> {
            if (status == 0) {//待兑换
                presenter.checkOrderStatus(bean.getCode(), bean.getId(), bean.getMerchantTel());
            } else {
                Intent intent;
                if (status == 1) {//已完成
                    if (bean.getEvaluateStatus() == 0) {//0.未评价，1.已评价
                        intent = new Intent(activity, EvaluateGoodsActivity.class);
                    } else
                        intent = new Intent(activity, GoodsEvaluationDetailActivity.class);

                    // The type is set on the bean before it is handed to the evaluate or
                    // view-evaluation screen.
                    bean.setType("0");
                    intent.putExtra("key_bean", bean);

                } else if (status == 2) {//退款
                    intent = new Intent(activity, RefundResultActivity.class);
                    intent.putExtra("key_type", 1);
                    // Refund details receive only the price text; openRefundResult also appends a
                    // reason.
                    intent.putExtra("key_info", priceSpannable.toString());
                    intent.putExtra("key_order_type", 0);
                } else {//取消订单
                    //是活动商品不能取消订单
                    if ("1".equals(bean.getIsActivity())) {
                        onMessage("活动商品不能取消订单");
                        return;
                    }
                    //弹窗
                    showCancelReasonDialog(bean.getId());
                    return;
                }
                startActivity(intent);
            }
        });

        // "Order again" rebuilds the order as a cart store and opens the cart. Activity goods are
        // rejected first.
        secondButton.setOnClickListener(view -> {
            //是活动商品不能再次下单
            if ("1".equals(bean.getIsActivity())) {
                onMessage("活动商品不能再次下单");
                return;
            }


            SaveStoreBean saveStoreBean = new SaveStoreBean();
            saveStoreBean.setMerchantId(bean.getMerchantId());
            saveStoreBean.setExpressMoney(bean.getExpressMoney());
            saveStoreBean.setMerchantAddress(bean.getMerchantAddress());
            saveStoreBean.setMerchantName(bean.getMerchantName());
            saveStoreBean.setMoneyFree(bean.getMoneyFree());
            List<SaveGoodsBean> list = new ArrayList<>();
            List<MyOrderGoodsBean> beanList = bean.getProductList();
            // Each product becomes a SaveGoodsBean with its own quantity, score, price, property
            // and commodity id, but with the order-level delivery method.
            for (MyOrderGoodsBean goodsBean : beanList) {
                SaveGoodsBean saveGoodsBean = new SaveGoodsBean();
                saveGoodsBean.setQuantity(goodsBean.getQuantity());
                saveGoodsBean.setExchangeScore(goodsBean.getScore());
                saveGoodsBean.setExchangePrice(goodsBean.getExchangeMoney());
                saveGoodsBean.setPropertyId(goodsBean.getPropertyId());
                saveGoodsBean.setCommodityId(goodsBean.getCommodityId());
                saveGoodsBean.setDeliveryMethod(bean.getMethod());
                list.add(saveGoodsBean);
            }
            saveStoreBean.setProductList(list);
            CartCache.addStore(saveStoreBean);
            Intent intent = new Intent(activity, ShoppingCartActivity.class);
            startActivity(intent);
        });

        // Builds the delivery summary for the waybill screen. Each non-empty part is followed by a
        // space, and the phone is masked.
        thirdButton.setOnClickListener(view -> {
            Intent intent = new Intent(activity, WaybillNumberActivity.class);
            intent.putExtra("key_coupon_order_id", bean.getId());
            StringBuilder builder1 = new StringBuilder();
            if (bean.getProvinceName() != null && !"".equals(bean.getProvinceName())) {
                builder1.append(bean.getProvinceName());
                builder1.append(" ");
            }
            if (bean.getVillageName() != null && !"".equals(bean.getVillageName())) {
                builder1.append(bean.getVillageName());
                builder1.append(" ");
            }
            if (bean.getAddress() != null && !"".equals(bean.getAddress())) {
                builder1.append(bean.getAddress());
                builder1.append(" ");
            }
            if (bean.getUserName() != null && !"".equals(bean.getUserName())) {
                builder1.append(bean.getUserName());
                builder1.append(" ");
            }
            if (bean.getUserTel() != null && !"".equals(bean.getUserTel())) {
                // Keeps the first three digits and everything from index 7. For example,
                // 13812345678 becomes 138****5678. A number shorter than 7 characters makes
                // substring throw.
                builder1.append(bean.getUserTel().substring(0, 3));
                builder1.append("****");
                builder1.append(bean.getUserTel().substring(7));
            }
            intent.putExtra("key_address", builder1.toString());
            intent.putExtra("key_phone_number", bean.getMerchantTel());
            startActivity(intent);
        });


        // orderTitle stays empty except for completed orders. Any status other than 0 and 1 is
        // shown as cancelled, with the cancel remark or an empty reason.
        String orderTitle = "";
        String orderStr = "";
        String txt = "";
        int method = bean.getMethod();
        if (status == 0) {//待兑换:0
            txt = "待兑换";
            if (method == 1) {
                orderStr = "您已完成付款，请前往商家兑换";
            } else {
                orderStr = "您已完成付款，请等待商家配送";
            }
            personLayout.setVisibility(View.GONE);
        } else if (status == 1) {//已完成:1
            txt = "已完成";
            orderTitle = bean.getMerchantName() + " 为您的商品进行本次配送";
            orderStr = "您的订单已签收，感谢您在示例商城下单，欢迎您再次光临！";
            // The delivery-person section is shown only for a completed order that was not
            // self-pickup (method 1).
            if (method == 1) {
                personLayout.setVisibility(View.GONE);
            } else {
                personLayout.setVisibility(View.VISIBLE);
            }
        } else {//已取消
            txt = "已取消";
            orderStr = "取消原因：" + (bean.getCancelRemarks() == null ? "" : bean.getCancelRemarks());
            personLayout.setVisibility(View.GONE);
        }
        orderStatus.setText(txt);
        orderStatusContent.setText(orderStr);
        personJobContent.setText(orderTitle);


        // For self-pickup, the merchant's address, name and phone are shown. Otherwise the user's
        // area, village and address are shown with a masked phone.
        if (method == 1) {
            addressText.setText(bean.getMerchantAddress());
            String name = bean.getMerchantName();
            phoneAndNameText.setText(String.format("%s %s", name, bean.getMerchantTel()));
        } else {
            areaText.setText(bean.getProvinceName());
            addressText.setText(String.format("%s%s",
                    bean.getVillageName() == null ? "" : bean.getVillageName(),
                    bean.getAddress()));
            String phone = bean.getUserTel();
            // Keeps the first three and the last four characters. For example, 13812345678 becomes
            // 138****5678. A phone shorter than four characters makes substring throw.
            String phoneStr = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
            String name = bean.getUserName();
            phoneAndNameText.setText(String.format("%s %s", name, phoneStr));
        }

        orderCode.setText(bean.getCode());
        placeOrderTime.setText(bean.getCreateTime());
        payTime.setText(bean.getExchangeTime());

        // Method 1 is labelled self-pickup and 3 door delivery. Every other method is labelled
        // express and uses the delivery-time caption.
        String tip = "";
        if (method == 1) {
            receiveGoodsType.setText("自提");
            tip = "预计自提时间：";
        } else {
            tip = "预计配送时间：";
            if (method == 3) {
                receiveGoodsType.setText("送货上门");
            } else {
                receiveGoodsType.setText("快递");
            }
        }
        receiveGoodsTimeTxt.setText(tip);

        // The planned time is shown only when both the date and the period are present; otherwise
        // the field is cleared.
        if (bean.getTimePlan() != null && bean.getTimePlanPeriod() != null) {
            receiveGoodsTime.setText(bean.getTimePlan() + " " + bean.getTimePlanPeriod());
        } else
            receiveGoodsTime.setText("");
        double fare = bean.getExpressMoney();
        // Casting drops the fraction, so a mismatch means the fee has decimals. For example, 5.0
        // casts to 5 and shows "5元", while 5.5 casts to 5 and shows "5.5元".
        int intFare = (int) fare;//先将double值强制转换为int
        String str = "";
        if (intFare != fare) str = String.valueOf(fare);//说明double有小数位
        else str = String.valueOf(intFare);

        goodsFareMoney.setText(str + "元");//运费

        // Shows the deducted money followed by the score in brackets, for example "3.0元(300.0积分)".
        usedIntegral.setText(bean.getDeductMoney() + "元(" + bean.getScore() + "积分)");
        remarkTxt.setText(bean.getPlanRemarks());
        handleTime.setText(bean.getHandleTime());
    }


    @Override
    public void openRefundResult(OrderStatusBean bean, int orderId, String merchantTel) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_type", bean.getStatus());
        intent.putExtra("key_coupon_order_id", orderId);
        intent.putExtra("key_order_type", 0);
        intent.putExtra("key_info", priceSpannable.toString() + "#" + bean.getReason());

        startActivity(intent);
    }

    @Override
    public void showCancelReasonDialog(int orderId) {
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onConfirm(String conect) {
                presenter.confirmOrder(orderId, conect);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration from initData, so the event bus stops delivering to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread after an evaluation succeeds. It reloads the detail so the button
     * label can switch from posting to viewing an evaluation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvaluateSuccessBean bean) {
        presenter.loadOrderDetail();
    }
}
