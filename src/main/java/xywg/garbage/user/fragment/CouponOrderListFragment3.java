/*
 * Displays the user's coupon orders under four status tabs, with pull-to-refresh and load-more.
 * The presenter drives it: it receives the tab clicks and both refresh gestures, and it pushes
 * results back through showOrders and selectTab. Each row turns its order into a one-entry
 * confirmation list and shows one action button whose meaning depends on the order status.
 * EventBus messages for a cancelled order or a list refresh are handled on the main thread, and
 * the subscription runs from initData to onDestroy.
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
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;
import xywg.garbage.user.contract.MyCouponOrderView;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderListPresenter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ActivityCouponOrderDetailActivity;
import xywg.garbage.user.view.activity.CouponEvaluationDetailActivity;
import xywg.garbage.user.view.activity.EvaluateCouponActivity;
import xywg.garbage.user.view.activity.LookOverCouponCodeActivity;

public class CouponOrderListFragment3 extends BaseFragment implements MyCouponOrderView {
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TextView tabAll;
    private TextView tabWait;
    private TextView tabHad;
    private TextView tabInvalid;

    /**
     * Built once in initAdapter over orderList; showOrders refills that same list rather than
     * handing the adapter a new one.
     */
    private BaseQuickAdapter<MyCouponOrderDetailBean, BaseViewHolder> adapter;

    private List<MyCouponOrderDetailBean> orderList;

    /**
     * Holds tabAll, tabWait, tabHad and tabInvalid at indices 0 to 3, which are the indices
     * selectTab works with.
     */
    private List<TextView> tabs;

    private CouponOrderListPresenter presenter;


    private void initAdapter() {
        adapter = new BaseQuickAdapter<MyCouponOrderDetailBean, BaseViewHolder>(
                R.layout.fragment_my_order_store_item,
                orderList) {
            @Override
            protected void convert(BaseViewHolder helper, final MyCouponOrderDetailBean item) {
                if (item != null) {
                    TextView applyAddress = helper.getView(R.id.apply_address);
                    TextView applyStatus = helper.getView(R.id.apply_status);

                    RecyclerView couponRecyclerView =
                            helper.getView(R.id.coupon_recycler_view);
                    LinearLayout applyItemLayout =
                            helper.getView(R.id.apply_item_layout);
                    TextView button1 = helper.getView(R.id.button_1);
                    TextView button2 = helper.getView(R.id.button_2);

                    applyAddress.setText(
                            item.getMerchantName());
                    // status is copied into a final local so the button lambdas below act on the
                    // value seen at bind time. For the label, 0, 1 and 3 each get their own text,
                    // and every other value, 2 included, shows the refunded text.
                    final int status = item.getStatus();
                    applyStatus.setText(status == 0 ? "待消费" :
                            status == 1 ? "已消费" :
                                    status == 3 ? "已失效" :
                                            "已退款");

                    //转换为子列表实体
                    ConfirmCouponOrderBean bean
                            = new ConfirmCouponOrderBean();
                    // Copies the order's fields onto a ConfirmCouponOrderBean so the row can reuse
                    // ConfirmCouponOrderAdapter. Source and type are fixed to "1", and the
                    // discount score is taken from the commodity score.
                    bean.setEndTime(item.getEndValidityPeriod());
                    bean.setExchangePrice(item.getCommodityExchangeMoney());
                    bean.setExchangeScore(item.getCommodityScore());
                    bean.setFaceValue(item.getCommodityFaceValue());
                    bean.setMerchantName(item.getMerchantName());
                    bean.setName(item.getCommodityName());
                    bean.setPicUrl(item.getPicUrl());
                    bean.setTel(item.getMerchantTel());
                    bean.setSource("1");
                    bean.setMerchantId(item.getMerchantId());
                    bean.setCommodityId(item.getCommodityId());
                    bean.setUnitPrice(item.getCommodityUnitPrice());
                    bean.setMerchantAddress(item.getAddress());
                    bean.setQuantity(item.getQuantity());
                    bean.setDiscountExchangePrice(item.getDiscountedExchangePrice());
                    bean.setDiscountExchangeScore(item.getCommodityScore());
                    bean.setType("1");
                    List<ConfirmCouponOrderBean> couponOrderBeanList
                            = new ArrayList<>();
                    couponOrderBeanList.add(bean);

                    // A new inner adapter and layout manager are created on every bind, so a
                    // recycled row never keeps the inner adapter of its previous order.
                    ConfirmCouponOrderAdapter couponAdapter =
                            new ConfirmCouponOrderAdapter(mContext,
                                    couponOrderBeanList, true);
                    // The listener ignores position because the inner list holds only this order.
                    // It opens the same detail screen as a tap on the row layout, keyed by the
                    // order id.
                    couponAdapter.setOnClickItemListener(position -> {
                        //跳转详情页
                        Intent intent = new Intent(
                                activity,
                                ActivityCouponOrderDetailActivity.class);
                        intent.putExtra("key_item_id", item.getId());
                        startActivity(intent);
                    });

                    couponRecyclerView.setLayoutManager(
                            new LinearLayoutManager(
                                    mContext, RecyclerView.VERTICAL,
                                    false));
                    couponRecyclerView.setAdapter(couponAdapter);

                    // Worked cases: status 2 or 3 hides button1. Status 1 with evaluateStatus 0
                    // shows the post-evaluation text, and status 1 with any other evaluateStatus
                    // shows the view-evaluation text. Status 0 or any other value shows the
                    // view-coupon-code text.
                    if (status == 3 || status == 2) {
                        button1.setVisibility(View.GONE);
                    } else {
                        button1.setVisibility(View.VISIBLE);
                        button1.setText(
                                status == 1 ?
                                        (item.getEvaluateStatus() == 0 ? "发表评价" : "查看评价") :
                                        "查看券码");
                    }
                    // button2 is hidden for every row, while its reorder listener below is still
                    // attached.
                    button2.setVisibility(View.GONE);
                    button2.setText("再次下单");

                    button1.setOnClickListener(v -> {
                        Intent intent;

                        // These branches match the label chosen above, so the button text and the
                        // screen it opens stay in step. For status 1, the item's type is set to
                        // "1" before the item is sent as key_bean.
                        if (status == 1) {
                            if (item.getEvaluateStatus() == 0) {
                                //去评价
                                intent = new Intent(activity, EvaluateCouponActivity.class);
                            } else {
                                //看评价
                                intent = new Intent(activity, CouponEvaluationDetailActivity.class);
                            }
                            item.setType("1");
                        } else {
                            //查看券码
                            intent = new Intent(activity, LookOverCouponCodeActivity.class);
                        }
                        intent.putExtra("key_bean", item);
                        startActivity(intent);
                    });

                    button2.setOnClickListener(v -> {
                        //再次下单
                        presenter.saveCouponOrder(item);
                    });
                    applyItemLayout.setOnClickListener(v -> {
                        //跳转详情页
                        Intent intent = new Intent(
                                activity,
                                ActivityCouponOrderDetailActivity.class);
                        intent.putExtra("key_item_id", item.getId());
                        startActivity(intent);
                    });
                }
            }
        };
        // BaseQuickAdapter shows this empty layout whenever orderList is empty, including before
        // the first load arrives.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The presenter must implement both SmartRefreshLayout listener interfaces, because it is
        // cast to each one below; initData also uses it as the click listener for the tabs.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // the presenter listens for both refresh and load-more
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    public static CouponOrderListFragment3 newInstance() {
        return new CouponOrderListFragment3();
    }

    @Override
    protected void initViews() {
        // rootView comes from createView, so createView has to run before initViews.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        getActivity(),
                        RecyclerView.VERTICAL,
                        false));
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        0,
                        8,
                        0,
                        8));


        tabAll = rootView.findViewById(R.id.tab_all);
        tabWait = rootView.findViewById(R.id.tab_wait);
        tabHad = rootView.findViewById(R.id.tab_had);
        tabInvalid = rootView.findViewById(R.id.tab_invalid);

        tabs = new ArrayList<>();
        tabs.add(tabAll);
        tabs.add(tabWait);
        tabs.add(tabHad);
        tabs.add(tabInvalid);
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same subscriber, so the call is guarded in
        // case initData runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // orderList has to exist before initAdapter runs, because initAdapter hands this list to
        // the adapter.
        orderList = new ArrayList<>();

        // initRefresh and initAdapter read refreshLayout and recyclerView, so initViews must have
        // run first.
        initRefresh();

        initAdapter();

        // Tab clicks go to the presenter as a View.OnClickListener; tab highlighting changes only
        // when the presenter calls selectTab.
        tabAll.setOnClickListener(presenter);
        tabWait.setOnClickListener(presenter);
        tabHad.setOnClickListener(presenter);
        tabInvalid.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_activity_coupon_order_list, container, false);
        return rootView;
    }

    @Override
    public void selectTab(int index) {
        // Exactly one tab gets white text on the theme background. For example, index 2 highlights
        // tabHad and turns the other three grey. An index outside 0 to 3 leaves every tab grey.
        for (int i = 0; i < tabs.size(); i++) {
            TextView currentTab = tabs.get(i);
            int textColor;
            Drawable drawable;
            if (i == index) {
                textColor = ContextCompat.getColor(activity, R.color.color_white);
                drawable = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            } else {
                textColor = ContextCompat.getColor(activity, R.color.color_txt_5);
                drawable = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            currentTab.setTextColor(textColor);
            currentTab.setBackground(drawable);
        }
    }


    @Override
    public void showOrders(List<MyCouponOrderDetailBean> list) {
        // Both finish calls are made because either a pull-to-refresh or a load-more could have
        // started the load that produced this list.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The contents are replaced, not appended, so a load-more result must arrive as the full
        // list to show; list must not be null, or addAll throws.
        orderList.clear();
        orderList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(CouponOrderListPresenter presenter) {
        // A null argument is ignored, so any presenter set earlier is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void onOrderSelected(ConfirmCouponOrderBean order) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread when an order is cancelled elsewhere; whether the list reloads
     * is left to the presenter.
     */
    @Subscribe(threadMode =
            ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean introductionBean) {
        //取消订单刷新列表
        presenter.refreshIfNotPaid();
    }

    @Subscribe(threadMode =
            ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean bus) {
        // autoRefresh plays the refresh animation and fires the OnRefreshListener, which is the
        // presenter, so the list reloads the same way it does after a pull.
        refreshLayout.autoRefresh();
    }
}
