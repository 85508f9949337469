/*
 * Shows the user's goods orders as cards, each with store name, status label, a nested goods list
 * and two action buttons whose meaning depends on the status. Pull-to-refresh and load-more on the
 * SmartRefreshLayout go straight to the presenter, which is cast to both listener types.
 * showMyOrders only ends the refresh and load-more indicators. Cancelling goes through a reason
 * dialog to presenter.cancelOrder, and reordering copies the order into CartCache before opening
 * the cart. EventBus cancel and refresh events, and refreshList, restart loading until onDestroy
 * unregisters.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import xywg.garbage.user.contract.MyOrderListView3;
import xywg.garbage.user.presenter2.OrderListPagePresenter;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.util.CartCache;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ActivityGoodsOrderDetailActivity;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;

public class MyOrderListFragment5 extends BaseFragment implements MyOrderListView3 {

    private View rootView;
    private OrderListPagePresenter presenter;
    private BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder> orderAdapter;
    /**
     * Created in initData and handed to the order adapter as its backing list.
     */
    private List<MyOrderDetailBean> orders;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    public static MyOrderListFragment5 newInstance() {
        return new MyOrderListFragment5();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        // Disabling nested scrolling lets the list scroll together with the surrounding refresh
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orders = new ArrayList<>();
        // initRefresh must come after initViews, since it uses refreshLayout, and after
        // setPresenter, since it installs the presenter as listener.
        initRefresh();
        initAdapter();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.common_recycler_view_with_refresh_layout, container, false);
        return rootView;
    }

    private void initAdapter() {
        orderAdapter = new BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder>(R.layout.fragment_my_order_store_item, orders) {
            @Override
            protected void convert(BaseViewHolder helper, final MyOrderDetailBean item) {
                if (item != null) {
                    TextView applyAddress = helper.getView(R.id.apply_address);
                    TextView applyStatus = helper.getView(R.id.apply_status);
                    RecyclerView couponRecyclerView = helper.getView(R.id.coupon_recycler_view);
                    LinearLayout applyItemLayout = helper.getView(R.id.apply_item_layout);
                    TextView button1 = helper.getView(R.id.button_1);
                    TextView button2 = helper.getView(R.id.button_2);

                    applyAddress.setText(item.getMerchantName());
                    int status = item.getStatus();
                    String statusStr;
                    // 0 and 1 have their own labels; 2 and any other status show the cancelled
                    // label.
                    if (status == 0) {
                        statusStr = "待兑换";
                    } else if (status == 1) {
                        statusStr = "已完成";
                    } else {
                        statusStr = "已取消";
                    }
                    applyStatus.setText(statusStr);

                    // A new goods adapter is built on every bind; tapping any goods row opens the
                    // order detail, and the row position is not used.
                    OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(mContext, "1", item.getProductList(), true);
                    goodsAdapter.setOnClickItemListener(position -> {
                        Intent intent = new Intent(activity, ActivityGoodsOrderDetailActivity.class);
                        intent.putExtra("key_item_id", item.getId());
                        startActivity(intent);
                    });
                    couponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    couponRecyclerView.setAdapter(goodsAdapter);

                    // Status 2 hides the first button. Status 1 offers review or view-review
                    // depending on whether evaluateStatus is 0, and every other status, such as 0
                    // or 3, offers cancel.
                    if (status == 2) {
                        button1.setVisibility(View.GONE);
                    } else {
                        button1.setVisibility(View.VISIBLE);
                        String button1Str;
                        if (status == 1) {
                            int evaluateStatus = item.getEvaluateStatus();
                            button1Str = evaluateStatus == 0 ? "发表评价" : "查看评价";
                        } else {
                            button1Str = "取消订单";
                        }
                        button1.setText(button1Str);
                    }
                    button2.setText("再次下单");

                    // The branch uses the status captured at bind time; status 2 never reaches
                    // this because its button is hidden.
                    button1.setOnClickListener(v -> {
                        if (status == 1) {
                            Intent intent;
                            if (item.getEvaluateStatus() == 0) {
                                intent = new Intent(activity, EvaluateGoodsActivity.class);
                            } else {
                                intent = new Intent(activity, GoodsEvaluationDetailActivity.class);
                            }
                            // Sets the type on the list item itself before sending it as the
                            // key_bean extra, so the change stays on the bean held in orders.
                            item.setType("1");
                            intent.putExtra("key_bean", item);
                            startActivity(intent);
                        } else {
                            // Activity orders, marked "1", cannot be cancelled and only show a
                            // message.
                            if ("1".equals(item.getIsActivity())) {
                                onMessage("活动商品不能取消订单");
                            } else {
                                // 弹出Dialog，让用户输入取消的原因
                                cancelOrder(item.getId());
                            }
                        }
                    });

                    button2.setOnClickListener(v -> {
                        // Activity orders are likewise refused for reordering before anything is
                        // added to the cart.
                        if ("1".equals(item.getIsActivity())) {
                            onMessage("活动商品不能再次下单");
                            return;
                        }
                        // 添加商品到购物车
                        SaveStoreBean store = new SaveStoreBean();
                        store.setMerchantId(item.getMerchantId());
                        store.setExpressMoney(item.getExpressMoney());
                        store.setMerchantAddress(item.getMerchantAddress());
                        store.setMerchantName(item.getMerchantName());
                        store.setMoneyFree(item.getMoneyFree());
                        List<SaveGoodsBean> goodsList = new ArrayList<>();
                        for (MyOrderGoodsBean goodsBean : item.getProductList()) {
                            SaveGoodsBean goods = new SaveGoodsBean();
                            goods.setQuantity(goodsBean.getQuantity());
                            goods.setExchangeScore(goodsBean.getScore());
                            goods.setExchangePrice(goodsBean.getExchangeMoney());
                            goods.setPropertyId(goodsBean.getPropertyId());
                            goods.setCommodityId(goodsBean.getCommodityId());
                            goods.setDeliveryMethod(item.getMethod());
                            goodsList.add(goods);
                        }
                        store.setProductList(goodsList);
                        // The store goes into CartCache first, so the cart screen opened next can
                        // show it.
                        CartCache.addStore(store);
                        Intent intent = new Intent(activity, ShoppingCartActivity.class);
                        startActivity(intent);
                    });

                    // Tapping anywhere on the card opens the same order detail screen as tapping a
                    // goods row.
                    applyItemLayout.setOnClickListener(v -> {
                        Intent intent = new Intent(activity, ActivityGoodsOrderDetailActivity.class);
                        intent.putExtra("key_item_id", item.getId());
                        startActivity(intent);
                    });

                }
            }
        };
        orderAdapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(orderAdapter);
    }

    /**
     * Opens a reason dialog; dismissing it does nothing, and confirming passes the order id and
     * the entered reason to the presenter.
     */
    private void cancelOrder(final int orderId) {
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String reason) {
                presenter.cancelOrder(orderId, reason);
            }
        });
        dialog.show();
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // presenter 同时作为刷新和加载更多的监听
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        // Both casts need a presenter that implements the matching SmartRefreshLayout listener;
        // otherwise they throw ClassCastException.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    @Override
    public void showMyOrders(List<MyOrderDetailBean> list) {
        // Both indicators are finished because the call may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setPresenter(OrderListPagePresenter presenter) {
        // A null argument is ignored and the earlier presenter is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void refreshList() {
        // autoRefresh shows the refresh animation and fires the refresh listener, which here is
        // the presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean bean) {
        // A cancel event is routed to the presenter, which decides how to reload.
        presenter.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean bean) {
        // Refresh events reload through the refresh layout, just as a pull by the user would.
        refreshLayout.autoRefresh();
    }

}
