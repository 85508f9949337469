/*
 * Shows a pull-to-refresh list of the user's orders, one card per order with its goods, status and
 * up to two action buttons. The presenter is the refresh and load-more listener and hands results
 * back through showMyOrderList, which refills the adapter's backing list in place. From a card the
 * user can open the order detail, write or view an evaluation, cancel with a reason, or copy the
 * order's goods into the cart cache and open the cart. EventBus events trigger reloads, so the
 * fragment registers in initData and unregisters in onDestroy. The presenter must be set before
 * initData binds it.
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
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.MyOrderListView2;
import xywg.garbage.user.presenter2.MyOrderPagePresenter;
import xywg.garbage.user.util.CartCache;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.MyOrderDetailActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;

/**
 * 我的订单二级中每一项
 */

public class OrderListFragment extends BaseFragment implements MyOrderListView2 {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder> orderAdapter;
    /**
     * Backing list shared with orderAdapter; showMyOrderList changes its contents instead of
     * replacing it, so the adapter keeps seeing the same list object.
     */
    private List<MyOrderDetailBean> orderList;
    private MyOrderPagePresenter presenter;

    private void initAdapter() {
        // Binds one order card. Status 0 reads as awaiting exchange, 1 as completed and any other
        // value as cancelled, and the button labels and actions follow the same code.
        orderAdapter = new BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder>(R.layout.fragment_my_order_store_item, orderList) {
            @Override
            protected void convert(BaseViewHolder holder, MyOrderDetailBean data) {
                if (data != null) {
                    TextView address = holder.getView(R.id.apply_address);
                    TextView status = holder.getView(R.id.apply_status);
                    RecyclerView couponRecyclerView = holder.getView(R.id.coupon_recycler_view);
                    LinearLayout mOrderItemLayout = holder.getView(R.id.apply_item_layout);
                    TextView mButton1 = holder.getView(R.id.button_1);
                    TextView mButton2 = holder.getView(R.id.button_2);
                    address.setText(data.getMerchantName());
                    int mStatus = data.getStatus();
                    status.setText(mStatus == 0 ? "待兑换" : mStatus == 1 ? "已完成" : "已取消");
                    // A nested adapter lists the order's goods; tapping any of them opens the same
                    // order detail screen as tapping the card, keyed by the order id.
                    OrderGoodsAdapter couponAdapter = new OrderGoodsAdapter(mContext,
                            "0", data.getProductList(), true);
                    couponAdapter.setOnClickItemListener(position -> {
                        Intent intentItems = new Intent(activity, MyOrderDetailActivity.class);
                        intentItems.putExtra("key_item_id", data.getId());
                        startActivity(intentItems);
                    });
                    couponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    couponRecyclerView.setAdapter(couponAdapter);

                    // Status 2 hides the first button. Status 1 turns it into an evaluate or
                    // view-evaluation button, depending on whether evaluateStatus is 0, and other
                    // statuses turn it into a cancel button. For example, status 1 with
                    // evaluateStatus 1 shows the view-evaluation label.
                    if (mStatus == 2) {
                        mButton1.setVisibility(View.GONE);
                    } else {
                        mButton1.setVisibility(View.VISIBLE);
                        mButton1.setText(mStatus == 1 ? (data.getEvaluateStatus() == 0 ? "发表评价" : "查看评价")
                                : "取消订单");
                    }

                    mButton2.setText("再次下单");
                    // The click branch tests the same status and evaluateStatus values as the
                    // label above, so the screen it opens matches the text shown.
                    mButton1.setOnClickListener(v -> {
                        if (mStatus == 1) {
                            Intent intent;
                            if (data.getEvaluateStatus() == 0) {
                                intent = new Intent(activity, EvaluateGoodsActivity.class);
                            } else {
                                intent = new Intent(activity, GoodsEvaluationDetailActivity.class);
                            }
                            // The whole order bean goes to the evaluation screen as the key_bean
                            // extra, with its type set to "0" first.
                            data.setType("0");
                            intent.putExtra("key_bean", data);
                            startActivity(intent);
                        } else {
                            // Orders whose isActivity is "1" cannot be cancelled; the user gets a
                            // message instead of the reason dialog.
                            if ("1".equals(data.getIsActivity())) {
                                onMessage("活动商品不能取消订单");
                            } else {
                                cancelOrder(data.getId());
                            }
                        }
                    });
                    // Reordering rebuilds a cart entry from the order. Merchant details are copied
                    // onto a SaveStoreBean, and each ordered product becomes a SaveGoodsBean with
                    // its quantity, score, price, property and commodity ids and the order's
                    // delivery method. The store is added to CartCache before the cart screen
                    // opens, and activity orders are refused with a message.
                    mButton2.setOnClickListener(v -> {
                        if ("1".equals(data.getIsActivity())) {
                            onMessage("活动商品不能再次下单");
                        } else {
                            SaveStoreBean storeBean = new SaveStoreBean();
                            storeBean.setMerchantId(data.getMerchantId());
                            storeBean.setExpressMoney(data.getExpressMoney());
                            storeBean.setMerchantAddress(data.getMerchantAddress());
                            storeBean.setMerchantName(data.getMerchantName());
                            storeBean.setMoneyFree(data.getMoneyFree());
                            List<SaveGoodsBean> saveGoodsBeans = new ArrayList<>();
                            List<MyOrderGoodsBean> newGoodsList = data.getProductList();
                            for (MyOrderGoodsBean  d: newGoodsList) {
                                SaveGoodsBean bean = new SaveGoodsBean();
                                bean.setQuantity(d.getQuantity());
                                bean.setExchangeScore(d.getScore());
                                bean.setExchangePrice(d.getExchangeMoney());
                                bean.setPropertyId(d.getPropertyId());
                                bean.setCommodityId(d.getCommodityId());
                                bean.setDeliveryMethod(data.getMethod());
                                saveGoodsBeans.add(bean);
                            }

                            storeBean.setProductList(saveGoodsBeans);
                            CartCache.addStore(storeBean);
                            Intent shoppingCartIntent = new Intent(activity, ShoppingCartActivity.class);
                            startActivity(shoppingCartIntent);
                        }
                    });
                    mOrderItemLayout.setOnClickListener(v -> {
                        Intent intentItems = new Intent(activity, MyOrderDetailActivity.class);
                        intentItems.putExtra("key_item_id", data.getId());
                        startActivity(intentItems);
                    });
                }
            }
        };
        // The empty layout appears whenever orderList has no items, including before the first
        // load finishes.
        orderAdapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(orderAdapter);
    }

    /**
     * The presenter is cast to both refresh-library listener types, so it must implement them. It
     * is bound only once here, which is why setPresenter has to run before initData.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    /**
     * Asks for a cancellation reason; only confirming sends the order id and the reason to the
     * presenter, and dismissing the dialog does nothing.
     */
    private void cancelOrder(int id) {
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onConfirm(String content) {
                presenter.operateOrder(id, content);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        // Nested scrolling is turned off for the list inside the refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // orderList must exist before initAdapter hands it to the adapter.
        orderList = new ArrayList<>();
        initRefresh();
        initAdapter();
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.common_recycler_view_with_refresh_layout, container, false);
        return rootView;
    }

    @Override
    public void showMyOrderList(List<MyOrderDetailBean> merchants) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        orderList.clear();
        orderList.addAll(merchants);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyOrderPagePresenter presenter) {
        // A null argument is ignored, so any presenter already held is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void refreshList() {
        // autoRefresh plays the refresh animation and fires the refresh listener, which is the
        // presenter, so the list reloads as if the user had pulled down.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean bean) {
        // A cancel event goes through the presenter's refreshList, while the refresh event below
        // triggers the refresh layout directly.
        presenter.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean event) {
        refreshLayout.autoRefresh();
    }

}
