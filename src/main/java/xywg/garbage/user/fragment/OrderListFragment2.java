/*
 * Lists the user's orders with three filter tabs, pull-to-refresh and load-more, and lets each
 * order be cancelled, evaluated, reordered or opened in detail. MyOrderListPresenter2 is the tab
 * click listener and the refresh and load-more listener, and it pushes results back through
 * selectTab and showMyOrders. The fragment keeps one orders list; the adapter is built on it and
 * showMyOrders refills it in place. The fragment is subscribed on EventBus from initData until
 * onDestroy, so cancel and refresh events posted elsewhere reload the list.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.MyOrderView2;
import xywg.garbage.user.presenter2.MyOrderListPresenter2;
import xywg.garbage.user.util.CartCache;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.view.activity.ActivityGoodsOrderDetailActivity;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;

public class OrderListFragment2 extends BaseFragment implements MyOrderView2 {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tabAll, tabWait, tabComplete;

    private MyOrderListPresenter2 presenter;

    private BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder> adapter;
    private List<TextView> tabViews;

    private List<MyOrderDetailBean> orders;

    public static OrderListFragment2 newInstance() {
        return new OrderListFragment2();
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
            LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));

        tabAll = (TextView) rootView.findViewById(R.id.tab_all);
        tabWait = (TextView) rootView.findViewById(R.id.tab_wait);
        tabComplete = (TextView) rootView.findViewById(R.id.tab_complete);
        // The add order fixes the indexes selectTab uses: 0 is all, 1 is waiting, 2 is complete.
        tabViews = new ArrayList<>();
        tabViews.add(tabAll);
        tabViews.add(tabWait);
        tabViews.add(tabComplete);
    }

    @Override
    protected void initData() {
        // The isRegistered guard keeps a repeated initData call from registering this fragment
        // twice; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // orders has to exist before initAdapter runs, because initAdapter hands this list to the
        // adapter.
        orders = new ArrayList<>();
        initRefresh();
        initAdapter();
        // Tab taps are handled by the presenter, so it must implement View.OnClickListener.
        tabAll.setOnClickListener(presenter);
        tabWait.setOnClickListener(presenter);
        tabComplete.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_activity_goods_order_list, container, false);
        return rootView;
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // These casts require the presenter to implement both SmartRefreshLayout listener
        // interfaces; one that does not fails here with a ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    @Override
    public void selectTab(int position) {
        // Only the tab at position gets white text on the theme 14-radius shape, and the rest get
        // gray. Position 2 highlights tabComplete; a value outside 0 to 2 leaves all three gray.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tv = tabViews.get(i);
            int textColor = ContextCompat.getColor(activity,
                i == position ? R.color.color_white : R.color.color_txt_5);
            Drawable drawable = ContextCompat.getDrawable(activity,
                i == position ?
                    R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius :
                    R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            tv.setTextColor(textColor);
            tv.setBackground(drawable);
        }
    }

    @Override
    public void showMyOrders(List<MyOrderDetailBean> orders) {
        // Both indicators are stopped because this one callback answers both a pull-to-refresh and
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The rows are replaced, not appended, so a load-more result has to carry every row to
        // show. Refilling the same list object keeps the one the adapter was built with.
        this.orders.clear();
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        // Each bind recreates the nested goods adapter and every click listener, because rows are
        // recycled and the lambdas must capture the item now bound to this row.
        adapter = new BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder>(R.layout.fragment_my_order_store_item, orders) {
            @Override
            protected void convert(BaseViewHolder helper, final MyOrderDetailBean item) {
                // A null item returns early and leaves the recycled row with its previous content.
                if (item == null) {
                    return;
                }

                //底部按钮,两个都可见，1个设置gone
                TextView address = (TextView) helper.getView(R.id.apply_address);
                TextView status = (TextView) helper.getView(R.id.apply_status);
                RecyclerView couponRecyclerView = (RecyclerView) helper.getView(R.id.coupon_recycler_view);
                LinearLayout storeItem = (LinearLayout) helper.getView(R.id.apply_item_layout);
                TextView button1 = (TextView) helper.getView(R.id.button_1);
                TextView button2 = (TextView) helper.getView(R.id.button_2);

                //商家名称
                address.setText(item.getMerchantName());

                //0:待兑换 1:已完成 2:已取消
                int itemStatus = item.getStatus();
                // Any status other than 0 or 1 shows 已取消; for example, 1 shows 已完成 and 5 shows
                // 已取消.
                status.setText(
                    itemStatus == 0 ? "待兑换" : itemStatus == 1 ? "已完成" : "已取消"
                );

                //商品列表
                OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(
                    mContext, "1", item.getProductList(), true);
                // Tapping any product opens the detail of the whole order by its id; the product
                // position is not used.
                goodsAdapter.setOnClickItemListener(position -> {
                    Intent intent = new Intent(activity, ActivityGoodsOrderDetailActivity.class);
                    intent.putExtra("key_item_id", item.getId());
                    startActivity(intent);
                });
                couponRecyclerView.setLayoutManager(
                    new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                couponRecyclerView.setAdapter(goodsAdapter);

                //底部按钮状态
                if (itemStatus == 2) {
                    button1.setVisibility(View.GONE);
                } else {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText(
                        itemStatus == 1 ?
                            item.getEvaluateStatus() == 0 ? "发表评价" : "查看评价" : "取消订单"
                    );
                }
                button2.setText("再次下单");

                //按钮点击事件
                button1.setOnClickListener(v -> {
                    // The branch follows the label rule: status 1 opens evaluation, or the
                    // evaluation detail once the order is evaluated, and other visible states try
                    // to cancel. An order whose getIsActivity is "1" cannot be cancelled and only
                    // gets a message.
                    if (itemStatus == 1) {
                        //已完成
                        Intent intent;
                        if (item.getEvaluateStatus() == 0) {
                            //未评论
                            intent = new Intent(activity, EvaluateGoodsActivity.class);
                        } else {
                            //已评论
                            intent = new Intent(activity, GoodsEvaluationDetailActivity.class);
                        }
                        item.setType("1");
                        intent.putExtra("key_bean", item);
                        startActivity(intent);
                    } else {
                        //0:待兑换 2:已取消
                        if ("1".equals(item.getIsActivity())) {
                            //活动商品
                            onMessage("活动商品不能取消订单");
                        } else {
                            //非活动商品
                            showCancelDialog(item.getId());
                        }
                    }
                });

                // Reordering is refused with a message when getIsActivity is "1". Otherwise it
                // copies the merchant fields and the products into a new SaveStoreBean, adds it
                // through CartCache.addStore and opens the shopping cart.
                button2.setOnClickListener(v -> {
                    //再次下单
                    if ("1".equals(item.getIsActivity())) {
                        //活动商品
                        onMessage("活动商品不能再次下单");
                    } else {
                        SaveStoreBean storeBean = new SaveStoreBean();
                        storeBean.setMerchantId(item.getMerchantId());
                        storeBean.setExpressMoney(item.getExpressMoney());
                        storeBean.setMerchantAddress(item.getMerchantAddress());
                        storeBean.setMerchantName(item.getMerchantName());
                        storeBean.setMoneyFree(item.getMoneyFree());

                        List<SaveGoodsBean> goodsBeans = new ArrayList<>();

                        // Each product becomes one SaveGoodsBean with its quantity, score, price,
                        // property id and commodity id, plus the order's delivery method. An order
                        // with three products adds three goods under one store.
                        for (MyOrderGoodsBean goodsBean : item.getProductList()) {
                            //循环获取所有商品
                            SaveGoodsBean goods = new SaveGoodsBean();
                            //商品的数量
                            goods.setQuantity(goodsBean.getQuantity());
                            //商品的积分
                            goods.setExchangeScore(goodsBean.getScore());
                            //商品的兑换费用
                            goods.setExchangePrice(goodsBean.getExchangeMoney());
                            //商品的配置ID
                            goods.setPropertyId(goodsBean.getPropertyId());
                            //商品的ID
                            goods.setCommodityId(goodsBean.getCommodityId());
                            //配送方式
                            goods.setDeliveryMethod(item.getMethod());
                            goodsBeans.add(goods);
                        }

                        storeBean.setProductList(goodsBeans);
                        CartCache.addStore(storeBean);
                        Intent intent = new Intent(activity, ShoppingCartActivity.class);
                        startActivity(intent);
                    }
                });

                //整个Item的点击事件
                storeItem.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, ActivityGoodsOrderDetailActivity.class);
                    intent.putExtra("key_item_id", item.getId());
                    startActivity(intent);
                });
            }
        };
        // With no orders, the adapter shows recycler_view_empty_layout inside the recycler.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null argument is ignored and the earlier presenter is kept.
     */
    @Override
    public void setPresenter(MyOrderListPresenter2 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * autoRefresh starts the refresh animation and calls the refresh listener, which is the
     * presenter, so the reload takes the same path as a pull.
     */
    @Override
    public void refreshList() {
        refreshLayout.autoRefresh();
    }

    /**
     * Cancel does nothing; confirm passes the order id and the entered reason to
     * presenter.deleteOrder.
     */
    private void showCancelDialog(int orderId) {
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String reason) {
                presenter.deleteOrder(orderId, reason);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A cancel event posted elsewhere is passed to presenter.refreshIfNotPaid instead of reloading
     * directly. MAIN delivery lets both handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean cancelOrderBean) {
        //取消订单
        presenter.refreshIfNotPaid();
    }

    /**
     * A refresh event makes the same layout call as refreshList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean refreshOrderListBean) {
        //刷新订单
        refreshLayout.autoRefresh();
    }
}
