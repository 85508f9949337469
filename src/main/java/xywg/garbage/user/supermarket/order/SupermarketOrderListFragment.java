/*
 * Shows a user's supermarket orders as a list with four status tabs; an OrderListPresenter does
 * the loading and the actions, and this fragment only displays the results and forwards taps. The
 * presenter must be set through setPresenter before initData runs, because initData wires the tab
 * clicks, pull-to-refresh and load-more to it. The presenter calls back showOrderList,
 * setCurrentTab, updateOrderStatus, showEmpty and showPageCount. Each row's buttons either call
 * the presenter or open another screen, and the reorder button fills the shared cart cache.
 * EventBus events posted elsewhere make the list reload.
 */
package xywg.garbage.user.supermarket.order;

import android.annotation.SuppressLint;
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
import xywg.garbage.user.exchange.OrderListPresenter;
import xywg.garbage.user.fragment.BaseFragment;
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.supermarket.ShoppingCartCache;
import xywg.garbage.user.supermarket.activity.SupermarketCartActivity;
import xywg.garbage.user.supermarket.activity.SupermarketOrderDetailActivity;
import xywg.garbage.user.supermarket.contract.OrderListView;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

/**
 * Implements the view side of the order-list contract; setCurrentTab, showOrderList and the refund
 * and cancel callbacks are driven by the presenter.
 */
public class SupermarketOrderListFragment extends BaseFragment implements OrderListView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TextView tabAll, tabWait, tabComplete, tabCancel;
    /**
     * The list position is the tab number used by setCurrentTab: 0 all, 1 wait, 2 complete, 3
     * cancel.
     */
    private List<TextView> tabViews;

    private OrderListPresenter presenter;
    /**
     * The adapter holds this same list object, so showOrderList changes its contents in place and
     * never replaces the reference.
     */
    private List<MyOrderDetailBean> orderList;
    private BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder> orderAdapter;
    /**
     * Set in createView, which has to run before initViews looks up the child views.
     */
    private View rootView;

    public static SupermarketOrderListFragment newInstance() {
        SupermarketOrderListFragment fragment = new SupermarketOrderListFragment();
        return fragment;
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
        tabViews = new ArrayList<>();
        tabViews.add(tabAll);
        tabViews.add(tabWait);
        tabViews.add(tabComplete);
        tabViews.add(tabCancel);
    }

    @Override
    protected void initData() {
        // initData can run more than once, and EventBus throws if the same subscriber registers
        // twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initAdapter because the adapter is built around this list.
        orderList = new ArrayList<>();
        initRefresh();
        initAdapter();
        // The presenter serves as the click listener for all four tabs and tells them apart by the
        // view it receives.
        tabAll.setOnClickListener(presenter);
        tabWait.setOnClickListener(presenter);
        tabComplete.setOnClickListener(presenter);
        tabCancel.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Does nothing until a presenter has been set.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        rootView = layoutInflater.inflate(R.layout.frag_supermarket_order_list, parent, false);
        return rootView;
    }

    @Override
    public void setCurrentTab(int tab) {
        // Example: setCurrentTab(2) gives tabComplete white text on the theme background and grays
        // the other three; a value outside 0 to 3 grays every tab.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView v = tabViews.get(i);
            int fontColor = 0;
            Drawable drawable = null;
            if (i == tab) {
                fontColor = ContextCompat.getColor(activity, R.color.color_white);
                drawable = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);

            } else {
                fontColor = ContextCompat.getColor(activity, R.color.color_txt_5);
                drawable = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);

            }
            v.setTextColor(fontColor);
            v.setBackground(drawable);
        }

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showOrderList(List<MyOrderDetailBean> list, boolean isLastPage) {
        // One callback ends both the refresh and the load-more indicators; on the last page the
        // footer switches to its no-more-data state.
        refreshLayout.finishRefresh();
        if (isLastPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Contents are replaced, not appended, so after a load-more the list shows only what the
        // presenter passes here.
        orderList.clear();
        orderList.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(OrderListPresenter presenter) {
        // A null presenter is ignored and the previous one is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void updateOrderStatus(OrderStatusBean orderStatusBean, int id, String approveTel, String price) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_type", orderStatusBean.getStatus());
        intent.putExtra("key_coupon_order_id", id);
        intent.putExtra("key_order_type", 0);
        intent.putExtra("key_info", price + "#" + orderStatusBean.getReason());
        startActivity(intent);
    }

    @Override
    public void showEmpty() {
        // Opens the same result page with type 0 and empty info.
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);
    }

    // Asks for a cancel reason, then cancels the order with it
    @Override
    public void showPageCount(int id) {
        // Closing the dialog with cancel does nothing, so the order stays as it is.
        CancelReasonDialog cancelReasonDialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        cancelReasonDialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String content) {
                // The reason the user typed goes to the presenter together with the order id
                // captured from the row.
                presenter.receiveOrder(id, content);
            }

        });
        cancelReasonDialog.show();
    }

    /**
     * Called from initData once the views are bound; the presenter is cast to both SmartRefresh
     * listener interfaces, which throws ClassCastException if it does not implement them.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    private void initAdapter() {
        orderAdapter = new BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder>(R.layout.fragment_my_order_store_item, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderDetailBean bean) {
                // Rows with a null bean are left unbound.
                if (null == bean) return;
                TextView name = (TextView) helper.getView(R.id.apply_address);
                TextView status = (TextView) helper.getView(R.id.apply_status);
                RecyclerView couponRecyclerView = (RecyclerView) helper.getView(R.id.coupon_recycler_view);
                LinearLayout btnLayout = (LinearLayout) helper.getView(R.id.apply_item_layout);
                TextView button1 = (TextView) helper.getView(R.id.button_1);
                TextView button2 = (TextView) helper.getView(R.id.button_2);
                name.setText(bean.getMerchantName());
                // 0: waiting for exchange, 1: completed, 2: cancelled
                int stat = bean.getStatus();
                // Any status other than 0 or 1 gets the third label.
                status.setText(stat == 0 ? "待兑换" : (stat == 1 ? "已完成" : "已取消"));
                // A new goods adapter is built on each bind; tapping any goods line opens the
                // whole order's detail, whatever its position.
                OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(mContext, "0", bean.getProductList(), true);
                orderGoodsAdapter.setOnClickItemListener(position -> {
                    Intent intent = new Intent(SupermarketOrderListFragment.this.activity, SupermarketOrderDetailActivity.class);
                    intent.putExtra("key_item_id", bean.getId());
                    startActivity(intent);
                });
                couponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                couponRecyclerView.setAdapter(orderGoodsAdapter);
                // Status 1 reads "publish evaluation" when evaluateStatus is 0 and "view
                // evaluation" otherwise; every status except 1 and 2 shows the cancel label.
                if (stat == 2) {
                    button1.setVisibility(View.GONE);
                } else {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText(stat == 1 ? (bean.getEvaluateStatus() == 0 ? "发表评价" : "查看评价") : "取消订单");
                }
                button2.setText("再次下单");
                double score = bean.getScore();
                double estimatedTransportation = bean.getDiscountedExchangePrice();
                double discountedExpressMoney = bean.getDiscountedExpressMoney();
                // Mixes the score with the money part, which is express plus exchange price: score
                // 100, exchange 5.0 and express 2.0 pass 100 and 7.0. Only builder.toString() is
                // used below, so the colour spans are lost.
                SpannableStringBuilder builder = PriceFormatter2.formatMixedPrice(score, discountedExpressMoney + estimatedTransportation, "#EE5252", "#EE5252");
                button1.setOnClickListener((v) -> {
                    // For pending orders the cancel-labelled button does not cancel; it sends
                    // code, id, merchant tel and price text to presenter.checkOrderStatus.
                    if (stat == 0) {
                        presenter.checkOrderStatus(bean.getCode(), bean.getId(), bean.getMerchantTel(), builder.toString());
                    } else {
                        Intent intent = null;
                        if (stat == 1) {
                            if (bean.getEvaluateStatus() == 0) {
                                intent = new Intent(activity, EvaluateGoodsActivity.class);
                            } else {
                                intent = new Intent(activity, GoodsEvaluationDetailActivity.class);
                            }
                            // The type is set to "0" on the row's bean itself before the bean is
                            // passed to either evaluation screen.
                            bean.setType("0");
                            intent.putExtra("key_bean", bean);
                        } else if (stat == 2) {
                            intent = new Intent(activity, RefundResultActivity.class);
                            intent.putExtra("key_type", 1);
                            intent.putExtra("key_info", builder.toString());
                        } else {
                            // For statuses outside 0 to 2, activity goods cannot be cancelled;
                            // other orders open the cancel-reason dialog.
                            if ("1".equals(bean.getIsActivity())) {
                                onMessage("活动商品不能取消订单");
                                return;
                            }
                            showPageCount(bean.getId());
                            return;
                        }
                        startActivity(intent);

                    }
                });
                // Reordering is blocked when isActivity is "1"; otherwise the order is rebuilt as
                // a cart entry and the cart screen opens.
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
                    // Each product copies its quantity, score, exchange money, property and
                    // commodity ids, and every product gets the order's delivery method;
                    // getProductList must not be null here.
                    List<SaveGoodsBean> productList = new java.util.ArrayList<>();
                    for (MyOrderGoodsBean goodsBean : bean.getProductList()) {
                        SaveGoodsBean goods = new SaveGoodsBean();
                        goods.setQuantity(goodsBean.getQuantity());
                        goods.setExchangeScore(goodsBean.getScore());
                        goods.setExchangePrice(goodsBean.getExchangeMoney());
                        goods.setPropertyId(goodsBean.getPropertyId());
                        goods.setCommodityId(goodsBean.getCommodityId());
                        goods.setDeliveryMethod(bean.getMethod());
                        productList.add(goods);
                    }
                    saveStoreBean.setProductList(productList);
                    // The cart is a shared singleton, so the new entry is visible to the cart
                    // activity launched next.
                    ShoppingCartCache.INSTANCE.addToCart(saveStoreBean);
                    SupermarketCartActivity.launcher.start(requireContext());
                });
                // Tapping the row's button area opens the order detail, keyed by the order id.
                btnLayout.setOnClickListener((v) -> {
                    Intent intent = new Intent(activity, SupermarketOrderDetailActivity.class);
                    intent.putExtra("key_item_id", bean.getId());
                    startActivity(intent);
                });
            }
        };
        // The adapter shows this layout while orderList is empty.
        orderAdapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean bean) {
        // Runs on the main thread; the presenter decides whether a reload is needed after a
        // cancellation.
        presenter.reloadIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean b) {
        // Plays the pull-to-refresh animation and fires the refresh listener, which is the
        // presenter, just as a user pull would.
        refreshLayout.autoRefresh();
    }


}
