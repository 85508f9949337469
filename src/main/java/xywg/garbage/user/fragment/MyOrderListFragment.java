/*
 * Shows the points-mall order list: a strip of four filter tabs above a pull-to-refresh list where
 * each order row has a status label, a nested product list, a left action button and a reorder
 * button. The presenter handles tab clicks and pull-to-refresh and load-more. It reports back
 * through selectTab, showMyOrderList, openRefundResult, openRefundResultEmpty and
 * showCancelReasonDialog. setPresenter must run before initData, because initData binds the
 * listeners from the presenter field at that moment. Two EventBus events reload the list: an order
 * cancellation and an explicit refresh request.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.MyOrderStatusView;
import xywg.garbage.user.util.CartCache;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.presenter2.OrderListPresenter;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.MyOrderDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;

/**
 * 积分商城订单页面
 */
public class MyOrderListFragment extends BaseFragment implements MyOrderStatusView {

    /**
     * Inflated in createView and searched by initViews, so createView must run before initViews.
     */
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tabAll, tabWait, tabComplete, tabCancel;

    private BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder> orderAdapter;

    private List<TextView> tabViews;
    /**
     * The adapter is built on this exact list instance, so showMyOrderList refills it in place
     * instead of replacing the reference.
     */
    private List<MyOrderDetailBean> orders;
    /**
     * Assigned only through setPresenter, which ignores null.
     */
    private OrderListPresenter presenter;

    public static MyOrderListFragment newInstance() {
        return new MyOrderListFragment();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));

        tabAll = rootView.findViewById(R.id.tab_all);
        tabWait = rootView.findViewById(R.id.tab_wait);
        tabComplete = rootView.findViewById(R.id.tab_complete);
        tabCancel = rootView.findViewById(R.id.tab_cancel);

        // Tab order here is the index order used by selectTab: 0 all, 1 waiting, 2 complete,
        // 3 cancelled.
        tabViews = new ArrayList<>();
        tabViews.add(tabAll);
        tabViews.add(tabWait);
        tabViews.add(tabComplete);
        tabViews.add(tabCancel);
    }

    @Override
    protected void initData() {
        // 初始化eventbus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        orders = new ArrayList<>();

        // The refresh setup casts the presenter to the SmartRefresh listener interfaces, so the
        // presenter must implement both or a ClassCastException follows here.
        initRefreshLayout();
        initAdapter();

        // All four tabs share one listener. The presenter tells them apart by the clicked view and
        // then calls selectTab with the matching index.
        tabAll.setOnClickListener(presenter);
        tabWait.setOnClickListener(presenter);
        tabComplete.setOnClickListener(presenter);
        tabCancel.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Does nothing until a presenter has been set.
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_integral_order_list, container, false);
        return rootView;
    }

    @Override
    public void selectTab(int index) {
        // The tab whose index matches gets white text on the theme background, and every other tab
        // gets gray. For example, index 2 highlights the complete tab. An index outside 0..3
        // leaves all four gray.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tv = tabViews.get(i);
            int color;
            Drawable drawable;
            if (i == index) {
                color = ContextCompat.getColor(activity, R.color.color_white);
                drawable = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            } else {
                color = ContextCompat.getColor(activity, R.color.color_txt_5);
                drawable = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            tv.setTextColor(color);
            tv.setBackground(drawable);
        }
    }

    @Override
    public void showMyOrderList(List<MyOrderDetailBean> orderList) {
        // Both indicators are stopped because the same callback ends either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The list is replaced, not appended. Whatever the presenter passes is the full set of
        // rows shown, even after a load-more.
        orders.clear();
        orders.addAll(orderList);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(OrderListPresenter presenter) {
        // A null argument keeps the previously set presenter.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openRefundResult(OrderStatusBean bean, int orderId, String merchantTel, String priceText) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        // The screen mode comes from the checked status, and order type 0 is fixed for this list.
        intent.putExtra("key_type", bean.getStatus());
        intent.putExtra("key_coupon_order_id", orderId);
        intent.putExtra("key_order_type", 0);
        // Packed as priceText, "#", reason. For example, priceText "20" and reason "late" give
        // "20#late", and a null reason becomes the text "null".
        intent.putExtra("key_info", priceText + "#" + bean.getReason());
        startActivity(intent);
    }

    @Override
    public void openRefundResultEmpty() {
        // Fallback used with no order details: empty info, type 0 and no order id extra.
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);
    }

    @Override
    public void showCancelReasonDialog(final int orderId) {
        // orderId comes from the row (see the cancel branch below) and is passed with the typed
        // reason to cancelOrder. Dismissing the dialog with cancel does nothing.
        final CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onConfirm(String reason) {
                presenter.cancelOrder(orderId, reason);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void initAdapter() {
        // Binds each order to a row. Row behaviour is driven entirely by the order's status value.
        orderAdapter = new BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder>(R.layout.fragment_my_order_store_item, orders) {

            @Override
            protected void convert(BaseViewHolder holder, final MyOrderDetailBean data) {
                // A null row is skipped, so no text or listeners are set on it.
                if (data != null) {
                    TextView address = holder.getView(R.id.apply_address);
                    TextView status = holder.getView(R.id.apply_status);
                    RecyclerView recyclerView = holder.getView(R.id.coupon_recycler_view);
                    LinearLayout layout = holder.getView(R.id.apply_item_layout);
                    TextView buttonLeft = holder.getView(R.id.button_1);
                    TextView buttonRight = holder.getView(R.id.button_2);
                    address.setText(data.getMerchantName());
                    final int statusType = data.getStatus();
                    // Status 0 reads as awaiting exchange, 1 as completed, and any other value as
                    // cancelled.
                    String statusText = "待兑换";
                    if (statusType == 0) {
                        statusText = "待兑换";
                    } else if (statusType == 1) {
                        statusText = "已完成";
                    } else {
                        statusText = "已取消";
                    }
                    status.setText(statusText);

                    // A fresh product adapter is built on every bind. Tapping any product opens
                    // the same order detail as tapping the row itself.
                    final OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, "0", data.getProductList(), true);
                    adapter.setOnClickItemListener(position -> {
                        Intent intent = new Intent(activity, MyOrderDetailActivity.class);
                        intent.putExtra("key_item_id", data.getId());
                        startActivity(intent);
                    });
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    // Status 2 hides the left button. Status 1 shows write review when
                    // evaluateStatus is 0 and view review otherwise. Any other status shows cancel
                    // order.
                    if (statusType == 2) {
                        buttonLeft.setVisibility(View.GONE);
                    } else {
                        buttonLeft.setVisibility(View.VISIBLE);
                        String info = "取消订单";
                        if (statusType == 1) {
                            info = "查看评价";
                            if (data.getEvaluateStatus() == 0) {
                                info = "发表评价";
                            }
                        }
                        buttonLeft.setText(info);
                    }
                    buttonRight.setText("再次下单");
                    double challengeIntegral = data.getScore();
                    double discountedCashPrice = data.getDiscountedExchangePrice();
                    // Combines the score with a cash part of discounted delivery money plus
                    // discounted exchange price, both shown in red. For example, delivery 5 and
                    // exchange 15 give a cash part of 20. The plain-text form of this builder is
                    // what the refund screens receive.
                    final SpannableStringBuilder builder = PriceFormatter2.formatMixedPrice(challengeIntegral, data.getDiscountedExpressMoney() + discountedCashPrice, "#EE5252", "#EE5252");
                    buttonLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            // For status 0, the cancel button does not open the dialog directly.
                            // It passes order code, id, merchant phone and price text to the
                            // presenter's status check.
                            if (statusType == 0) {
                                presenter.checkOrderStatus(data.getCode(), data.getId(), data.getMerchantTel(), builder.toString());
                            } else if (statusType == 1) {
                                if (data.getEvaluateStatus() == 0) {
                                    intent = new Intent(activity, EvaluateGoodsActivity.class);
                                } else {
                                    intent = new Intent(activity, GoodsEvaluationDetailActivity.class);
                                }
                                // The row's own bean is changed to type "0" before it is sent, so
                                // the object in the list keeps that value.
                                data.setType("0");
                                intent.putExtra("key_bean", data);
                            } else if (statusType == 2) {
                                intent = new Intent(activity, RefundResultActivity.class);
                                intent.putExtra("key_type", 1);
                                intent.putExtra("key_info", builder.toString());
                            } else {
                                // Reached for any status other than 0, 1 or 2. Activity orders,
                                // marked "1", only show a message; others open the cancel reason
                                // dialog.
                                if ("1".equals(data.getIsActivity())) {
                                    // 活动商品
                                    onMessage("活动商品不能取消订单");
                                    return;
                                }
                                // 取消订单
                                showCancelReasonDialog(data.getId());
                            }
                            // The intent stays null for status 0 and the cancel path, so only
                            // status 1 and 2 start an activity here.
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    });
                    buttonRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Activity orders are refused before anything is added to the cart.
                            if ("1".equals(data.getIsActivity())) {
                                // 活动商品
                                onMessage("活动商品不能再次下单");
                                return;
                            }
                            // Rebuilds a cart store entry from the order's merchant fields,
                            // delivery money and moneyFree.
                            SaveStoreBean storeBean = new SaveStoreBean();
                            storeBean.setMerchantId(data.getMerchantId());
                            // 设置订单配送费
                            storeBean.setExpressMoney(data.getExpressMoney());
                            storeBean.setMerchantAddress(data.getMerchantAddress());
                            storeBean.setMerchantName(data.getMerchantName());
                            storeBean.setMoneyFree(data.getMoneyFree());

                            List<SaveGoodsBean> goodsBeanList = new ArrayList<>();
                            // Each product becomes a cart item with its quantity, score, exchange
                            // money as price, property and commodity ids, and the order's delivery
                            // method.
                            for (MyOrderGoodsBean goods : data.getProductList()) {
                                SaveGoodsBean bean = new SaveGoodsBean();
                                bean.setQuantity(goods.getQuantity());
                                bean.setExchangeScore(goods.getScore());
                                bean.setExchangePrice(goods.getExchangeMoney());
                                bean.setPropertyId(goods.getPropertyId());
                                bean.setCommodityId(goods.getCommodityId());
                                bean.setDeliveryMethod(data.getMethod());
                                goodsBeanList.add(bean);
                            }
                            storeBean.setProductList(goodsBeanList);
                            // The rebuilt store is put into the cart cache before the cart screen
                            // opens, so the cart shows the reordered goods.
                            CartCache.addStore(storeBean);

                            Intent intent = new Intent(activity, ShoppingCartActivity.class);
                            startActivity(intent);
                        }
                    });
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, MyOrderDetailActivity.class);
                            intent.putExtra("key_item_id", data.getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        // Shown in place of rows whenever the orders list is empty.
        orderAdapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(orderAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The presenter is the handler for both gestures; the casts fail at runtime if it lacks
        // either interface.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread whatever thread posted the event, so the
     * presenter can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean bean) {
        // 取消订单刷新
        presenter.reloadIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean bean) {
        // Starts the refresh header programmatically, which fires the presenter's refresh listener
        // set in initRefreshLayout.
        refreshLayout.autoRefresh();
    }
}
