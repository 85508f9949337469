/*
 * Shows the detail of one coupon order used in store and routes the user to follow-up screens. The
 * presenter calls showDetail with the order bean and a phone number. showDetail fills the status
 * banner, store info, QR and bar codes, coupon row and code list, then fillDetail adds prices,
 * validity, rules, remarks and the first action button's target. Copy, phone and usable-store taps
 * go to the presenter, and callPhone, openCouponUseRange, openConfirmOrder and showStoreCount are
 * the view calls it can make in return. The fragment registers on the default EventBus in initData
 * and unregisters in onDestroy.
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
import xywg.garbage.user.contract.CouponOrderDetailModelView;
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;
import xywg.garbage.user.adapter.CouponCodeAdapter;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.EventBusRefundSuccessBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.view.activity.ActivityCouponDetailActivity;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.CouponEvaluationDetailActivity;
import xywg.garbage.user.view.activity.CouponUseRangeActivity;
import xywg.garbage.user.view.activity.EvaluateCouponActivity;
import xywg.garbage.user.view.activity.RefundDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

public class MyCouponOrderDetailFragment2 extends BaseFragment implements CouponOrderDetailModelView {
    private View rootView;
    private CouponOrderDetailPresenter presenter;
    private RecyclerView couponRecyclerView, codeRecyclerView;
    private LinearLayout phoneLayout, canUseStoreLayout, usedIntegralLayout, discountIntegralLayout;
    private TextView canUseStoreCountText, orderStatusText, orderStatusContentText, orderCodeText,
            copyButton, placeOrderTimeText, payTimeText, receiveGoodsTypeText, goodsTotalMoneyText,
            goodsDiscountTotalMoneyText, applyAddressText, exchangePayText, handleTimeText, effectiveTimeText,
            useRuleText, storeRemarkTitleText, storeRemarkText, storeNameText, storeAddressText, faceValueText;
    private ImageView qrCodeImage, barCodeImage;
    private FrameLayout backImage;
    private TextView actionButton1;
    private TextView actionButton2;

    /**
     * Fills the price, validity, rule and remark sections and sets where actionButton1 leads; the
     * button's label and visibility are set earlier by showDetail, and only its click target is
     * set here.
     */
    private void fillDetail(final MyCouponOrderDetailBean myOrderBean) {
        int status = myOrderBean.getStatus();
        applyAddressText.setText(myOrderBean.getMerchantName());

        // Points are the unit score times the number of product entries, e.g. a score of 100 with
        // 3 entries gives 300.0.
        BigDecimal b = BigDecimal.valueOf(myOrderBean.getProductList().size());
        final double priceIntegral = BigDecimal.valueOf(myOrderBean.getCommodityScore()).multiply(b).doubleValue();
        // ROUND_DOWN truncates to two decimals rather than rounding, so an order money of 12.349
        // shows as 12.34.
        final double priceMoney = BigDecimal.valueOf(myOrderBean.getOrderMoney()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        // The mixed cash part adds the discounted exchange price and the discounted express money
        // before truncating, e.g. 10.005 plus 5.0 gives 15.005, which becomes 15.0.
        final double priceMixed = BigDecimal.valueOf(myOrderBean.getDiscountedExchangePrice())
                .add(BigDecimal.valueOf(myOrderBean.getDiscountedExpressMoney()))
                .setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

        // priceTotal pairs the points with the order money for the goods-total line. exchangeTotal
        // and priceMixedText pair them with the mixed cash amount: one becomes the exchange-pay
        // text, and the other is kept as a plain string for the refund screen.
        SpannableStringBuilder priceTotal = PriceFormatter2.formatPrice(priceIntegral, priceMoney, "#EE5252", "#EE5252");
        SpannableStringBuilder exchangeTotal = PriceFormatter2.formatPrice(priceIntegral, priceMixed, "#EE5252", "#EE5252");
        SpannableStringBuilder priceMixedText = PriceFormatter2.formatMixedPrice(priceIntegral, priceMixed, "#EE5252", "#EE5252");

        // Stays empty when the formatter returns null for priceTotal; the refund screen then
        // receives an empty string.
        String totalmixedStr = "";
        if (priceTotal != null) {
            exchangePayText.setText(exchangeTotal);
            goodsTotalMoneyText.setText(priceTotal.toString());
            totalmixedStr = priceMixedText.toString();
        }

        // Both ends must be present; otherwise the validity text keeps whatever the layout set.
        if (myOrderBean.getStartValidityPeriod() != null && myOrderBean.getEndValidityPeriod() != null) {
            effectiveTimeText.setText(myOrderBean.getStartValidityPeriod() + "-" + myOrderBean.getEndValidityPeriod());
        }

        if (myOrderBean.getCommodityRules() != null) {
            // Rules arrive as one string separated by "&". The per-person and per-day purchase
            // limits, when non-null and non-zero, go before them. Every entry is numbered from 1
            // with "、", and entries are joined by newlines. Example: a per-person limit of 2, no
            // day limit and rules "A&B" give three lines numbered 1 to 3, with the limit line
            // first.
            String rules[] = myOrderBean.getCommodityRules().split("&");
            List<String> rulesList = new ArrayList<>();
            if (myOrderBean.getPerLimitPurchaseCount() != null && myOrderBean.getPerLimitPurchaseCount() != 0) {
                rulesList.add("每人最多购买" + myOrderBean.getPerLimitPurchaseCount() + "张");
            }

            if (myOrderBean.getDayLimitPurchaseCount() != null && myOrderBean.getDayLimitPurchaseCount() != 0) {
                rulesList.add("每人每天最多购买" + myOrderBean.getDayLimitPurchaseCount() + "张");
            }
            rulesList.addAll(Arrays.asList(rules));

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < rulesList.size(); i++) {
                sb.append(i + 1);
                sb.append("、");
                sb.append(rulesList.get(i));
                if (i != rulesList.size() - 1) {
                    sb.append("\n");
                }
            }
            useRuleText.setText(sb.toString());
        }

        // A null or empty remark hides both the title and the text. Otherwise the "&"-separated
        // parts are numbered the same way as the rules, with no newline after the last one.
        if (myOrderBean.getCommodityRemarks() == null || "".equals(myOrderBean.getCommodityRemarks())) {
            storeRemarkTitleText.setVisibility(View.GONE);
            storeRemarkText.setVisibility(View.GONE);
        } else {
            String remarks[] = myOrderBean.getCommodityRemarks().split("&");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < remarks.length; i++) {
                sb.append(i + 1);
                sb.append("、");
                sb.append(remarks[i]);
                if (i != remarks.length - 1) {
                    sb.append("\n");
                }
            }
            storeRemarkText.setText(sb.toString());
        }

        // copy for use inside the click listener
        final String refundInfo = totalmixedStr;
        // The target depends on the status read above. Status 1 opens either writing or viewing an
        // evaluation, chosen by evaluateStatus. Status 2 opens the refund result with the
        // mixed-price text. Any other status opens the refund detail.
        actionButton1.setOnClickListener(v -> {
            Intent intent;
            if (status == 1) {
                if (myOrderBean.getEvaluateStatus() == 0) {
                    intent = new Intent(activity, EvaluateCouponActivity.class);
                } else {
                    intent = new Intent(activity, CouponEvaluationDetailActivity.class);
                }
                // The bean is marked with type "1" before it is passed as "key_bean", so the
                // evaluation screens receive it already marked.
                myOrderBean.setType("1");
                intent.putExtra("key_bean", myOrderBean);

            } else if (status == 2) {
                intent = new Intent(activity, RefundResultActivity.class);
                intent.putExtra("key_info", refundInfo);
                intent.putExtra("key_order_type", 1);// 1：代金券订单
            } else {
                intent = new Intent(activity, RefundDetailActivity.class);
                intent.putExtra("key_bean", myOrderBean);
            }

            startActivity(intent);
        });
    }

    public static MyCouponOrderDetailFragment2 newInstance() {
        MyCouponOrderDetailFragment2 fragment = new MyCouponOrderDetailFragment2();
        return fragment;
    }

    @Override
    protected void initViews() {
        actionButton1 = rootView.findViewById(R.id.button_1);
        actionButton2 = rootView.findViewById(R.id.button_2);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
        phoneLayout = rootView.findViewById(R.id.call_phone_layout);
        canUseStoreLayout = rootView.findViewById(R.id.can_use_store_layout);
        canUseStoreCountText = rootView.findViewById(R.id.can_use_store_count);
        backImage = rootView.findViewById(R.id.back_image);
        orderStatusText = rootView.findViewById(R.id.order_status);
        orderStatusContentText = rootView.findViewById(R.id.order_status_content);
        orderCodeText = rootView.findViewById(R.id.order_code);
        copyButton = rootView.findViewById(R.id.copy_btn);
        placeOrderTimeText = rootView.findViewById(R.id.place_order_time);
        payTimeText = rootView.findViewById(R.id.pay_time);
        receiveGoodsTypeText = rootView.findViewById(R.id.receive_goods_type);
        goodsTotalMoneyText = rootView.findViewById(R.id.goods_total_money);
        goodsDiscountTotalMoneyText = rootView.findViewById(R.id.goods_discount_total_money);

        handleTimeText = rootView.findViewById(R.id.handle_time);
        applyAddressText = rootView.findViewById(R.id.apply_address);

        effectiveTimeText = rootView.findViewById(R.id.coupon_effective_time);
        useRuleText = rootView.findViewById(R.id.coupon_use_rule);
        storeRemarkTitleText = rootView.findViewById(R.id.store_remark_title);
        storeRemarkText = rootView.findViewById(R.id.store_remark);

        storeNameText = rootView.findViewById(R.id.store_name);
        storeAddressText = rootView.findViewById(R.id.store_address);
        qrCodeImage = rootView.findViewById(R.id.my_order_qr_code);
        barCodeImage = rootView.findViewById(R.id.my_order_bar_code);
        faceValueText = rootView.findViewById(R.id.face_value_text);

        couponRecyclerView = rootView.findViewById(R.id.coupon_recycler_view);
        codeRecyclerView = rootView.findViewById(R.id.code_recycler_view);

        usedIntegralLayout = rootView.findViewById(R.id.used_integral_layout);
        discountIntegralLayout = rootView.findViewById(R.id.discount_integral_layout);
    }

    @Override
    protected void initData() {
        // EventBus rejects registering the same subscriber twice, so this check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        codeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        backImage.setOnClickListener(v -> activity.finish());
        // The presenter itself is the click listener for copy, phone and usable-store taps. If
        // setPresenter has not run before initData, these views receive null and the taps do
        // nothing.
        copyButton.setOnClickListener(presenter);
        phoneLayout.setOnClickListener(presenter);
        canUseStoreLayout.setOnClickListener(presenter);

        // The two integral rows are hidden here, and nothing else in this fragment shows them.
        usedIntegralLayout.setVisibility(View.GONE);
        discountIntegralLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // Does nothing until setPresenter has supplied a presenter.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_coupon_order_detail, container, false);
        return rootView;
    }

    @Override
    public void openCouponUseRange(int merchantId, int merchantCouponId, String orderId) {
        // The use-range screen gets the merchant, coupon and order ids, with "key_goods_type"
        // fixed at "1".
        Intent intent = new Intent(activity, CouponUseRangeActivity.class);
        intent.putExtra("key_merchant_Id", merchantId);
        intent.putExtra("key_coupon_id", merchantCouponId);
        intent.putExtra("key_coupon_order_id", orderId);
        intent.putExtra("key_goods_type", "1");
        startActivity(intent);
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    public void setPresenter(CouponOrderDetailPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openConfirmOrder(ConfirmCouponOrderBean bean) {
        Intent intent = new Intent(activity, ConfirmCouponOrderActivity.class);
        intent.putExtra("key_bean", bean);
        startActivity(intent);
    }

    @Override
    public void showDetail(MyCouponOrderDetailBean bean, String tel) {
        // The detail is copied into a single ConfirmCouponOrderBean so ConfirmCouponOrderAdapter
        // can draw the coupon row; source and type are both fixed at "1".
        ConfirmCouponOrderBean orderBean = new ConfirmCouponOrderBean();
        orderBean.setEndTime(bean.getEndValidityPeriod());
        orderBean.setExchangePrice(bean.getCommodityExchangeMoney());
        orderBean.setExchangeScore(bean.getCommodityScore());
        orderBean.setFaceValue(bean.getCommodityFaceValue());
        orderBean.setMerchantName(bean.getMerchantName());
        orderBean.setName(bean.getCommodityName());
        orderBean.setPicUrl(bean.getPicUrl());
        orderBean.setTel(tel);
        orderBean.setSource("1");
        orderBean.setMerchantId(bean.getMerchantId());
        orderBean.setCommodityId(bean.getCommodityId());
        orderBean.setUnitPrice(bean.getCommodityUnitPrice());
        orderBean.setMerchantAddress(bean.getAddress());
        orderBean.setQuantity(bean.getQuantity());
        orderBean.setType("1");
        List<ConfirmCouponOrderBean> beans = new ArrayList<>();
        beans.add(orderBean);
        ConfirmCouponOrderAdapter adapter = new ConfirmCouponOrderAdapter(activity, beans, true);
        // The list holds one row, so a click always uses position 0 and opens the item detail for
        // that commodity id.
        adapter.setOnClickItemListener(position -> {
            Intent intent = new Intent(activity, ActivityCouponDetailActivity.class);
            intent.putExtra("key_item_id", beans.get(position).getCommodityId());
            startActivity(intent);

        });
        couponRecyclerView.setAdapter(adapter);

        int status = bean.getStatus();

        // Only status 1 shows actionButton1. It is labelled for writing an evaluation when
        // evaluateStatus is 0 and for viewing it otherwise; status 3 and every other status hide
        // it.
        if (status == 3) {
            this.actionButton1.setVisibility(View.GONE);
        } else if (status == 1) {
            if (bean.getEvaluateStatus() == 0) {
                this.actionButton1.setText("发表评价");
            } else {
                this.actionButton1.setText("查看评价");
            }
            this.actionButton1.setVisibility(View.VISIBLE);
        } else {
            this.actionButton1.setVisibility(View.GONE);
        }

        actionButton2.setVisibility(View.GONE);
        actionButton2.setText("再次下单");

        actionButton2.setOnClickListener(v -> presenter.submitStoreOrder());

        String orderStatusTitle = "";
        String orderStatusContent = "";
        // Status 0 is awaiting use, 1 is used and 3 is expired; every other value, including 2,
        // shows the full-refund banner.
        if (status == 0) { //待消费
            orderStatusTitle = "待消费";
            orderStatusContent = "您已完成付款，请前往商家消费";
        } else if (status == 1) { //已消费
            orderStatusTitle = "已消费";
            orderStatusContent = "您已完成消费，欢迎您再次购买";
        } else if (status == 3) {// 已失效
            orderStatusTitle = "已失效";
            orderStatusContent = "您的订单已失效，请重新购买";
        } else { //全额退款
            orderStatusTitle = "已退款";
            orderStatusContent = "已全额退款，欢迎您再次购买";
        }

        orderStatusText.setText(orderStatusTitle);
        orderStatusContentText.setText(orderStatusContent);

        storeNameText.setText(bean.getMerchantName());
        storeAddressText.setText(bean.getMerchantAddress());

        // The same order code feeds the QR code, sized by the dp_200 dimension, and the bar code,
        // which gets the dp_36 dimension for both size arguments.
        Bitmap bitmap = QRCodeUtil.createQRCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_200));
        qrCodeImage.setImageBitmap(bitmap);

        Bitmap bitmap1 = QRCodeUtil.createBarCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_36),
                activity.getResources().getDimensionPixelOffset(R.dimen.dp_36));
        barCodeImage.setImageBitmap(bitmap1);

        // Any status other than 0 fades both codes to 20% opacity, so only an order still awaiting
        // use shows them at full strength.
        if (bean.getStatus() != 0) {
            qrCodeImage.setAlpha(0.2f);
            barCodeImage.setAlpha(0.2f);
        }

        // The code list receives the order status along with the product entries, so each code row
        // can be drawn for the order's state.
        CouponCodeAdapter codeAdapter = new CouponCodeAdapter(activity, bean.getProductList(), bean.getStatus());
        codeRecyclerView.setAdapter(codeAdapter);

        orderCodeText.setText(bean.getCode());
        placeOrderTimeText.setText(bean.getCreateTime());
        payTimeText.setText(bean.getExchangeTime());
        receiveGoodsTypeText.setText("到店消费");
        handleTimeText.setText(bean.getHandleTime());

        double faceValue = bean.getCommodityFaceValue();
        // Whole face values drop the decimal part: 50.0 shows as "50元", while 12.5 stays "12.5元".
        String faceValueStr = (int) faceValue == faceValue ? String.valueOf((int) faceValue) : String.valueOf(faceValue);
        faceValueText.setText(faceValueStr + "元");

        // fillDetail runs last on the same bean and reads the same status when it builds
        // actionButton1's target.
        fillDetail(bean);
    }

    @Override
    public void showStoreCount(int count) {
        // A count of zero or less leaves the layout's visibility unchanged; nothing here hides it
        // again.
        if (count > 0) {
            canUseStoreLayout.setVisibility(View.VISIBLE);
            canUseStoreCountText.setText("适用门店 (" + count + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so the destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers are delivered on the main thread and ask the presenter to reload the order
     * detail after an evaluation or refund succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvaluateSuccessBean bean) {
        presenter.loadOrderDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefundSuccessBean bean) {
        presenter.loadOrderDetail();
    }
}
