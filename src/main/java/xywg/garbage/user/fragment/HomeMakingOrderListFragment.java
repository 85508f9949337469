/*
 * Lists home-visit orders in a pull-to-refresh RecyclerView, with a row of five status tabs and
 * per-row action buttons that depend on the order status. OrderListPresenter2 is the tab click
 * listener and also the refresh and load-more listener. It pushes results back through showOrders,
 * selectTab and the other HomeMakingOrderListView callbacks. Row buttons either call the presenter
 * or start other screens, such as change visit time, evaluation, refund details and reorder
 * confirmation. EventBus events and onResume trigger reloads, and the presenter must be set before
 * initData and onResume, which use it without a null check.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeMakingOrderListView;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.presenter2.OrderListPresenter2;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.adapter.MyOrderGoodsAdapter;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ChangeVisitTimeActivity;
import xywg.garbage.user.view.activity.ConfirmHomeMakingOrderActivity;
import xywg.garbage.user.view.activity.HomeMakingEvaluateGoodsActivity;
import xywg.garbage.user.view.activity.HomeMakingOrderDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

/**
 * 上门订单的订单列表页面
 */

public class HomeMakingOrderListFragment extends BaseFragment implements HomeMakingOrderListView {

    private View rootView;
    OrderListPresenter2 presenter;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BaseQuickAdapter<HomeMakingOrderDetailBean, BaseViewHolder> adapter;
    /**
     * Shared with the adapter by reference; showOrders changes it in place so the adapter always
     * sees the current rows.
     */
    private List<HomeMakingOrderDetailBean> orderList;

    private TextView allTab;            // 全部标签
    private TextView waitTab;           // 待接单标签
    private TextView serviceTab;        // 服务中标签
    private TextView completeTab;       // 已完成标签
    private TextView cancelTab;         // 已取消标签

    /**
     * The position in this list is the index selectTab compares against: 0 all, 1 waiting, 2 in
     * service, 3 completed, 4 cancelled.
     */
    private List<TextView> tabViews;    // 全部的标签集合

    private void initAdapter() {
        // orderList must already exist when this runs because the adapter keeps this reference,
        // which is why initData creates it first.
        adapter = new HomeMakingOrderViewHolder(HomeMakingOrderListFragment.this, R.layout.fragment_hoem_making_order_store_item, orderList){
            @Override
            protected void convert(BaseViewHolder helper, HomeMakingOrderDetailBean item) {
                if (item != null) {
                    final TextView applyAddress = helper.getView(R.id.apply_address);
                    final TextView applyStatus = helper.getView(R.id.apply_status);
                    final RecyclerView couponsRecyclerView = helper.getView(R.id.coupon_recycler_view);
                    final LinearLayout itemLayout = helper.getView(R.id.apply_item_layout);
                    final TextView button1 = helper.getView(R.id.button_1);
                    final TextView button2 = helper.getView(R.id.button_2);

                    applyAddress.setText(item.getMerchantName());
                    // Status codes used below: 0 waiting for acceptance, 1 completed, 3 in
                    // service; 2 and any other value fall to the default, cancelled label.
                    final int status = item.getStatus();
                    String statusTxt = "";
                    switch (status) {
                        case 0:
                            statusTxt = "待接单";
                            break;
                        case 1:
                            statusTxt = "已完成";
                            break;
                        default:
                            statusTxt = "已取消";
                            break;
                        case 3:
                            statusTxt = "服务中";
                            break;
                    }
                    applyStatus.setText(statusTxt);

                    // A fresh goods adapter is built on every bind. Tapping any goods row opens
                    // the detail screen for this order's id, whichever goods row was tapped.
                    MyOrderGoodsAdapter myOrderGoodsAdapter = new MyOrderGoodsAdapter(mContext, "0", item.getProductList(), true);
                    myOrderGoodsAdapter.setOnClickItemListener(position -> {
                        Intent intent = new Intent(activity, HomeMakingOrderDetailActivity.class);
                        intent.putExtra("key_item_id", item.getId());
                        startActivity(intent);
                    });
                    couponsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
                    couponsRecyclerView.setAdapter(myOrderGoodsAdapter);

                    // Both buttons are hidden first so a recycled row never keeps buttons left
                    // over from another status; each case then reveals only what it needs.
                    // Example: status 3 shows only button2 (confirm acceptance) and button1 stays
                    // hidden.
                    button1.setVisibility(android.view.View.GONE);
                    button2.setVisibility(android.view.View.GONE);
                    switch (status) {
                        case 0:
                            button1.setVisibility(android.view.View.VISIBLE);
                            button2.setVisibility(android.view.View.VISIBLE);
                            button1.setText("取消订单");
                            button2.setText("修改上门时间");
                            button2.setTextColor(Color.parseColor("#737584"));
                            button2.setBackground(ContextCompat.getDrawable(activity, R.drawable.had_attention_button_bg));
                            break;
                        case 1:
                            button1.setVisibility(android.view.View.VISIBLE);
                            button2.setVisibility(android.view.View.VISIBLE);
                            // evaluateStatus 0 means not yet evaluated, so the button offers to
                            // post an evaluation; any other value offers to view it.
                            button1.setText(item.getEvaluateStatus() == 0 ? "发表评价" : "查看评价");
                            button2.setText("再次下单");
                            button2.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
                            button2.setBackground(ContextCompat.getDrawable(activity, R.drawable.theme_color_shape_bg_of_buy_again));
                            break;
                        case 2:
                            button1.setVisibility(android.view.View.VISIBLE);
                            button2.setVisibility(android.view.View.VISIBLE);
                            button1.setText("退款详情");
                            button2.setText("再次下单");
                            button2.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
                            button2.setBackground(ContextCompat.getDrawable(activity, R.drawable.theme_color_shape_bg_of_buy_again));
                            break;
                        case 3:
                            button2.setVisibility(android.view.View.VISIBLE);
                            button2.setText("确认验收");
                            button2.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
                            button2.setBackground(ContextCompat.getDrawable(activity, R.drawable.theme_color_shape_bg_of_buy_again));
                            break;
                        default:
                            break;
                    }
                    /*支付金额*/
                    SpannableStringBuilder mixedPrice = PriceFormatter2.formatMixedPrice(item.getScore(),
                            item.getDiscountedExchangePrice() + item.getDiscountedExpressMoney(), "#EE5252", "#EE5252");

                    /*按钮点击事件*/
                    button1.setOnClickListener(view -> {
                        // button1 is visible only for statuses 0, 1 and 2, so status 3 has no
                        // branch here. Status 0 does not cancel directly: it asks the presenter to
                        // query the order's status, passing an empty address.
                        if (status == 0) {
                            presenter.queryOrderStatus(item.getCode(), item.getId(), item.getDispatchTel(), "");
                        } else if (status == 1) {
                            Intent intent = new Intent(activity, HomeMakingEvaluateGoodsActivity.class);
                            // The type is written onto the bound item itself before it goes into
                            // the intent, so the bean stays changed afterwards.
                            item.setType("1");//上门订单来源
                            intent.putExtra("key_bean", item);
                            startActivity(intent);
                        } else if (status == 2) {
                            Intent intent = new Intent(activity, RefundResultActivity.class);
                            // Fixed refund type 1 and order type 0 are sent without an order id,
                            // unlike openRefundResult.
                            intent.putExtra("key_type", 1);
                            intent.putExtra("key_order_type", 0);
                            // mixedPrice combines the score with the discounted exchange price
                            // plus the discounted express money. Only its plain text is passed, so
                            // the formatter's colour spans are dropped by toString.
                            intent.putExtra("key_info", mixedPrice.toString());
                            startActivity(intent);
                        }
                    });

                    /*按钮点击事件*/
                    button2.setOnClickListener(view -> {
                        if (status == 0) {
                            Intent intent = new Intent(activity, ChangeVisitTimeActivity.class);
                            // The visit plan is sent as date plan and period joined by one space;
                            // for example, plan X and period Y give "X Y".
                            intent.putExtra("visitTime", item.getTimePlan() + " " + item.getTimePlanPeriod());
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        } else if (status == 1 || status == 2) {
                            // Completed and cancelled orders both reorder through openConfirmOrder
                            // with the same item.
                            openConfirmOrder(item);
                        } else if (status == 3) {
                            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                            builder.setTitle("是否确认验收");
                            builder.setContent("验收完成，服务人员离开现场以后，\n将不负责返工及退款");
                            builder.setLeftText("取消");
                            builder.setRightText("确认");
                            // The dialog callback receives the bound item, so the confirm action
                            // applies to this row's order.
                            builder.setListener(new HomeMakingOrderCallback(this, item));
                            builder.build().show();
                        }
                    });

                }
            }
        };
        // The adapter shows this view whenever orderList has no rows, for example after showOrders
        // receives an empty list.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // These casts require the presenter to implement SmartRefreshLayout's refresh and
        // load-more listener interfaces, otherwise a ClassCastException is thrown.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    public static HomeMakingOrderListFragment newInstance() {
        return new HomeMakingOrderListFragment();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,8,0,8));

        allTab = rootView.findViewById(R.id.tab_all);
        waitTab = rootView.findViewById(R.id.tab_wait);
        serviceTab = rootView.findViewById(R.id.tab_serviceing);
        completeTab = rootView.findViewById(R.id.tab_complete);
        cancelTab = rootView.findViewById(R.id.tab_cancel);

        tabViews = new ArrayList<>();
        tabViews.add(allTab);
        tabViews.add(waitTab);
        tabViews.add(serviceTab);
        tabViews.add(completeTab);
        tabViews.add(cancelTab);
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initAdapter so the adapter binds to this exact list instance.
        orderList = new ArrayList<>();
        initRefreshLayout();
        initAdapter();

        // The presenter handles all five tabs through one onClick and reports the chosen tab back
        // through selectTab.
        allTab.setOnClickListener(presenter);
        waitTab.setOnClickListener(presenter);
        serviceTab.setOnClickListener(presenter);
        completeTab.setOnClickListener(presenter);
        cancelTab.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if(presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_hoem_making_order_list, container, false);
        return rootView;
    }

    @Override
    public void selectTab(int index) {
        // Highlights only the tab at index and greys the rest. For example, selectTab(2) turns the
        // in-service tab white on the theme background and the other four grey. An index outside
        // 0..4 greys every tab.
        for (int i = 0; i < tabViews.size(); i++) {
            final TextView tabView = tabViews.get(i);
            final int color;
            final Drawable drawable;
            if (i == index) {
                color = ContextCompat.getColor(activity, R.color.color_white);
                drawable = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);

            } else {
                color = ContextCompat.getColor(activity, R.color.color_txt_5);
                drawable = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            tabView.setTextColor(color);
            tabView.setBackground(drawable);
        }
    }

    @Override
    public void showOrders(List<HomeMakingOrderDetailBean> orders) {
        // Both indicators are stopped because this one callback answers both pull-to-refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The list is replaced, not appended. A load-more result must therefore arrive as the full
        // list so far, or earlier rows disappear. orders must not be null.
        orderList.clear();
        orderList.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(OrderListPresenter2 presenter) {
        // A null argument is ignored and any presenter set earlier is kept.
        if(presenter != null){
            this.presenter = presenter;
        }
    }



    /**
     * 显示退款结果
     */
    @Override
    public void openRefundResult(OrderStatusBean orderStatus, int orderId, String dispatchTel, String address) {
        final Intent intent = new Intent(activity, RefundResultActivity.class);   // 跳转到上门订单的退款页面
        // The refund screen gets the status from the queried order status, the order id, order
        // type 0 and a combined info string. For example, address A and reason R become "A#R".
        intent.putExtra("key_type", orderStatus.getStatus());
        intent.putExtra("key_coupon_order_id", orderId);
        intent.putExtra("key_order_type", 0);
        intent.putExtra("key_info", address + "#" + orderStatus.getReason());
        startActivity(intent);
    }

    /**
     * 打开空的退款页面
     */
    @Override
    public void openRefundResultEmpty() {
        // Unlike openRefundResult, no order id or order type extra is sent.
        final Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);
    }

    /**
     * Rebuilds the order as one SaveStoreBean holding one SaveGoodsBean per product, so the
     * confirm screen can place the same order again.
     */
    public void openConfirmOrder(HomeMakingOrderDetailBean bean) {
        List<SaveStoreBean> list = new ArrayList<>();
        SaveStoreBean saveStoreBean = new SaveStoreBean();
        saveStoreBean.setMerchantId(bean.getMerchantId());
        saveStoreBean.setExpressMoney(bean.getExpressMoney());
        saveStoreBean.setProvinceName(bean.getProvinceName());
        saveStoreBean.setUserName(bean.getUserName());
        saveStoreBean.setUserTel(bean.getUserTel());
        saveStoreBean.setVillageName(bean.getVillageName());
        saveStoreBean.setMerchantAddress(bean.getMerchantAddress());
        saveStoreBean.setAddress(bean.getAddress());
        saveStoreBean.setAddressId(bean.getAddressId());
        saveStoreBean.setVillageId(bean.getVillageId());
        saveStoreBean.setMerchantName(bean.getMerchantName());
        saveStoreBean.setMoneyFree(bean.getMoneyFree());
        // Order totals pass through PriceFormatter2.formatDecimal before becoming BigDecimal
        // values.
        saveStoreBean.setAllGoodsPrice(new BigDecimal(PriceFormatter2.formatDecimal(bean.getOrderMoney())));//金额
        saveStoreBean.setAllGoodsPriceDiscounted(new BigDecimal(PriceFormatter2.formatDecimal(bean.getExchangePriceAfterDiscount())));//折扣后积分兑换金额
        saveStoreBean.setAllGoodsScore(new BigDecimal(PriceFormatter2.formatDecimal(bean.getScore())));//消耗积分
        List<SaveGoodsBean> goodslList = new ArrayList<>();
        // getProductList must be non-null here; an empty list gives a store bean with no goods.
        for (MyOrderGoodsBean goods : bean.getProductList()) {
            SaveGoodsBean shopBean = new SaveGoodsBean();
            shopBean.setUnitPrice(goods.getUnitPrice());//单位金额
            shopBean.setQuantity(goods.getQuantity());//数量
            shopBean.setExchangePrice(goods.getExchangeMoney());//金额
            shopBean.setPropertyId(goods.getPropertyId());
            shopBean.setCommodityId(goods.getCommodityId());
            // The delivery method comes from the order, so every goods entry gets the same method.
            shopBean.setDeliveryMethod(bean.getMethod());//配送方式
            shopBean.setDiscountedExchangePrice(goods.getDiscountedExchangePrice());//折后积分兑换
            shopBean.setPicUrl(goods.getPicUrl());
            shopBean.setCommodityName(goods.getCommodityName());
            shopBean.setPropertyName(goods.getPropertyName());
            goodslList.add(shopBean);
        }
        saveStoreBean.setProductList(goodslList);
        saveStoreBean.setType("0");//上门订单标识
        list.add(saveStoreBean);
        Intent intent = new Intent(activity, ConfirmHomeMakingOrderActivity.class);
        // list was created as an ArrayList, so this cast holds at runtime; SaveStoreBean must be
        // Parcelable for the extra.
        intent.putParcelableArrayListExtra("key_list_bean", (ArrayList<? extends Parcelable>) list);
        startActivity(intent);
    }
    /**
     * 取消预约订单
     */
    @Override
    public void showCancelReasonDialog(final int orderId) {
        // Confirming passes the typed reason with this orderId to the presenter; the cancel
        // callback makes no call.
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(final String reason) {
                presenter.cancelOrder(orderId, reason);
            }
        });
        dialog.show();
    }
    /**
     * 验收成功后提示并刷新列表
     */
    @Override
    public void onReceiveSuccess() {
        ToastUtil.showLongToast("确认成功");
        // Reloads through reloadIfPending, the same path the cancel-order event uses below.
        presenter.reloadIfPending();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the handlers may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean bean){
        presenter.reloadIfPending();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean bean){
        // autoRefresh shows the refresh indicator and fires the refresh listener, which is the
        // presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after a change-time or evaluation
        // screen closes. The presenter must already be set here.
        presenter.loadOrders();
    }
}
