/*
 * Shows a paged list of group-buy orders filtered by three tabs, backed by LiveData in
 * OrderViewModel. Each load request carries orderStatus and pageNum. When a result arrives,
 * onOrderListLoaded stops the spinners, clears orderList for page one, appends the page and
 * notifies the adapter, which reads that same list object. Tab taps and pull-to-refresh restart at
 * page one, load-more moves to the next page, and onResume and the order-list refresh event start
 * the layout's auto refresh. The model and adapter are both created lazily on first use.
 */
package xywg.garbage.user.group.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.GroupGoodOrderListBinding;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.common.BaseViewBindingFragment;
import xywg.garbage.user.viewmodel.order.OrderViewModel;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;

/**
 * 拼团订单列表
 */
public final class GroupOrderListFragment
        extends BaseViewBindingFragment<GroupGoodOrderListBinding>
        implements OnViewClickListener {

    /**
     * Built on the first getOrderModel call; requireContext throws if the fragment is not attached
     * at that moment.
     */
    private final Lazy modelLazy = LazyKt.lazy(new Function0<OrderViewModel>() {
        @Override
        public OrderViewModel invoke() {
            Context context = requireContext();
            return new OrderViewModel(context);
        }
    });

    /**
     * The adapter wraps the orderList instance itself, so the list is changed in place and then
     * notified rather than handed over again.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<OrderItemAdapter>() {
        @Override
        public OrderItemAdapter invoke() {
            List<MyOrderDetailBean> data = getOrderList(GroupOrderListFragment.this);
            OrderItemAdapter adapter = new OrderItemAdapter(
                    GroupOrderListFragment.this,
                    data
            );
            // getBinding is used here, so the adapter must first be requested once the binding
            // exists, as initView does.
            adapter.setEmptyView(R.layout.recycler_view_empty_layout, getBinding().recyclerView);
            return adapter;
        }
    });

    private final List<MyOrderDetailBean> orderList = new ArrayList<>();

    /**
     * Starts at 1. switchTab and onRefresh reset it to 1, and onLoadMore increments it.
     */
    private int pageNum = 1;
    /**
     * switchTab sets it to "" for tabAll, "0" for tabWait and "1" for tabComplete, and it is sent
     * with every load.
     */
    private String orderStatus = "";

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, GroupGoodOrderListBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void initData() {
        // Results are observed with the view lifecycle owner, so delivery stops with the view; the
        // first page is requested right after.
        getOrderModel().getMyOrderList().observe(getViewLifecycleOwner(), bean -> onOrderListLoaded(GroupOrderListFragment.this, bean));
        getOrderModel().loadMyOrderList(orderStatus, pageNum);
    }

    @Override
    protected void initListeners() {
        // All three tabs share this fragment as their listener, and onClick separates them by view
        // id.
        ViewClickKt.setDebouncedClickListener$default(getBinding().tabAll, this, false, 2, null);
        ViewClickKt.setDebouncedClickListener$default(getBinding().tabWait, this, false, 2, null);
        ViewClickKt.setDebouncedClickListener$default(getBinding().tabComplete, this, false, 2, null);
        getBinding().refreshLayout.setOnRefreshListener(it -> GroupOrderListFragment.onRefresh(GroupOrderListFragment.this, it));
        getBinding().refreshLayout.setOnLoadMoreListener(it -> GroupOrderListFragment.onLoadMore(GroupOrderListFragment.this, it));
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(getOrderAdapter());
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which passes none of the checks, so nothing happens.
        Integer id = (v == null) ? null : v.getId();
        if (id != null && id == R.id.tabAll) {
            switchTab(R.id.tabAll);
            return;
        }

        if (id != null && id == R.id.tabWait) {
            switchTab(R.id.tabWait);
            return;
        }

        if (id == null || id != R.id.tabComplete) return;
        switchTab(R.id.tabComplete);
    }

    private void switchTab(int id) {
        // All tabs are reset to the normal look first, so only the chosen one ends up styled. An
        // unknown id leaves every tab normal and keeps the old orderStatus, and page 1 is still
        // reloaded.
        int fontColorSelected = ContextCompat.getColor(requireContext(), R.color.color_white);
        Drawable drawableSelected = ContextCompat.getDrawable(requireContext(), R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        int fontColorNormal = ContextCompat.getColor(requireContext(), R.color.color_txt_5);
        Drawable drawableNormal = ContextCompat.getDrawable(requireContext(), R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        getBinding().tabAll.setTextColor(fontColorNormal);
        getBinding().tabAll.setBackground(drawableNormal);

        getBinding().tabWait.setTextColor(fontColorNormal);
        getBinding().tabWait.setBackground(drawableNormal);

        getBinding().tabComplete.setTextColor(fontColorNormal);
        getBinding().tabComplete.setBackground(drawableNormal);

        switch (id) {
            case R.id.tabAll:
                orderStatus = "";
                getBinding().tabAll.setTextColor(fontColorSelected);
                getBinding().tabAll.setBackground(drawableSelected);
                break;
            case R.id.tabWait:
                orderStatus = "0";
                getBinding().tabWait.setTextColor(fontColorSelected);
                getBinding().tabWait.setBackground(drawableSelected);
                break;
            case R.id.tabComplete:
                orderStatus = "1";
                getBinding().tabComplete.setTextColor(fontColorSelected);
                getBinding().tabComplete.setBackground(drawableSelected);
                break;
            default:
        }
        // Returning to page 1 makes onOrderListLoaded clear the previous tab's orders instead of
        // appending to them.
        pageNum = 1;
        getOrderModel().loadMyOrderList(orderStatus, pageNum);
    }

    private OrderViewModel getOrderModel() {
        return (OrderViewModel) modelLazy.getValue();
    }

    /**
     * Gives the lazy adapter initializer the same list instance that the fragment fills.
     */
    public static final List getOrderList(GroupOrderListFragment fragment) {
        return fragment.orderList;
    }

    private static final void onRefresh(GroupOrderListFragment fragment, RefreshLayout it) {
        fragment.pageNum = 1;
        fragment.getOrderModel().loadMyOrderList(fragment.orderStatus, fragment.pageNum);
    }

    private static final void onLoadMore(GroupOrderListFragment fragment, RefreshLayout it) {
        // Example: after page 1 has loaded, this requests page 2 with the current orderStatus.
        fragment.pageNum++;
        fragment.getOrderModel().loadMyOrderList(fragment.orderStatus, fragment.pageNum);
    }

    private static final void onOrderListLoaded(GroupOrderListFragment fragment, BaseListBean bean) {
        // Both spinners are stopped whichever kind of load produced this result.
        fragment.getBinding().refreshLayout.finishRefresh();
        fragment.getBinding().refreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append to it. Example: with pages of 10 and a
        // total of 25, the size reaches 25 after page 3 and load-more is closed.
        if (fragment.pageNum == 1) {
            fragment.orderList.clear();
        }
        List<MyOrderDetailBean> list = bean.getList();
        fragment.orderList.addAll(list);
        // The sizes are compared for exact equality, so load-more closes only when the count
        // matches the total precisely.
        if (fragment.orderList.size() == bean.getTotal()) {
            fragment.getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
        fragment.getOrderAdapter().notifyDataSetChanged();
    }

    private OrderItemAdapter getOrderAdapter() {
        return (OrderItemAdapter) adapterLazy.getValue();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventBusRefreshOrderListBean bean) {
        // Any posted order-list refresh event starts an animated refresh, which goes through the
        // same refresh listener as a pull.
        getBinding().refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so the list is reloaded each time the
        // screen returns.
        getBinding().refreshLayout.autoRefresh();
    }
}
