/*
 * Shows one coupon order's details and lets the user act on it according to the order status. The
 * presenter calls showCouponOrderDetail with the order bean; it fills the header, codes and coupon
 * list, then calls bindDetail for prices, rules, remarks and the first action button. The
 * presenter also receives clicks on the copy, phone and store rows and calls back
 * openCouponUseRange, callPhone, openConfirmCouponOrder and openRefundResult. EventBus evaluation
 * or refund success events make the presenter reload the detail, which runs the same path again.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zxing.utils.QRCodeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponDetailView;
import xywg.garbage.user.presenter2.CouponOrderPresenter4;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;
import xywg.garbage.user.adapter.CouponCodeAdapter;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.CouponCodeBean;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.EventBusRefundSuccessBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.CouponEvaluationDetailActivity;
import xywg.garbage.user.view.activity.CouponUseRangeActivity;
import xywg.garbage.user.view.activity.EvaluateCouponActivity;
import xywg.garbage.user.view.activity.RefundDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

public class MyCouponOrderDetailFragment extends BaseFragment implements CouponDetailView{

    /**
     * The store row stays in its layout visibility until showCanUseStoreCount receives a positive
     * count.
     */
    private LinearLayout callPhoneLayout, canUseStoreLayout;

    private TextView canUseStoreCountText;
    private FrameLayout backImage;

    private TextView orderStatusText, orderStatusContentText, orderCodeText, copyButton;
    private TextView placeOrderTimeText, payTimeText, receiveGoodsTypeText, goodsTotalMoneyText, usedIntegralText;
    private TextView goodsDiscountTotalText, applyAddressText;
    private TextView button1, button2;

    /**
     * Plain text of the mixed price, saved by bindDetail. Both refund-result screens send it as
     * key_info, so it holds a value only after a detail has been bound.
     */
    private String discountInfo;
    private TextView handleTimeText;

    public static MyCouponOrderDetailFragment newInstance() {
        MyCouponOrderDetailFragment myCouponOrderDetailFragment = new MyCouponOrderDetailFragment();
        return myCouponOrderDetailFragment;
    }

    private View rootView;
    private CouponOrderPresenter4 presenter;
    private TextView effectiveTimeText, useRuleText, storeRemarkTitleText, storeRemarkText;
    //门店地址
    private TextView storeNameText, storeAddressText;
    private RecyclerView couponRecyclerView;
    private ImageView qrCodeImage, barCodeImage;
    private TextView faceValueText;

    private TextView exchangePayText;

    /**
     * Fills the price, points, validity, rule and remark views and sets button1's click action.
     * Called last by showCouponOrderDetail, so it runs on every refresh and replaces the earlier
     * listener.
     */
    private void bindDetail(final MyCouponOrderDetailBean bean) {

        applyAddressText.setText(bean.getMerchantName());

        BigDecimal bigDecimal = BigDecimal.valueOf(bean.getProductList().size());

        // Each amount goes through BigDecimal and back to double before PriceFormatter2 builds
        // red-coloured spans. The same score is paired with the order money, the discounted
        // exchange price and the price after discount.
        double score = BigDecimal.valueOf(bean.getScore()).doubleValue();
        double orderMoney = BigDecimal.valueOf(bean.getOrderMoney()).doubleValue();
        double exchangePrice = BigDecimal.valueOf(bean.getDiscountedExchangePrice()).doubleValue();

        SpannableStringBuilder spannableStringBuilder = PriceFormatter2.formatPrice(score, orderMoney, "#EE5252", "#EE5252");

        SpannableStringBuilder spannableStringBuilder2 = PriceFormatter2.formatPrice(score, exchangePrice, "#EE5252", "#EE5252");

        SpannableStringBuilder spannableStringBuilderDiscount = PriceFormatter2.formatMixedPrice(score, exchangePrice, "#EE5252", "#EE5252");


        // The price after discount is cut, not rounded, to two decimals: 12.349 shows as 12.34.
        SpannableStringBuilder spannableStringBuilderRealDiscount = PriceFormatter2.formatPrice(score, BigDecimal.valueOf(bean.getExchangePriceAfterDiscount()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue(), "#EE5252", "#EE5252");

        if (spannableStringBuilderRealDiscount != null)
            goodsDiscountTotalText.setText(spannableStringBuilderRealDiscount.toString());

        // discountInfo is set only inside this block, so a null formatted order price leaves its
        // earlier value in place.
        if (spannableStringBuilder != null) {
            exchangePayText.setText(spannableStringBuilder2);
            goodsTotalMoneyText.setText(spannableStringBuilder.toString());
            discountInfo = spannableStringBuilderDiscount.toString();
        }
        // Shows the deducted money followed by the points spent in brackets.
        usedIntegralText.setText(bean.getDeductMoney() + "元(" + bean.getScore() + "积分)");
        if (bean.getStartValidityPeriod() != null && bean.getEndValidityPeriod() != null) {
            effectiveTimeText.setText(bean.getStartValidityPeriod() + "-" + bean.getEndValidityPeriod());
        }
        // Builds a numbered list with the per-person limit first, then the daily limit, then each
        // "&"-separated rule. A null or zero limit adds no line. Example: per-person limit 2 and
        // rules "A&B" give "1、…2张", "2、A" and "3、B" on separate lines.
        if (bean.getCommodityRules() != null) {
            String[] messages = bean.getCommodityRules().split("&");
            List<String> messageList = new ArrayList<>();
            if(bean.getPerLimitPurchaseCount()!=null&&bean.getPerLimitPurchaseCount()!=0){
                messageList.add("每人最多购买"+bean.getPerLimitPurchaseCount()+"张");
            }
            if(bean.getDayLimitPurchaseCount()!=null&&bean.getDayLimitPurchaseCount()!=0){
                messageList.add("每人每天最多购买"+bean.getDayLimitPurchaseCount()+"张");
            }

            messageList.addAll(Arrays.asList(messages));
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < messageList.size(); i++) {
                stringBuilder.append(i + 1).append("、").append(messageList.get(i));
                if (i != messageList.size() - 1) {
                    stringBuilder.append("\n");
                }
            }
            useRuleText.setText(stringBuilder.toString());
        }

        // Remarks use the same numbering. A null or empty remark hides both the title and the text
        // instead of leaving an empty section.
        if (bean.getCommodityRemarks() != null && !"".equals(bean.getCommodityRemarks())) {
            String[] messages = bean.getCommodityRemarks().split("&");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < messages.length; i++) {
                stringBuilder.append(i + 1).append("、").append(messages[i]);
                if (i != messages.length - 1) {
                    stringBuilder.append("\n");
                }
            }
            storeRemarkText.setText(stringBuilder.toString());
        } else {
            storeRemarkTitleText.setVisibility(View.GONE);
            storeRemarkText.setVisibility(View.GONE);
        }

        // Read once at bind time. The lambda uses this copy, so the action matches the status that
        // was bound, not any later change to the bean.
        final int status = bean.getStatus();

        button1.setOnClickListener(v -> {

            Intent intent;
            // Status 0 hands the refund to the presenter. Status 1 opens either the evaluate
            // screen or the evaluation detail. Status 2 opens the refund result. Every other
            // status, 3 included, opens the refund detail, although showCouponOrderDetail hides
            // the button for 3.
            if (status == 0) {
                presenter.applyRefund(bean);
            } else if (status == 1) {
                //已消费

                if (bean.getEvaluateStatus() == 0) {
                    //未评价
                    intent = new Intent(activity, EvaluateCouponActivity.class);
                } else {
                    intent = new Intent(activity, CouponEvaluationDetailActivity.class);

                }
                // Type "0" is written into the shared bean before it is sent as key_bean, so the
                // bean stays changed after the screen opens.
                bean.setType("0");
                intent.putExtra("key_bean",bean);
                startActivity(intent);

            } else if (status == 2) {
                intent = new Intent(activity, RefundResultActivity.class);
                // This branch always passes key_type 1 and key_order_type 1, unlike
                // openRefundResult, which passes the server status and key_order_type 0.
                intent.putExtra("key_type", 1);
                intent.putExtra("key_info", discountInfo);
                intent.putExtra("key_order_type", 1);
                startActivity(intent);
            } else {
                openRefundDetail(bean);
            }
        });

    }

    /**
     * Looks up every view in rootView, so createView must already have run. All later methods
     * assume these fields are set.
     */
    @Override
    protected void initViews() {
        button1 = (TextView) rootView.findViewById(R.id.button_1);
        button2 = (TextView) rootView.findViewById(R.id.button_2);
        exchangePayText = (TextView) rootView.findViewById(R.id.exchange_pay);
        callPhoneLayout = (LinearLayout) rootView.findViewById(R.id.call_phone_layout);
        canUseStoreLayout = (LinearLayout) rootView.findViewById(R.id.can_use_store_layout);
        canUseStoreCountText = (TextView) rootView.findViewById(R.id.can_use_store_count);
        backImage = (FrameLayout) rootView.findViewById(R.id.back_image);
        orderStatusText = (TextView) rootView.findViewById(R.id.order_status);
        orderStatusContentText = (TextView) rootView.findViewById(R.id.order_status_content);
        orderCodeText = (TextView) rootView.findViewById(R.id.order_code);
        copyButton = (TextView) rootView.findViewById(R.id.copy_btn);
        placeOrderTimeText = (TextView) rootView.findViewById(R.id.place_order_time);
        payTimeText = (TextView) rootView.findViewById(R.id.pay_time);
        receiveGoodsTypeText = (TextView) rootView.findViewById(R.id.receive_goods_type);
        goodsTotalMoneyText = (TextView) rootView.findViewById(R.id.goods_total_money);
        goodsDiscountTotalText = (TextView) rootView.findViewById(R.id.goods_discount_total_money);
        usedIntegralText = (TextView) rootView.findViewById(R.id.used_integral);
        handleTimeText = (TextView) rootView.findViewById(R.id.handle_time);

        applyAddressText = (TextView) rootView.findViewById(R.id.apply_address);
        effectiveTimeText = (TextView) rootView.findViewById(R.id.coupon_effective_time);
        useRuleText = (TextView) rootView.findViewById(R.id.coupon_use_rule);
        storeRemarkTitleText = (TextView) rootView.findViewById(R.id.store_remark_title);
        storeRemarkText = (TextView) rootView.findViewById(R.id.store_remark);
        storeNameText = (TextView) rootView.findViewById(R.id.store_name);
        storeAddressText = (TextView) rootView.findViewById(R.id.store_address);
        qrCodeImage = (ImageView) rootView.findViewById(R.id.my_order_qr_code);
        barCodeImage = (ImageView) rootView.findViewById(R.id.my_order_bar_code);
        faceValueText = (TextView) rootView.findViewById(R.id.face_value_text);
        couponRecyclerView = (RecyclerView) rootView.findViewById(R.id.coupon_recycler_view);
        codeRecyclerView = (RecyclerView) rootView.findViewById(R.id.code_recycler_view);

    }

    /**
     * The isRegistered check stops a second register call, which EventBus rejects, when initData
     * runs again. onDestroy undoes the registration.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        codeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        backImage.setOnClickListener(v -> activity.finish());
        // The presenter itself handles copy, phone and store-row clicks, so it must be a
        // View.OnClickListener and be set through setPresenter before this runs.
        copyButton.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);
        canUseStoreLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup collection) {
        rootView = inflater.inflate(R.layout.fragment_my_coupon_order_detail, collection, false);
        return rootView;
    }

    /**
     * The goods type is always "0" here.
     */
    @Override
    public void openCouponUseRange(int merchantId, int couponId, String orderId) {
        Intent intent = new Intent(activity, CouponUseRangeActivity.class);
        intent.putExtra("key_merchant_Id", merchantId);
        intent.putExtra("key_coupon_id", couponId);
        intent.putExtra("key_coupon_order_id", orderId);
        intent.putExtra("key_goods_type","0");
        startActivity(intent);
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    /**
     * A null presenter is ignored and the previous one is kept.
     */
    @Override
    public void setPresenter(CouponOrderPresenter4 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openConfirmCouponOrder(ConfirmCouponOrderBean bean) {
        Intent intent = new Intent(activity, ConfirmCouponOrderActivity.class);
        intent.putExtra("key_bean", bean);
        startActivity(intent);
    }

    @Override
    public void openRefundDetail(MyCouponOrderDetailBean bean) {
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("key_bean", bean);
        startActivity(intent);
    }

    /**
     * Returns true as soon as any coupon code has a status other than 0. An empty product list
     * gives false, so the refund button stays visible.
     */
    private boolean hasUsedCoupon(MyCouponOrderDetailBean myCouponOrderDetailBean) {
        for (CouponCodeBean couponCodeBean : myCouponOrderDetailBean.getProductList()) {
            if (couponCodeBean.getStatus() != 0) {
                return true;
            }
        }
        return false;
    }


    private RecyclerView codeRecyclerView;

    /**
     * Copies the order's commodity fields into a one-item ConfirmCouponOrderBean so the
     * confirm-order adapter can show it. It then sets the buttons and status text, draws the codes
     * and calls bindDetail last.
     */
    @Override
    public void showCouponOrderDetail(final MyCouponOrderDetailBean bean, String phone) {

        ConfirmCouponOrderBean confirmBean = new ConfirmCouponOrderBean();
        confirmBean.setEndTime(bean.getEndValidityPeriod());
        confirmBean.setExchangePrice(bean.getCommodityExchangeMoney());
        confirmBean.setExchangeScore(bean.getCommodityScore());
        confirmBean.setFaceValue(bean.getCommodityFaceValue());
        confirmBean.setMerchantName(bean.getMerchantName());
        confirmBean.setName(bean.getCommodityName());
        confirmBean.setPicUrl(bean.getPicUrl());
        confirmBean.setTel(phone);
        confirmBean.setSource("1");
        confirmBean.setMerchantId(bean.getMerchantId());
        confirmBean.setCommodityId(bean.getCommodityId());
        confirmBean.setUnitPrice(bean.getCommodityUnitPrice());
        confirmBean.setMerchantAddress(bean.getAddress());
        confirmBean.setQuantity(bean.getQuantity());
        confirmBean.setType("0");

        final List<ConfirmCouponOrderBean> list = new ArrayList<>();
        list.add(confirmBean);
        ConfirmCouponOrderAdapter couponOrderAdapter = new ConfirmCouponOrderAdapter(activity, list, true);
        // A tap on the single item opens that commodity's detail page by its commodity id.
        couponOrderAdapter.setOnClickItemListener(position -> {
            Intent intent = new Intent(activity, CouponDetailActivity.class);
            intent.putExtra("key_item_id", list.get(position).getCommodityId());
            startActivity(intent);
        });
        couponRecyclerView.setAdapter(couponOrderAdapter);


        // Button labels by status: 3 hides button1; 1 shows evaluate or view evaluation depending
        // on evaluateStatus; 2 shows refund details. Any other value offers a refund, which is
        // hidden once any code has been used.
        final int status = bean.getStatus();
        if (status == 3) {
            button1.setVisibility(View.GONE);
        } else {
            button1.setVisibility(View.VISIBLE);
            if (status == 1) {
                if (bean.getEvaluateStatus() == 0) {
                    button1.setText("发表评价");
                } else {
                    button1.setText("查看评价");
                }
            } else if (status == 2) {
                //已退款
                button1.setText("退款详情");
            } else {
                boolean hasUsedCoupon = hasUsedCoupon(bean);
                button1.setVisibility(hasUsedCoupon ? View.GONE : View.VISIBLE);
                button1.setText("申请退款");
            }
        }
        button2.setText("再次下单");

        // "Order again" is always offered and handed to the presenter, whatever the status.
        button2.setOnClickListener(v -> presenter.orderAgain());
        String orderStatus;
        String orderStatusContent;
        // Status 0, 1 and 3 get their own title and message. Every other value, 2 included, shows
        // the refunded text.
        if (status == 0) {
            orderStatus = "待消费";
            orderStatusContent = "您已完成付款，请前往商家消费";
        } else if (status == 1) {
            orderStatus = "已消费";
            orderStatusContent = "您已完成消费，欢迎您再次购买";
        } else if (status == 3) {
            orderStatus = "已失效";
            orderStatusContent = "您的订单已失效，请重新购买";
        } else {
            orderStatus = "已退款";
            orderStatusContent = "已全额退款，欢迎您再次购买";
        }
        orderStatusText.setText(orderStatus);
        orderStatusContentText.setText(orderStatusContent);

        storeNameText.setText(bean.getMerchantName());
        storeAddressText.setText(bean.getMerchantAddress());
        // The same order code is drawn as a QR code at dp_200 and as a barcode with dp_36 passed
        // for both size arguments.
        Bitmap codeBitmap = QRCodeUtil.createQRCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_200));
        qrCodeImage.setImageBitmap(codeBitmap);
        Bitmap barCodeBitmap = QRCodeUtil.createBarCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_36), activity.getResources().getDimensionPixelOffset(R.dimen.dp_36));
        barCodeImage.setImageBitmap(barCodeBitmap);

        // Codes are drawn at 20% opacity for any status other than 0. A later refresh back to
        // status 0 does not restore full opacity, because alpha is never reset.
        if (bean.getStatus() != 0) {
            qrCodeImage.setAlpha((float).2);
            barCodeImage.setAlpha((float).2);
        }


        // The adapter receives the order status along with the code list, so each code row can be
        // drawn against it.
        CouponCodeAdapter adapter = new CouponCodeAdapter(activity, bean.getProductList(),bean.getStatus());
        codeRecyclerView.setAdapter(adapter);
        orderCodeText.setText(bean.getCode());
        placeOrderTimeText.setText(bean.getCreateTime());
        payTimeText.setText(bean.getExchangeTime());
        receiveGoodsTypeText.setText("到店消费");
        handleTimeText.setText(bean.getHandleTime());
        // A whole face value drops its decimals: 50.0 shows as "50元", while 12.5 stays "12.5元".
        double faceValue = bean.getCommodityFaceValue();
        if ((int) faceValue == faceValue) {
            faceValueText.setText((int) faceValue + "元");
        } else {
            faceValueText.setText(faceValue + "元");

        }
        bindDetail(bean);
    }

    /**
     * Unlike button1's status-2 path, this sends the server's result status, the order id and
     * order type 0. key_info joins the saved discount text and the reason with "#".
     */
    @Override
    public void openRefundResult(OrderStatusBean bean, final int orderId) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_type", bean.getStatus());
        intent.putExtra("key_coupon_order_id", orderId);
        intent.putExtra("key_order_type", 0);
        intent.putExtra("key_info", discountInfo + "#" + bean.getReason());
        startActivity(intent);
    }

    /**
     * A count of zero or less changes nothing, so the row keeps its earlier visibility.
     */
    @Override
    public void showCanUseStoreCount(int count) {
        if (count > 0) {
            canUseStoreLayout.setVisibility(View.VISIBLE);
            canUseStoreCountText.setText("适用门店 (" + count + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both success events are delivered on the main thread and reload the detail through the
     * presenter, which calls showCouponOrderDetail again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvaluateSuccessBean bean) {
        this.presenter.refreshOrderDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefundSuccessBean bean) {
        this.presenter.refreshOrderDetail();
    }

}
