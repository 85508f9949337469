/*
 * Shows one home-service order and turns its numeric status into two bottom action buttons. The
 * presenter pushes a HomeMakingOrderDetailBean into showOrderDetail, which fills the text views
 * and the product list and wires both buttons. Each button's click handler branches on the status
 * captured at that moment, and either calls back into the presenter or opens another activity.
 * showOrderDetail also stores a formatted price text in spannableInfo, which the refund screens
 * read later. EventBus is registered in initData and unregistered in onDestroy, and the detail
 * reloads on resume, after a confirmation and when an evaluation-success event arrives.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.contract.HomeMakingOrderView;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.HomeMakingOrderPresenter;
import xywg.garbage.user.adapter.MyOrderGoodsAdapter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.view.activity.ChangeVisitTimeActivity;
import xywg.garbage.user.view.activity.ConfirmHomeMakingOrderActivity;
import xywg.garbage.user.view.activity.HomeMakingDetailActivity;
import xywg.garbage.user.view.activity.HomeMakingEvaluateGoodsActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

public class HomeMakingOrderDetailFragment extends BaseFragment implements HomeMakingOrderView {
    /**
     * Assigned only through setPresenter, which ignores null. onResume, onConfirmSuccess, the
     * button lambdas and the event handler all use it without a null check, so it must be set
     * before the fragment first resumes.
     */
    HomeMakingOrderPresenter presenter;
    private LinearLayout callPhoneLayout;// 联系平台
    private FrameLayout backImage;// 返回上一级按钮
    private TextView statusText;// 当前状态
    private TextView statusContentText;// 当前状态对应内容
    private TextView jobContentText;// 服务商介绍内容
    private TextView areaText;// 地区
    private TextView addressText;// 详细地址
    private TextView phoneAndNameText;// 电话 姓名
    private TextView orderCodeText;// 订单号
    private TextView copyButton;// 复制按钮
    private TextView placeOrderTimeText;// 下单时间文本
    private TextView payTimeText;// 支付时间文本
    private TextView receiveGoodsTypeText;// 收获方式文本
    private TextView receiveGoodsTimeLabel;// 收获时间文本
    private TextView receiveGoodsTimeText;// 收获时间文本
    private TextView goodsTotalMoneyText;// 商品总金额文本
    private TextView usedIntegralText;// 使用积分文本
    private TextView remarkText;// 备注文本

    private TextView applyAddressText;// 商家名称
    private ImageView headImage;// 个人头像

    private SpannableStringBuilder spannableInfo;
    private RecyclerView goodsRecycler;

    //底部按钮
    private TextView leftButton;
    private TextView rightButton;
    private RelativeLayout statusLayout;
    /**
     * Inflated layout from createView; every findViewById in initViews and initData goes through
     * it, so createView must run before either.
     */
    private View rootView;
    private TextView exchangePayText;

    public HomeMakingOrderDetailFragment() {
    }

    public static HomeMakingOrderDetailFragment newInstance() {
        HomeMakingOrderDetailFragment fragment = new HomeMakingOrderDetailFragment();
        return fragment;
    }


    /**
     * Looks up most of the views. backImage, copyButton and callPhoneLayout only receive listeners
     * in initData, so this must run before initData.
     */
    @Override
    protected void initViews() {
        statusLayout = (RelativeLayout) rootView.findViewById(R.id.recycler_person_layout);
        leftButton = (TextView) rootView.findViewById(R.id.button_1);
        rightButton = (TextView) rootView.findViewById(R.id.button_2);
        exchangePayText = (TextView) rootView.findViewById(R.id.exchange_pay);

        backImage = (FrameLayout) rootView.findViewById(R.id.back_image);
        statusText = (TextView) rootView.findViewById(R.id.order_status);
        statusContentText = (TextView) rootView.findViewById(R.id.order_status_content);
        jobContentText = (TextView) rootView.findViewById(R.id.person_job_content);

        areaText = (TextView) rootView.findViewById(R.id.area_text);
        addressText = (TextView) rootView.findViewById(R.id.address_text);
        phoneAndNameText = (TextView) rootView.findViewById(R.id.phone_and_name_edit);
        orderCodeText = (TextView) rootView.findViewById(R.id.order_code);
        copyButton = (TextView) rootView.findViewById(R.id.copy_btn);
        placeOrderTimeText = (TextView) rootView.findViewById(R.id.place_order_time);
        payTimeText = (TextView) rootView.findViewById(R.id.pay_time);
        receiveGoodsTypeText = (TextView) rootView.findViewById(R.id.receive_goods_type);
        receiveGoodsTimeLabel = (TextView) rootView.findViewById(R.id.receive_goods_time_txt);
        receiveGoodsTimeText = (TextView) rootView.findViewById(R.id.receive_goods_time);
        goodsTotalMoneyText = (TextView) rootView.findViewById(R.id.goods_total_money);
        usedIntegralText = (TextView) rootView.findViewById(R.id.used_integral);
        remarkText = (TextView) rootView.findViewById(R.id.remark_txt);
        callPhoneLayout = (LinearLayout) rootView.findViewById(R.id.call_phone_layout);

        headImage = (ImageView) rootView.findViewById(R.id.head_image);
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData harmless; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        applyAddressText = (TextView) rootView.findViewById(R.id.apply_address);
        goodsRecycler = (RecyclerView) rootView.findViewById(R.id.goods_recycler_view);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        backImage.setOnClickListener(v -> {
            activity.finish();
        });
        // The presenter itself is the click listener for the copy button and the contact layout;
        // callPhone below is how it asks this view to dial.
        copyButton.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);

    }

    @Override
    public void loadData() {
        // Unlike onResume, this path tolerates a presenter that has not been set yet.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_home_making_order_detail, container, false);
        return rootView;
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    public void onCancelOrderSuccess(String orderNo, String userName) {
        // Cancellation result screen gets type 0 and an empty info string, whereas
        // openRefundResult passes the checked status and the price text joined with a reason.
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);

        // Only relabels the right button in place; the rest of the screen keeps the old status
        // until the next showOrderDetail.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("再次下单");

        // Tells other EventBus subscribers about the cancellation; this fragment subscribes only
        // to evaluation-success events, so its own post does not trigger a reload here.
        EventBus.getDefault().post(new EventBusCancelOrderBean("取消订单成功"));

    }

    @Override
    public void setPresenter(HomeMakingOrderPresenter presenter) {
        // A null argument is ignored, so an earlier presenter stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showOrderDetail(HomeMakingOrderDetailBean bean) {
        double clubIntegral = bean.getScore();
        // Amount paid is the discounted exchange price plus the discounted delivery fee, e.g. 30 +
        // 5 gives 35, formatted together with the points.
        double expressAmount = bean.getDiscountedExchangePrice() + bean.getDiscountedExpressMoney();

        SpannableStringBuilder expressPay = PriceFormatter2.formatPrice(clubIntegral, expressAmount, "#EE5252", "#EE5252");
        // Kept in a field because the refund screens read it later (cancelled-order click and
        // openRefundResult). It must be set by showOrderDetail before either runs.
        spannableInfo = PriceFormatter2.formatMixedPrice(clubIntegral, expressAmount, "#EE5252", "#EE5252");
        if (expressPay != null) {
            exchangePayText.setText(expressPay);
        }


        // Only the plain text of the formatted price is shown here, which drops its colour spans;
        // exchangePayText above keeps the spannable.
        SpannableStringBuilder allGoodsFormatText = PriceFormatter2.formatPrice(clubIntegral, bean.getOrderMoney(), "#EE5252", "#EE5252");
        if (allGoodsFormatText != null) {
            goodsTotalMoneyText.setText(allGoodsFormatText.toString());
        }

        PriceFormatter2.formatPrice(clubIntegral, bean.getExchangePriceAfterDiscount(), "#EE5252", "#EE5252");

        applyAddressText.setText(bean.getMerchantName());

        // A new adapter is built on every call. Its click handler looks up the product by position
        // in the same bean's list and opens that commodity's detail screen.
        MyOrderGoodsAdapter adapter = new MyOrderGoodsAdapter(activity, "0", bean.getProductList(), true);
        adapter.setOnClickItemListener(position -> {
            Intent intent = new Intent(activity, HomeMakingDetailActivity.class);
            MyOrderGoodsBean data = bean.getProductList().get(position);
            intent.putExtra("key_item_id", data.getCommodityId());
            startActivity(intent);
        });
        goodsRecycler.setAdapter(adapter);

        // Both buttons are hidden first so each status shows only what its case turns on: status 3
        // shows only the right button, and a status outside 0 to 3 shows neither.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        // The lambdas below capture this status, so clicks act on the status from this call until
        // the next showOrderDetail replaces both listeners.
        int status = bean.getStatus();
        switch (status) {
            case 0: //待接单
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setText("取消订单");
                rightButton.setText("修改上门时间");
                rightButton.setTextColor(Color.parseColor("#737584"));
                rightButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.had_attention_button_bg));

                break;
            case 1: //已完成
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                // An evaluateStatus of 0 labels the button as posting a review, and any other
                // value as viewing one; both open the same evaluate screen.
                leftButton.setText(bean.getEvaluateStatus() == 0 ? "发表评价" : "查看评价");
                rightButton.setText("再次下单");

                break;
            case 2: //已取消
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setText("退款详情");
                rightButton.setText("再次下单");
                break;

            case 3: //服务中
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText("确认验收");

                break;
        }
        leftButton.setOnClickListener(v -> {
            Intent intent;
            switch (status) {
                case 0: //待接单
                    // A pending order is not cancelled directly: the presenter first checks the
                    // order's status using its code, id and dispatcher phone.
                    presenter.checkOrderStatus(bean.getCode(), bean.getId(), bean.getDispatchTel());
                    break;
                case 1: //已完成
                    intent = new Intent(activity, HomeMakingEvaluateGoodsActivity.class);
                    // The type is written onto the bean itself before it is put into the intent,
                    // so the bean held by this screen changes too.
                    bean.setType("1");
                    intent.putExtra("key_bean", bean);
                    startActivity(intent);
                    break;
                case 2: //已取消
                    Intent intent1 = new Intent(activity, RefundResultActivity.class);
                    intent1.putExtra("key_type", 1);
                    intent1.putExtra("key_order_type", 0);
                    // Reads the price text that this same showOrderDetail call stored earlier.
                    intent1.putExtra("key_info", spannableInfo.toString());
                    startActivity(intent1);
                    break;

                case 3: //服务中

                    break;
            }
        });
        rightButton.setOnClickListener(v -> {
            switch (status) {
                case 0: //待接单
                    Intent intent = new Intent(activity, ChangeVisitTimeActivity.class);
                    // The visit time is passed as plan and period joined by a space, the same
                    // format shown in receiveGoodsTimeText.
                    intent.putExtra("visitTime", bean.getTimePlan() + " " + bean.getTimePlanPeriod());
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                    break;
                case 1: //已完成
                // Completed and cancelled orders fall through to the same reorder flow.
                case 2: //已取消
                    goConfirmOrder(bean);
                    break;

                case 3: //服务中
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    builder.setTitle("是否确认验收");
                    builder.setContent("验收完成，服务人员离开现场以后，\n将不负责返工及退款");
                    builder.setLeftText("取消");
                    builder.setRightText("确认");
                    // The acceptance dialog's button handling is delegated to
                    // HomeMakingCancelListener, which gets this fragment and the bean.
                    builder.setListener(new HomeMakingCancelListener(this, bean));
                    builder.build().show();
                    break;
            }
        });

        String orderStatus;
        String content;
        String serviceContent;

        switch (status) {
            case 0: //待接单
                orderStatus = "待接单";
                content = "您已成功预约，请等待商家接单！";
                serviceContent = "";
                statusLayout.setVisibility(View.GONE);
                break;
            case 1: //已完成
                orderStatus = "已完成";
                content = "感谢您在乐居邦购买家政服务，欢迎您再次使用！";
                // Names longer than 10 characters keep only their first 9 plus "...", e.g. a
                // 12-character name becomes 9 characters and "..."; a name of exactly 10 is shown
                // whole, followed by a space.
                serviceContent = bean.getDispatchName() != null && bean.getDispatchName().length() > 10
                        ? bean.getDispatchName().substring(0, 9) + "...完成本次服务" : bean.getDispatchName() + " 完成本次服务";
                statusLayout.setVisibility(View.VISIBLE);

                break;
            case 2: //已取消
                orderStatus = "已取消";
                content = "取消原因：" + (bean.getCancelRemarks() == null ? "" : bean.getCancelRemarks());
                serviceContent = "";
                statusLayout.setVisibility(View.GONE);
                break;

            case 3: //服务中
                orderStatus = "服务中";
                content = "家政人员上门服务中...";
                serviceContent = bean.getDispatchName() != null && bean.getDispatchName().length() > 10
                        ? bean.getDispatchName().substring(0, 9) + "...为您提供本次服务" : bean.getDispatchName() + " 为您提供本次服务";
                statusLayout.setVisibility(View.VISIBLE);
                break;
            // An unknown status gets the cancelled texts, but its buttons stay hidden because the
            // button switch above has no default.
            default:
                orderStatus = "已取消";
                content = "取消原因：" + (bean.getCancelRemarks() == null ? "" : bean.getCancelRemarks());
                serviceContent = "";
                statusLayout.setVisibility(View.GONE);
                break;
        }

        statusText.setText(orderStatus);
        statusContentText.setText(content);
        jobContentText.setText(serviceContent);

        areaText.setText(bean.getProvinceName());
        // Village name and address are joined with no separator.
        addressText.setText(String.format("%s%s", bean.getVillageName(), bean.getAddress()));

        // Masks the middle of the phone number, e.g. "13812345678" becomes "138****5678"; this
        // needs a non-null number of at least 4 characters, or substring throws.
        String cellNum = bean.getUserTel();
        phoneAndNameText.setText(String.format("%s %s", bean.getUserName()
                , cellNum.substring(0, 3) + "****" + cellNum.substring(cellNum.length() - 4)));

        orderCodeText.setText(bean.getCode());

        placeOrderTimeText.setText(bean.getCreateTime());

        payTimeText.setText(bean.getExchangeTime());

        // If either part of the planned time is missing, the field is left empty rather than
        // showing half a value.
        if (bean.getTimePlan() == null || bean.getTimePlanPeriod() == null) {
            receiveGoodsTimeText.setText("");
        } else {
            receiveGoodsTimeText.setText(bean.getTimePlan() + " " + bean.getTimePlanPeriod());
        }

        // The same drawable serves as both placeholder and error image, so a missing or failed
        // photo looks identical.
        GlideImageLoader.loadWithPlaceholder(activity, bean.getDispatchPhoto(), headImage, R.drawable.ic_empty_photo, R.drawable.ic_empty_photo);

        double amount = bean.getExpressMoney();
        int temp = (int) amount;
        String money = temp == amount ? String.valueOf(temp) : String.valueOf(amount);

        // Points used and the money they deducted are formatted as a range and shown as plain
        // text, without spans.
        SpannableStringBuilder stringBuilder = PriceFormatter2.formatStartRange(bean.getScore(), bean.getDeductMoney(), "#EE5252", "#EE5252");
        if (stringBuilder != null) {
            usedIntegralText.setText(stringBuilder.toString());
        }

        remarkText.setText(bean.getRemarks());
    }

    @Override
    public void openRefundResult(OrderStatusBean bean, int orderId, String dispatchTel) {
        // The key_type here comes from the status-check result, not from the order bean. key_info
        // is the stored price text, then "#", then the reason, so showOrderDetail must already
        // have run.
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_type", bean.getStatus());
        intent.putExtra("key_coupon_order_id", orderId);
        intent.putExtra("key_order_type", 0);
        intent.putExtra("key_info", spannableInfo.toString() + "#" + bean.getReason());

        startActivity(intent);
    }

    /**
     * Rebuilds a finished or cancelled order as a new order draft: one store entry carrying the
     * address, merchant and totals, plus one goods entry per product, handed to the confirm
     * screen.
     */
    public void goConfirmOrder(HomeMakingOrderDetailBean bean) {
        ArrayList<SaveStoreBean> arrayList = new ArrayList<>();

        SaveStoreBean model = new SaveStoreBean();
        model.setMerchantId(bean.getMerchantId());
        model.setExpressMoney(bean.getExpressMoney());
        model.setProvinceName(bean.getProvinceName());
        model.setVillageName(bean.getVillageName());
        model.setVillageId(bean.getVillageId());
        model.setUserName(bean.getUserName());
        model.setUserTel(bean.getUserTel());
        model.setMerchantAddress(bean.getMerchantAddress());
        model.setAddress(bean.getAddress());
        model.setAddressId(bean.getAddressId());
        model.setMerchantName(bean.getMerchantName());
        model.setMoneyFree(bean.getMoneyFree());
        // Each total passes through formatDecimal before becoming a BigDecimal, so the draft
        // carries the formatted value rather than the raw double.
        model.setAllGoodsPrice(new BigDecimal(PriceFormatter2.formatDecimal(bean.getOrderMoney())));
        model.setAllGoodsPriceDiscounted(new BigDecimal(PriceFormatter2.formatDecimal(bean.getExchangePriceAfterDiscount())));
        model.setAllGoodsScore(new BigDecimal(PriceFormatter2.formatDecimal(bean.getScore())));

        List<SaveGoodsBean> goodsBeanList = new ArrayList<>();
        // Each product is copied field by field, and every item takes the order-level delivery
        // method.
        for (MyOrderGoodsBean data : bean.getProductList()) {
            SaveGoodsBean saveGoodsBean = new SaveGoodsBean();
            saveGoodsBean.setUnitPrice(data.getUnitPrice());
            saveGoodsBean.setQuantity(data.getQuantity());
            saveGoodsBean.setExchangePrice(data.getExchangeMoney());
            saveGoodsBean.setPropertyId(data.getPropertyId());
            saveGoodsBean.setCommodityId(data.getCommodityId());
            saveGoodsBean.setDeliveryMethod(bean.getMethod());
            saveGoodsBean.setDiscountedExchangePrice(data.getDiscountedExchangePrice());
            saveGoodsBean.setPicUrl(data.getPicUrl());
            saveGoodsBean.setCommodityName(data.getCommodityName());
            saveGoodsBean.setPropertyName(data.getPropertyName());
            goodsBeanList.add(saveGoodsBean);
        }
        model.setProductList(goodsBeanList);
        // The single store entry goes into an ArrayList because putParcelableArrayListExtra only
        // accepts an ArrayList.
        model.setType("0");
        arrayList.add(model);
        Intent intent = new Intent(activity, ConfirmHomeMakingOrderActivity.class);
        intent.putParcelableArrayListExtra("key_list_bean", arrayList);
        startActivity(intent);
    }


    /**
     * 取消原因dialog
     */
    @Override
    public void showCancelReasonDialog(final int orderId) {
        // Dismissing the dialog does nothing; confirming sends the typed reason with the order id
        // to presenter.confirmOrder.
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String reason) {
                presenter.confirmOrder(orderId, reason);
            }
        });
        dialog.show();
    }

    @Override
    public void onConfirmSuccess() {
        // Reloads through the presenter after the toast so the new status and buttons replace the
        // old ones.
        ToastUtil.showLongToast("确认成功");
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the guarded register in initData so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it leads to run there; it
     * calls loadOrderDetail rather than start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvaluateSuccessBean object) {
        presenter.loadOrderDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the change-time, evaluate, refund or
        // confirm screens shows fresh data.
        presenter.start();
    }
}
