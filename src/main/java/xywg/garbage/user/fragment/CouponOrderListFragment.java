/*
 * Lists the user's coupon orders in a pull-to-refresh list and sends each row's actions to detail,
 * code, evaluation and reorder screens. CouponOrderPresenter is the refresh and load-more
 * listener, and its results come back through showCouponOrders, which replaces the contents of the
 * shared orderList that the adapter wraps. Each row copies its order into a one-item
 * ConfirmCouponOrderBean list for a nested adapter, and its reorder button goes to the presenter,
 * while openConfirmCouponOrder opens the confirm screen for a given bean. EventBus events for
 * cancelled orders and list refreshes reload the data; the fragment registers in initData and
 * unregisters in onDestroy.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponListView2;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EventBusCancelOrderBean;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter;
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.CouponEvaluationDetailActivity;
import xywg.garbage.user.view.activity.EvaluateCouponActivity;
import xywg.garbage.user.view.activity.LookOverCouponCodeActivity;
import xywg.garbage.user.view.activity.MyCouponOrderDetailActivity;

/**
 * 我的券码订单fragment
 */
public class CouponOrderListFragment extends BaseFragment implements CouponListView2 {

    private CouponOrderPresenter presenter;

    private View rootView;

    /**
     * Wraps orderList itself, so showCouponOrders changes that list in place rather than handing
     * the adapter a new one.
     */
    private BaseQuickAdapter<MyCouponOrderDetailBean, BaseViewHolder> adapter;

    /**
     * Created in initData before initAdapter, because the adapter keeps this exact reference.
     */
    private List<MyCouponOrderDetailBean> orderList;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * Needs initViews to have set recyclerView and initData to have created orderList before it
     * runs.
     */
    private void initAdapter() {
        (adapter = new BaseQuickAdapter<MyCouponOrderDetailBean, BaseViewHolder>(R.layout.fragment_my_order_store_item, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, MyCouponOrderDetailBean bean) {
                // A null bean binds nothing, so a recycled row keeps whatever the previous binding
                // showed.
                if (null != bean) {
                    TextView address = helper.getView(R.id.apply_address);
                    TextView status = helper.getView(R.id.apply_status);
                    RecyclerView couponRecyclerview = helper.getView(R.id.coupon_recycler_view);
                    LinearLayout layout = helper.getView(R.id.apply_item_layout);
                    TextView button1 = helper.getView(R.id.button_1);
                    TextView button2 = helper.getView(R.id.button_2);
                    address.setText(bean.getMerchantName());
                    final int sta = bean.getStatus();
                    // Status 0, 1 and 3 get pending, used and expired labels; every other value, 2
                    // among them, is labelled refunded.
                    String text = sta == 0 ? "待消费" : (sta == 1 ? "已消费" : (sta == 3 ? "已失效" : "已退款"));
                    status.setText(text);
                    // The order is copied into a ConfirmCouponOrderBean so the row can reuse
                    // ConfirmCouponOrderAdapter; source is "1", type is "0", and the discounted
                    // score is taken from the commodity score.
                    ConfirmCouponOrderBean couponBean = new ConfirmCouponOrderBean();
                    couponBean.setEndTime(bean.getEndValidityPeriod());
                    couponBean.setExchangePrice(bean.getCommodityExchangeMoney());
                    couponBean.setExchangeScore(bean.getCommodityScore());
                    couponBean.setFaceValue(bean.getCommodityFaceValue());
                    couponBean.setMerchantName(bean.getMerchantName());
                    couponBean.setName(bean.getCommodityName());
                    couponBean.setPicUrl(bean.getPicUrl());
                    couponBean.setTel(bean.getMerchantTel());
                    couponBean.setSource("1");
                    couponBean.setMerchantId(bean.getMerchantId());
                    couponBean.setCommodityId(bean.getCommodityId());
                    couponBean.setUnitPrice(bean.getCommodityUnitPrice());
                    couponBean.setMerchantAddress(bean.getAddress());
                    couponBean.setQuantity(bean.getQuantity());
                    couponBean.setDiscountExchangePrice(bean.getDiscountedExchangePrice());
                    couponBean.setDiscountExchangeScore(bean.getCommodityScore());
                    couponBean.setType("0");
                    List<ConfirmCouponOrderBean> beanList = new ArrayList<>();
                    beanList.add(couponBean);
                    // A new nested adapter and layout manager are built on every bind; the item
                    // click ignores position because the list holds one item.
                    ConfirmCouponOrderAdapter couponOrderAdapter = new ConfirmCouponOrderAdapter(mContext, beanList, true);
                    couponOrderAdapter.setOnClickItemListener(position -> {
                        Intent intent = new Intent(activity, MyCouponOrderDetailActivity.class);
                        intent.putExtra("key_item_id", bean.getId());
                        startActivity(intent);
                    });
                    couponRecyclerview.setLayoutManager(new LinearLayoutManager(mContext,
                            LinearLayoutManager.VERTICAL, false));
                    couponRecyclerview.setAdapter(couponOrderAdapter);
                    // Statuses 2 and 3 hide the first button; status 1 offers writing or viewing
                    // an evaluation depending on evaluateStatus, and any other status offers
                    // viewing the codes.
                    if (sta == 3 || sta == 2) {
                        button1.setVisibility(View.GONE);
                    } else {
                        button1.setVisibility(View.VISIBLE);
                        String t = sta == 1 ? (bean.getEvaluateStatus() == 0 ? "发表评价" : "查看评价") : "查看券码";
                        button1.setText(t);
                    }
                    button2.setText("再次下单");
                    // The listener captures this bind's sta and bean, so a recycled row gets a
                    // fresh listener each time; for status 1 the bean's type is set to "0" before
                    // it travels as key_bean.
                    button1.setOnClickListener(v -> {
                        Intent intent;
                        if (sta == 1) {
                            if (bean.getEvaluateStatus() == 0) {
                                intent = new Intent(activity, EvaluateCouponActivity.class);
                            } else {
                                intent = new Intent(activity, CouponEvaluationDetailActivity.class);
                            }
                            bean.setType("0");
                        } else {
                            intent = new Intent(activity, LookOverCouponCodeActivity.class);
                        }
                        intent.putExtra("key_bean", bean);
                        startActivity(intent);
                    });
                    // Reordering is left to the presenter, which receives the whole order bean.
                    button2.setOnClickListener(v -> {
                        presenter.confirmOrder(bean);
                    });
                    // Tapping the row opens the same detail screen as the nested item click, keyed
                    // by the order id.
                    layout.setOnClickListener(v -> {
                        Intent intent = new Intent(activity, MyCouponOrderDetailActivity.class);
                        intent.putExtra("key_item_id", bean.getId());
                        startActivity(intent);
                    });
                }
            }
        }).setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        // The empty layout set on the adapter above is shown while orderList has no items.
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The casts require the presenter to implement SmartRefreshLayout's listener interfaces; a
        // null presenter passes the casts and leaves no listener.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    public static CouponOrderListFragment newInstance() {
        return new CouponOrderListFragment();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        // Nested scrolling is off so the enclosing refresh layout handles the scroll gestures.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
    }

    @Override
    protected void initData() {
        // Checking first avoids EventBus's exception for registering the same subscriber twice
        // when initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orderList = new ArrayList<>();
        initRefresh();
        initAdapter();
    }

    @Override
    public void loadData() {
        if (null != presenter) {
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
        // Both loaders are stopped whichever one started the load, and the list is replaced rather
        // than appended, so the presenter must pass the complete list including earlier pages.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        orderList.clear();
        orderList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(CouponOrderPresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openConfirmCouponOrder(ConfirmCouponOrderBean bean) {
        Intent intent = new Intent(activity, ConfirmCouponOrderActivity.class);
        intent.putExtra("key_bean", bean);
        startActivity(intent);
    }

    @Override
    public void refreshList() {
        // autoRefresh plays the refresh animation and fires the refresh listener, which is the
        // presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCancelOrderBean bean) {
        // A cancelled order asks the presenter to reload through reloadIfNotFinished, while a
        // refresh event below runs a full pull-to-refresh.
        presenter.reloadIfNotFinished();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshOrderListBean bean) {
        refreshLayout.autoRefresh();
    }
}
