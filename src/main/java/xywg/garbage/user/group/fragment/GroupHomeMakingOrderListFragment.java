/*
 * Lists the user's home-making group orders, filtered by a status tab and loaded page by page
 * through OrderViewModel. initView registers for EventBus and builds the adapter. initListeners
 * wires the four status tabs and the refresh layout. initData observes the model and requests the
 * first page. Each request uses the current orderStatus and pageNum, and onOrderListLoaded reads
 * pageNum to replace or append rows. An EventBusRefreshOrderListBean refreshes the list under the
 * current filter, and the registration is undone in onDestroy.
 */
package xywg.garbage.user.group.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.MyOrderGoodsAdapter;
import xywg.garbage.user.binding.GroupHomeMakingOrderListBinding;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.common.BaseViewBindingFragment;
import xywg.garbage.user.group.activity.GroupHomeMakingOrderDetailActivity;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.viewmodel.order.OrderViewModel;

/**
 * 家政拼团订单列表。订单的操作都在详情页，列表只显示商家、状态和商品，点击进入详情
 */
public final class GroupHomeMakingOrderListFragment
        extends BaseViewBindingFragment<GroupHomeMakingOrderListBinding>
        implements OnViewClickListener {

    /**
     * Created in initView; initData and every listener use this same instance.
     */
    private OrderViewModel orderModel;

    /**
     * Shared with the adapter, so it is cleared and filled in place.
     */
    private final List<HomeMakingOrderDetailBean> orderList = new ArrayList<>();

    private BaseQuickAdapter<HomeMakingOrderDetailBean, BaseViewHolder> adapter;

    /**
     * Pages start at 1. Page 1 replaces the list and later pages append.
     */
    private int pageNum = 1;
    /**
     * "" all orders, "0" 待接单, "3" 服务中, "1" 已完成, as set by switchTab.
     */
    private String orderStatus = "";

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, GroupHomeMakingOrderListBinding> getBindingInflater() {
        return GroupHomeMakingOrderListBinding::inflate;
    }

    @Override
    protected void initView() {
        // Registered once, because EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built on the fragment's context; its LiveData is observed in initData.
        orderModel = new OrderViewModel(requireContext());
        adapter = new BaseQuickAdapter<HomeMakingOrderDetailBean, BaseViewHolder>(R.layout.fragment_hoem_making_order_store_item, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeMakingOrderDetailBean item) {
                TextView applyAddress = helper.getView(R.id.apply_address);
                TextView applyStatus = helper.getView(R.id.apply_status);
                // Each order row holds a nested list of that order's products.
                RecyclerView goodsRecyclerView = helper.getView(R.id.coupon_recycler_view);
                LinearLayout itemLayout = helper.getView(R.id.apply_item_layout);
                applyAddress.setText(item.getMerchantName());
                applyStatus.setText(statusText(item.getStatus()));
                // The row buttons belong to the plain home-making list; a group order is handled
                // on its detail screen.
                helper.getView(R.id.button_1).setVisibility(View.GONE);
                helper.getView(R.id.button_2).setVisibility(View.GONE);

                // A new nested adapter on every bind, so a recycled row shows only the current
                // order's products.
                MyOrderGoodsAdapter goodsAdapter = new MyOrderGoodsAdapter(mContext, "0", item.getProductList(), true);
                // Tapping any product opens the same detail screen as tapping the row; the
                // position is ignored.
                goodsAdapter.setOnClickItemListener(position -> openDetail(item));
                goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
                goodsRecyclerView.setAdapter(goodsAdapter);
                itemLayout.setOnClickListener(v -> openDetail(item));
            }
        };
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, getBinding().recyclerView);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // With mask 2 the $default call leaves isAnim at its default of false, so each tab gets
        // the 600 ms debounce. All four tabs route to onClick.
        ViewClickKt.setDebouncedClickListener$default(getBinding().tabAll, this, false, 2, null);
        ViewClickKt.setDebouncedClickListener$default(getBinding().tabWait, this, false, 2, null);
        ViewClickKt.setDebouncedClickListener$default(getBinding().tabService, this, false, 2, null);
        ViewClickKt.setDebouncedClickListener$default(getBinding().tabComplete, this, false, 2, null);
        // A refresh keeps the current status filter and starts again at page 1.
        getBinding().refreshLayout.setOnRefreshListener(it -> {
            pageNum = 1;
            orderModel.loadHomeMakingOrderList(orderStatus, pageNum);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(it -> {
            // Raised before the request so the answer is appended.
            pageNum++;
            orderModel.loadHomeMakingOrderList(orderStatus, pageNum);
        });
    }

    @Override
    protected void initData() {
        // Tied to the view's lifecycle, so answers stop reaching a destroyed view and a rebuilt
        // view gets its own observer.
        orderModel.getHomeMakingOrderList().observe(getViewLifecycleOwner(), this::onOrderListLoaded);
        // The first load is page 1 of all orders, since orderStatus starts as "".
        orderModel.loadHomeMakingOrderList(orderStatus, pageNum);
    }

    @Override
    public void onClick(View v) {
        // Guards against the debounced listener passing a null view.
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Only the four status tabs are handled; any other id is ignored.
        if (id == R.id.tabAll || id == R.id.tabWait || id == R.id.tabService || id == R.id.tabComplete) {
            switchTab(id);
        }
    }

    private void switchTab(int id) {
        int fontColorSelected = ContextCompat.getColor(requireContext(), R.color.color_white);
        Drawable drawableSelected = ContextCompat.getDrawable(requireContext(), R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        int fontColorNormal = ContextCompat.getColor(requireContext(), R.color.color_txt_5);
        Drawable drawableNormal = ContextCompat.getDrawable(requireContext(), R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        // tabs and statuses are parallel arrays, so the selected tab's index picks its status
        // code. For example, tabService at index 2 gives "3".
        TextView[] tabs = {getBinding().tabAll, getBinding().tabWait, getBinding().tabService, getBinding().tabComplete};
        String[] statuses = {"", "0", "3", "1"};
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is restyled each time, so the previous selection is reset without being
            // tracked.
            boolean selected = tabs[i].getId() == id;
            tabs[i].setTextColor(selected ? fontColorSelected : fontColorNormal);
            tabs[i].setBackground(selected ? drawableSelected : drawableNormal);
            if (selected) {
                orderStatus = statuses[i];
            }
        }
        // Back to page 1 so the new filter replaces the old rows instead of appending to them.
        pageNum = 1;
        orderModel.loadHomeMakingOrderList(orderStatus, pageNum);
    }

    /**
     * Same codes as the plain home-making list: 0 待接单, 1 已完成, 3 服务中, anything else 已取消.
     */
    private static String statusText(int status) {
        switch (status) {
            case 0:
                return "待接单";
            case 1:
                return "已完成";
            case 3:
                return "服务中";
            default:
                return "已取消";
        }
    }

    /**
     * Passes only the order's id to the detail screen.
     */
    private void openDetail(HomeMakingOrderDetailBean item) {
        GroupHomeMakingOrderDetailActivity.Companion.start(requireContext(), item.getId());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onOrderListLoaded(BaseListBean<HomeMakingOrderDetailBean> bean) {
        // Both indicators are stopped, whichever one started the load.
        getBinding().refreshLayout.finishRefresh();
        getBinding().refreshLayout.finishLoadMore();
        // pageNum is read when the answer arrives, so an answer to a tab switch or refresh that
        // set it to 1 replaces the rows.
        if (pageNum == 1) {
            orderList.clear();
        }
        orderList.addAll(bean.getList());
        // No more pages once every order the server counts is in the list.
        if (orderList.size() == bean.getTotal()) {
            // Example: with a total of 12 and pages of 10, the second page brings the list to 12
            // and turns load-more off.
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // A full rebind, because page 1 replaces every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered with the fragment rather than its view; the isRegistered check in initView
        // covers a view that is built again in between.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN lets a post from any thread still touch the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventBusRefreshOrderListBean bean) {
        // Another screen asked for a refresh; autoRefresh reloads page 1.
        getBinding().refreshLayout.autoRefresh();
    }
}
