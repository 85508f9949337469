/*
 * Shows one supermarket order's details and turns the order's status and delivery method into the
 * labels, text and actions of three buttons. The host calls createView, then initViews to find the
 * widgets, then initData to wire them, and loadData asks the presenter to start. The presenter
 * calls back into showOrderDetail, which fills every field and sets the button click handlers over
 * the loaded bean. Cancel, refund and evaluation results arrive as view callbacks or EventBus
 * events; an evaluation event reloads the order through the presenter, which fills the screen
 * again.
 */
package xywg.garbage.user.supermarket.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import xywg.garbage.user.exchange.OrderDetailPresenter;
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.fragment.BaseFragment;
import xywg.garbage.user.supermarket.ShoppingCartCache;
import xywg.garbage.user.supermarket.contract.OrderDetailView;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.supermarket.activity.SupermarketCartActivity;
import xywg.garbage.user.supermarket.activity.SupermarketGoodDetailActivity;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;
import xywg.garbage.user.view.activity.WaybillNumberActivity;

/**
 * Passive view for OrderDetailPresenter. Server calls and order checks go through the presenter,
 * and this class only renders beans and starts other screens.
 */
public class SupermarketOrderDetailFragment extends BaseFragment implements
        OrderDetailView {

    private View rootView;

    private RelativeLayout personJobLayout;

    /**
     * button1 is the status-driven action (cancel, evaluate, view evaluation or refund details),
     * button2 re-orders, and button3 opens the waybill screen for express orders.
     */
    private TextView button1;
    private TextView button2;
    private TextView button3;

    private TextView apply_address;
    private TextView exchange_pay;
    private TextView goods_the_discount;

    private RecyclerView goodsRecyclerView;
    private LinearLayout callPhoneLayout;
    private View ivBack;
    private TextView orderStatus;
    private TextView orderStatusContent;
    private TextView personJobContent;
    private TextView area;
    private TextView address;
    private TextView phoneAndName;
    private TextView orderCode;
    private TextView copyBtn;
    private TextView placeOrderTime;
    private TextView payTime;
    private TextView receiveGoodsType;

    private TextView receiveGoodsTimeTxt;

    private TextView receiveGoodsTime;
    private TextView goodsTotalMoney;
    private TextView goodsFareMoney;
    private TextView usedIntegral;
    private TextView remarkTxt;
    private TextView handleTime;
    private SpannableStringBuilder sbForRefund;
    /**
     * Set only through setPresenter. The copy and call-phone click handlers, loadData, the cancel
     * dialog and the evaluation event all go through it.
     */
    private OrderDetailPresenter presenter;

    /**
     * Takes no arguments; the presenter is attached afterwards through setPresenter.
     */
    public static SupermarketOrderDetailFragment newInstance() {
        return new SupermarketOrderDetailFragment();
    }

    /**
     * Depends on createView having set rootView. It must run before initData, which attaches
     * listeners to ivBack, copyBtn and callPhoneLayout found here.
     */
    @Override
    protected void initViews() {
        personJobLayout = rootView.findViewById(R.id.recycler_person_layout);
        button1 = rootView.findViewById(R.id.button_1);
        button2 = rootView.findViewById(R.id.button_2);
        button3 = rootView.findViewById(R.id.button_3);
        exchange_pay = rootView.findViewById(R.id.exchange_pay);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
        ivBack = rootView.findViewById(R.id.ivBack);
        orderStatus = rootView.findViewById(R.id.order_status);
        orderStatusContent = rootView.findViewById(R.id.order_status_content);
        personJobContent = rootView.findViewById(R.id.person_job_content);
        area = rootView.findViewById(R.id.area_text);
        address = rootView.findViewById(R.id.address_text);
        phoneAndName = rootView.findViewById(R.id.phone_and_name_edit);
        orderCode = rootView.findViewById(R.id.order_code);
        copyBtn = rootView.findViewById(R.id.copy_btn);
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
        goods_the_discount = rootView.findViewById(R.id.goods_discount_total_money);

    }

    /**
     * Guards against registering twice, because EventBus rejects a second registration of the same
     * subscriber. The matching unregister is in onDestroy.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        apply_address = rootView.findViewById(R.id.apply_address);
        goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));

        ivBack.setOnClickListener(v -> activity.finish());
        // The presenter is the click listener itself, so it tells the two views apart. If
        // setPresenter has not run yet, null is passed and these views get no handler.
        copyBtn.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);
    }

    /**
     * Does nothing until a presenter is attached, so calling it early is harmless.
     */
    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.frag_supermarket_order_detail, container, false);
        return rootView;
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    /**
     * Opens the refund result screen with type 0 and empty info. It then posts a cancel event so
     * other EventBus subscribers can react to the cancelled order.
     */
    @Override
    public void onCancelOrderSuccess(String s1, String s2) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);

        // Makes sure the re-order action stays visible after a cancel.
        button2.setVisibility(View.VISIBLE);
        button2.setText("再次下单");

        EventBus.getDefault().post(new EventBusCancelOrderBean("取消订单成功"));
    }

    /**
     * Ignores null, so an earlier presenter is never cleared by a null argument.
     */
    @Override
    public void setPresenter(OrderDetailPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * Can run more than once, once per load and again after each evaluation event. Each run
     * rebuilds the adapter and replaces all three button listeners, which capture the current bean
     * and status.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderDetail(MyOrderDetailBean bean) {

        double score = bean.getScore();

        // The amount paid is the discounted goods price plus the discounted delivery fee. For
        // example, 10.0 and 2.0 are shown as 12.0 together with the score.
        double money = bean.getDiscountedExchangePrice() + bean.getDiscountedExpressMoney();

        SpannableStringBuilder sb = PriceFormatter2.formatPrice(score, money, "#EE5252", "#EE5252");
        // The mixed-format text is kept for the refund screens opened from button1 and
        // openRefundResult. Both read it, so they must not run before this method has set it.
        sbForRefund = PriceFormatter2.formatMixedPrice(score, money, "#EE5252", "#EE5252");
        if (sb != null) {
            exchange_pay.setText(sb);
        }

        // Goods total and discounted total reuse the same score and only swap the money part. Only
        // their plain text is set, so the colour spans are dropped.
        SpannableStringBuilder sbGoods = PriceFormatter2.formatPrice(score,  bean.getOrderMoney(), "#EE5252", "#EE5252");
        if (sbGoods != null) {
            goodsTotalMoney.setText(sbGoods.toString());
        }

        SpannableStringBuilder sbThe = PriceFormatter2.formatPrice(score,  bean.getExchangePriceAfterDiscount(), "#EE5252", "#EE5252");
        if (sbThe != null) {
            goods_the_discount.setText(sbThe.toString());
        }


        apply_address.setText(bean.getMerchantName());

        /* 商品列表*/
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity, "0", bean.getProductList(), true);
        // The click position indexes the same product list given to the adapter, and the element
        // is cast to read its commodity id.
        adapter.setOnClickItemListener(position -> {
            SupermarketGoodDetailActivity.launcher.start(requireContext(),((MyOrderGoodsBean)(bean.getProductList().get(position))).getCommodityId());
        });
        goodsRecyclerView.setAdapter(adapter);

        // 状态：0-待兑换，1-已完成，2-已取消
        int status = bean.getStatus();
        if (status == 1) {
            // 判断是否评价
            if (bean.getEvaluateStatus() == 0) {
                button1.setText("发表评价");
            } else {
                button1.setText("查看评价");
            }

        } else if (status == 2) {
            button1.setText("退款详情");
        } else {
            button1.setText("取消订单");
        }
        button2.setText("再次下单");
        // The waybill action is offered only for method 2 (the express branch below) and only when
        // the order is not cancelled.
        button3.setVisibility(bean.getMethod() == 2 && status != 2 ? View.VISIBLE : View.GONE);
        button1.setOnClickListener(v -> {
            Intent intent;
            // For a pending order the presenter checks the current status with the server first,
            // using the code, id and merchant phone, instead of cancelling straight away.
            if (status == 0) {
                presenter.checkOrderStatus(bean.getCode(), bean.getId(), bean.getMerchantTel());
            } else if (status == 1) {
                if (bean.getEvaluateStatus() == 0) {
                    intent = new Intent(activity, EvaluateGoodsActivity.class);
                } else {
                    intent = new Intent(activity, GoodsEvaluationDetailActivity.class);
                }
                // Sets type "0" on the bean before passing it whole to the evaluate or
                // evaluation-detail screen.
                bean.setType("0");
                intent.putExtra("key_bean", bean);
                startActivity(intent);
            } else if (status == 2) {
                intent = new Intent(activity, RefundResultActivity.class);
                intent.putExtra("key_type", 1);
                intent.putExtra("key_info", sbForRefund.toString());
                intent.putExtra("key_order_type", 0);
                startActivity(intent);
            } else {
                // The cancel path is taken for any status other than 0, 1 and 2. Activity orders
                // are refused locally with a message instead of opening the reason dialog.
                if ("1".equals(bean.getIsActivity())) {
                    onMessage("活动商品不能取消订单");
                } else {
                    showCancelReasonDialog(bean.getId());
                }
            }
        });
        // Re-ordering copies the order's store and products into the shared cart cache and opens
        // the cart, which reads from that cache. Activity orders are refused before anything is
        // added.
        button2.setOnClickListener(v -> {
            if ("1".equals(bean.getIsActivity())) {
                onMessage("活动商品不能再次下单");
                return;
            }
            SaveStoreBean saveStoreBean = new SaveStoreBean();
            saveStoreBean.setMerchantId(bean.getMerchantId());
            saveStoreBean.setExpressMoney(bean.getExpressMoney());
            saveStoreBean.setMerchantAddress(bean.getAddress());
            saveStoreBean.setMerchantName(bean.getMerchantName());
            saveStoreBean.setMoneyFree(bean.getMoneyFree());
            List<SaveGoodsBean> beanArrayList = new ArrayList<>();
            for (MyOrderGoodsBean myOrderGoodsBean : bean.getProductList()) {
                SaveGoodsBean saveGoodsBean = new SaveGoodsBean();
                saveGoodsBean.setQuantity(myOrderGoodsBean.getQuantity());
                saveGoodsBean.setExchangeScore(myOrderGoodsBean.getScore());
                saveGoodsBean.setExchangePrice(myOrderGoodsBean.getExchangeMoney());
                saveGoodsBean.setPropertyId(myOrderGoodsBean.getPropertyId());
                saveGoodsBean.setCommodityId(myOrderGoodsBean.getCommodityId());
                // Each cart item gets the order's delivery method, since the products themselves
                // carry none here.
                saveGoodsBean.setDeliveryMethod(bean.getMethod());
                beanArrayList.add(saveGoodsBean);
            }
            saveStoreBean.setProductList(beanArrayList);
            ShoppingCartCache.INSTANCE.addToCart(saveStoreBean);

            SupermarketCartActivity.launcher.start(requireContext());
        });

        // Builds a one-line recipient summary from the non-empty parts, each followed by a space,
        // then adds the merchant phone for the waybill screen.
        button3.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WaybillNumberActivity.class);
            intent.putExtra("key_coupon_order_id", bean.getId());
            StringBuilder stringBuilder = new StringBuilder();
            if (bean.getProvinceName() != null && !"".equals(bean.getProvinceName())) {
                stringBuilder.append(bean.getProvinceName()).append(" ");
            }
            if (bean.getVillageName() != null && !"".equals(bean.getVillageName())) {
                stringBuilder.append(bean.getVillageName()).append(" ");
            }
            if (bean.getAddress() != null && !"".equals(bean.getAddress())) {
                stringBuilder.append(bean.getAddress()).append(" ");
            }
            if (bean.getUserName() != null && !"".equals(bean.getUserName())) {
                stringBuilder.append(bean.getUserName()).append(" ");
            }
            if (bean.getUserTel() != null && !"".equals(bean.getUserTel())) {
                // Keeps the first 3 and everything after index 7, so 13812345678 becomes
                // 138****5678. The number must have at least 7 characters.
                stringBuilder.append(bean.getUserTel().substring(0, 3)).append("****").append(bean.getUserTel().substring(7));
            }
            intent.putExtra("key_address", stringBuilder.toString());
            intent.putExtra("key_phone_number", bean.getMerchantTel());
            startActivity(intent);
        });


        // Picks the title, tip text and delivery-person row for status 0 (pending), 1 (completed)
        // and anything else, treated as cancelled. Method 1 means pickup at the merchant, so the
        // delivery-person row is hidden for it.
        String tips = "";
        String person = "";
        String orderStatusStr = "";
        int method = bean.getMethod();
        if (status == 0) {
            if (method == 1) {
                tips = "您已完成付款，请前往商家兑换";
            } else {
                tips = "您已完成付款，请等待商家配送";
            }
            personJobLayout.setVisibility(View.GONE);
            orderStatusStr = "待兑换";
        } else if (status == 1) {
            person = bean.getMerchantName() + " " + "为您的商品进行本次配送";
            if (method == 1) {
                personJobLayout.setVisibility(View.GONE);
            } else {
                personJobLayout.setVisibility(View.VISIBLE);
            }
            tips = "感谢您在清源下单，欢迎您再次光临！";
            orderStatusStr = "已完成";
        } else {
            tips = "取消原因：" + (bean.getCancelRemarks() == null ? "" : bean.getCancelRemarks());
            personJobLayout.setVisibility(View.GONE);
            orderStatusStr = "已取消";
        }

        orderStatus.setText(orderStatusStr);
        orderStatusContent.setText(tips);
        personJobContent.setText(person);

        // Pickup orders show the merchant's address and contact. Other orders show the user's
        // region, address, name and masked phone.
        if (method == 1) {
            address.setText(bean.getMerchantAddress());
            phoneAndName.setText(String.format("%s %s", bean.getMerchantName(), bean.getMerchantTel()));
        } else {
            area.setText(bean.getProvinceName());
            address.setText(String.format("%s%s", bean.getVillageName(), bean.getAddress()));
            String userTel = bean.getUserTel();
            // Keeps the first 3 and last 4 characters, so 13812345678 becomes 138****5678. This
            // branch requires a non-null userTel of at least 4 characters.
            String sss = userTel.substring(0, 3) + "****" + userTel.substring(userTel.length() - 4);
            phoneAndName.setText(String.format("%s %s", bean.getUserName(), sss));
        }
        orderCode.setText(bean.getCode());

        placeOrderTime.setText(bean.getCreateTime());
        payTime.setText(bean.getExchangeTime());
        // Method 1 is pickup and 3 is home delivery. Any other value is labelled as express.
        if (method == 1) {
            receiveGoodsType.setText("自提");
            receiveGoodsTimeTxt.setText("预计自提时间：");
        } else {
            receiveGoodsTimeTxt.setText("预计配送时间：");
            if (method == 3) {
                receiveGoodsType.setText("送货上门");
            } else {
                receiveGoodsType.setText("快递");
            }
        }

        // Cleared when either part is missing, so a reload does not leave an earlier time on
        // screen.
        if (bean.getTimePlan() != null && bean.getTimePlanPeriod() != null) {
            receiveGoodsTime.setText(bean.getTimePlan() + " " + bean.getTimePlanPeriod());
        } else
            receiveGoodsTime.setText("");

        // Whole fares drop the decimal part: 5.0 shows as "5元", while 5.5 stays "5.5元".
        double fare = bean.getExpressMoney();
        int fareInt = (int) fare;
        String fareStr = fareInt == fare ? String.valueOf(fareInt) : String.valueOf(fare);
        goodsFareMoney.setText(fareStr + "元");

        usedIntegral.setText(bean.getDeductMoney() + "元(" + bean.getScore() + "积分)");
        remarkTxt.setText(bean.getPlanRemarks());
        handleTime.setText(bean.getHandleTime());

    }

    /**
     * Called after the status check finds the order can no longer be cancelled directly. It
     * forwards the returned status as the screen type, along with the order id.
     */
    @Override
    public void openRefundResult(OrderStatusBean bean, int id,String s) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_type", bean.getStatus());
        intent.putExtra("key_coupon_order_id", id);
        intent.putExtra("key_order_type", 0);
        // Joins the refund price text and the server's reason with "#", so the refund screen can
        // split them apart.
        intent.putExtra("key_info", sbForRefund.toString() + "#" + bean.getReason());
        startActivity(intent);

    }

    /**
     * Cancelling the dialog does nothing. Confirming passes the order id and the typed reason to
     * the presenter's receiveOrder.
     */
    @Override
    public void showCancelReasonDialog(int id) {
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(),"请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String reason) {
                presenter.receiveOrder(id,reason);
            }

        });
        dialog.show();
    }

    /**
     * Balances the registration in initData so that a destroyed fragment no longer receives
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the reload and its later view updates start from the UI thread.
     * An evaluation made in another screen refreshes this order and changes button1 to view the
     * evaluation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvaluateSuccessBean bean) {
        presenter.loadOrderDetail();
    }
}
