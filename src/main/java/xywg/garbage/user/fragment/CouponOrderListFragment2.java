/*
 * Paged list of the user's coupon orders inside a SmartRefreshLayout. The CouponOrderPresenter2 is
 * cast to the refresh and load-more listeners, so pulling down or up calls into it. It hands rows
 * back through showCouponOrders, which replaces the shared orderList that the adapter renders.
 * Each row turns its order into one ConfirmCouponOrderBean shown in a nested list, and its action
 * button opens evaluation, evaluation-detail or coupon-code screens depending on order status.
 * EventBus messages about cancelled orders or list refreshes start a reload while the fragment is
 * registered, between initData and onDestroy.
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
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;
import xywg.garbage.user.contract.CouponListView;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ActivityCouponOrderDetailActivity;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.CouponEvaluationDetailActivity;
import xywg.garbage.user.view.activity.EvaluateCouponActivity;
import xywg.garbage.user.view.activity.LookOverCouponCodeActivity;

public class CouponOrderListFragment2 extends BaseFragment implements CouponListView {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Shared with the adapter by reference, so after initAdapter it may only be changed in place;
     * assigning a new list would leave the adapter rendering the old one.
     */
    private List<MyCouponOrderDetailBean> orderList;
    private BaseQuickAdapter<MyCouponOrderDetailBean, BaseViewHolder> adapter;


    private View rootView;
    private CouponOrderPresenter2 presenter;

    private void initAdapter() {
        // Each bind builds a fresh nested adapter and layout manager for the row's coupon, so a
        // recycled row keeps nothing from its previous order.
        adapter = new BaseQuickAdapter<MyCouponOrderDetailBean, BaseViewHolder>(R.layout.fragment_my_order_store_item, orderList) {
            @Override
            protected void convert(BaseViewHolder holder, MyCouponOrderDetailBean itemBean) {
                if (itemBean != null) {
                    TextView tvApplyAddress = holder.getView(R.id.apply_address);
                    TextView tvApplyStatus = holder.getView(R.id.apply_status);
                    RecyclerView orderItemRecyclerView = holder.getView(R.id.coupon_recycler_view);
                    LinearLayout applyItemLayout = holder.getView(R.id.apply_item_layout);
                    TextView tvButton1 = holder.getView(R.id.button_1);
                    TextView tvButton2 = holder.getView(R.id.button_2);
                    tvApplyAddress.setText(itemBean.getMerchantName());
                    int status = itemBean.getStatus();
                    // Statuses 0, 1 and 3 get their own labels; any other value, 2 included, falls
                    // through to the last label.
                    tvApplyStatus.setText(status == 0 ? "待消费" : status == 1 ? "已消费" : status == 3 ? "已失效" : "已退款");
                    // Repackages the order fields into the shape ConfirmCouponOrderAdapter
                    // displays; the nested list always holds exactly one entry.
                    ConfirmCouponOrderBean orderBean = new ConfirmCouponOrderBean();
                    orderBean.setEndTime(itemBean.getEndValidityPeriod());
                    orderBean.setExchangePrice(itemBean.getCommodityExchangeMoney());
                    orderBean.setExchangeScore(itemBean.getCommodityScore());
                    orderBean.setFaceValue(itemBean.getCommodityFaceValue());
                    orderBean.setMerchantName(itemBean.getMerchantName());
                    orderBean.setName(itemBean.getCommodityName());
                    orderBean.setPicUrl(itemBean.getPicUrl());
                    orderBean.setTel(itemBean.getMerchantTel());
                    orderBean.setSource("1");
                    orderBean.setMerchantId(itemBean.getMerchantId());
                    orderBean.setCommodityId(itemBean.getCommodityId());
                    orderBean.setUnitPrice(itemBean.getCommodityUnitPrice());
                    orderBean.setMerchantAddress(itemBean.getAddress());
                    orderBean.setQuantity(itemBean.getQuantity());
                    orderBean.setDiscountExchangePrice(itemBean.getDiscountedExchangePrice());
                    orderBean.setDiscountExchangeScore(itemBean.getCommodityScore());
                    orderBean.setType("1");
                    final List<ConfirmCouponOrderBean> orderItemBeans = new ArrayList<>();
                    orderItemBeans.add(orderBean);
                    ConfirmCouponOrderAdapter orderItemListAdapter = new ConfirmCouponOrderAdapter(mContext, orderItemBeans, true);
                    // Tapping the nested coupon opens the same detail screen as tapping the row,
                    // keyed by the order id.
                    orderItemListAdapter.setOnClickItemListener(item -> {
                        Intent intent = new Intent(activity, ActivityCouponOrderDetailActivity.class);
                        intent.putExtra("key_item_id", itemBean.getId());
                        startActivity(intent);
                    });
                    orderItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    orderItemRecyclerView.setAdapter(orderItemListAdapter);

                    // Statuses 2 and 3 hide the action button. Status 1 offers posting an
                    // evaluation when evaluateStatus is 0 and viewing it otherwise; every other
                    // status shows the coupon-code action. Example: status 1 with evaluateStatus 2
                    // shows the view-evaluation text and opens CouponEvaluationDetailActivity.
                    if (status == 3 || status == 2) {
                        tvButton1.setVisibility(View.GONE);
                    } else {
                        tvButton1.setVisibility(View.VISIBLE);
                        tvButton1.setText(status == 1 ? itemBean.getEvaluateStatus() == 0 ? "发表评价":"查看评价" : "查看券码");
                    }
                    tvButton2.setVisibility(View.GONE);
                    tvButton2.setText("再次下单");
                    // status is captured per row, so the branch taken on click always matches the
                    // label chosen above.
                    tvButton1.setOnClickListener(v -> {
                        Intent intent;
                        if (status == 1) {
                            if (itemBean.getEvaluateStatus() == 0) {
                                intent = new Intent(activity, EvaluateCouponActivity.class);
                            } else {
                                intent = new Intent(activity, CouponEvaluationDetailActivity.class);
                            }
                            // Both evaluation paths set type "1" on the order bean itself before
                            // sending it as the key_bean extra, so the list element is changed as
                            // well.
                            itemBean.setType("1");
                        } else {
                            intent = new Intent(activity, LookOverCouponCodeActivity.class);
                        }
                        intent.putExtra("key_bean", itemBean);
                        startActivity(intent);
                    });
                    tvButton2.setOnClickListener(v -> presenter.loadCouponDetail(itemBean));
                    applyItemLayout.setOnClickListener(v1 -> {
                        Intent intent = new Intent(activity, ActivityCouponOrderDetailActivity.class);
                        intent.putExtra("key_item_id", itemBean.getId());
                        startActivity(intent);
                    });
                }
            }
        };
        // Attached with recyclerView as parent, so this layout shows whenever orderList has no
        // rows.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Both listeners are the presenter cast to SmartRefreshLayout's listener interfaces, so
        // the presenter must implement both or these casts throw ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    public static CouponOrderListFragment2 newInstance() {
        return new CouponOrderListFragment2();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must exist before initAdapter, which binds the adapter to this exact instance.
        orderList = new ArrayList<>();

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

    @Override
    public void showCouponOrders(List<MyCouponOrderDetailBean> beans) {
        // Ends both the refresh and load-more animations whichever one started the request, then
        // replaces the whole list rather than appending, so a load-more result must carry every
        // row to be shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        orderList.clear();
        orderList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(CouponOrderPresenter2 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openConfirmCouponOrder(ConfirmCouponOrderBean orderBean) {
        Intent intent = new Intent(activity, ConfirmCouponOrderActivity.class);
        intent.putExtra("key_bean", orderBean);
        startActivity(intent);
    }

    @Override
    public void refreshList() {
        // autoRefresh plays the refresh animation and fires the refresh listener, which is the
        // presenter, so the reload takes the normal pull-down path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; after this, no events reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean bean) {
        presenter.refreshIfNeeded();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean bean) {
        refreshLayout.autoRefresh();
    }

}
