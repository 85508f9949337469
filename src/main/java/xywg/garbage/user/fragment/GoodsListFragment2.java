/*
 * Lists recommended goods in a vertical list with pull-to-refresh and load-more, and keeps each
 * row's sales count in step with purchases made elsewhere. initData builds goodsList and the
 * adapter around it, then hands refresh and load-more gestures straight to the presenter. The
 * presenter sends results back through showGoodsList, which replaces the list contents. Purchase
 * events arrive on the main thread from EventBus; the fragment registers in initData and
 * unregisters in onDestroy.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import xywg.garbage.user.contract.GoodsGridView;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.presenter2.GoodsPresenter;
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

/**
 * 猜你喜欢商品列表
 */
public class GoodsListFragment2 extends BaseFragment implements GoodsGridView {

    private View contentView;
    private GoodsPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ToolBar toolBar;
    //Adapter
    private BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; it is mutated in place by showGoodsList and
     * onMessageEvent.
     */
    private List<GoodsBean> goodsList;

    //初始化刷新控件的方法
    private void setupRefresh() {
        refreshLayout.setEnableRefresh(true);//是否开启下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否开启上拉加载功能
        // Casts the presenter to the refresh listener type, so setPresenter must have supplied a
        // presenter that implements it before this runs.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);//设置刷新事件监听
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);//设置加载更多事件监听
    }

    //初始化Adapter的方法
    private void setupAdapter() {
        adapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.fragment_mall_adapter_coupon_item, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                // Binds one goods row: image with a fallback drawable for both placeholder and
                // error, name, price, sales count and an exchange button.
                ImageView couponImage = (ImageView) helper.getView(R.id.coupon_image);
                TextView couponName = (TextView) helper.getView(R.id.coupon_name);
                TextView exchangePay = (TextView) helper.getView(R.id.exchange_pay);
                TextView hadExchangeCount = (TextView) helper.getView(R.id.had_exchange_count);
                TextView goToExchange = (TextView) helper.getView(R.id.go_2_exchange);
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, item.getPicUrl(), couponImage,
                        R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                couponName.setText(item.getName());
                //金额 + 积分
                SpannableStringBuilder pointsSpan = PriceFormatter2.formatStartRange(item.getScore(), item.getExchangePrice(),
                        "#EE5252", "#EE5252");
                // When the formatter returns null, the price text is left as it was.
                if (pointsSpan != null) {
                    exchangePay.setText(pointsSpan);
                }
                hadExchangeCount.setText("销售量 " + item.getBuyerNumber());
                // The row's position is captured at bind time and used later by the click handler
                // to find the item in the adapter's data.
                int position = helper.getAdapterPosition();
                goToExchange.setOnClickListener(v -> {
                    // Users who are not logged in only get a message, and no detail page opens.
                    if (!presenter.isAutoLogin()) {
                        onMessage("请先登录");
                        return;
                    }
                    Intent intent = new Intent();
                    // A commodity type of 1 opens the goods detail page; every other value opens
                    // the coupon detail page. Either way the item id goes in the extra
                    // "key_item_id".
                    if (((GoodsBean) mData.get(position)).getComdType() == 1) {
                        intent.setClass(activity, GoodsDetailActivity.class);
                    } else {
                        intent.setClass(activity, CouponDetailActivity.class);
                    }
                    intent.putExtra("key_item_id", ((GoodsBean) mData.get(position)).getId());//传输商品对应id
                    startActivity(intent);
                });
            }
        };
        // Shows the empty layout while the list has no rows.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static GoodsListFragment2 newInstance() {
        return new GoodsListFragment2();
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler_view);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.smart_refresh_layout);
        toolBar = (ToolBar) contentView.findViewById(R.id.common_tool_bar);
        // Reads the toolbar from contentView, so createView must have run first.
        toolBar.setTitleTxt("猜你喜欢");
    }

    @Override
    protected void initData() {
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check avoids registering twice if initData runs again; EventBus rejects a second
            // registration of the same subscriber.
            EventBus.getDefault().register(this);
        }
        // The list must exist before setupAdapter, which passes it to the adapter.
        goodsList = new ArrayList<>();
        //设置LinearLayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));
        // Order matters: the adapter needs goodsList and recyclerView, and setupRefresh needs the
        // presenter to have been set.
        setupAdapter();
        setupRefresh();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return contentView = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
    }

    @Override
    public void setPresenter(GoodsPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showGoodsList(List<GoodsBean> goodsList) {
        // Both spinners are stopped first, so an empty or null result still ends the refresh or
        // load-more animation.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty or null result leaves the current rows untouched. A non-empty one replaces the
        // whole list, so a load-more page replaces the earlier rows instead of appending to them.
        if (goodsList != null && goodsList.size() > 0) {
            this.goodsList.clear();
            this.goodsList.addAll(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收购买成功页面消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBuyGoodsSuccessBean goodsBean) {
        // Events without ids are ignored. For each list row, the event ids are scanned and the
        // first match adds one to the sales count. Because of the break, a row is bumped at most
        // once per event. Example: rows with ids 5 and 7 and event ids [7, 9] increment only row 1
        // and refresh that row alone.
        if (goodsBean != null && goodsBean.getGoodsIdList() != null && goodsBean.getGoodsIdList().size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                for (int j = 0; j < goodsBean.getGoodsIdList().size(); j++) {
                    if (goodsList.get(i).getId() == goodsBean.getGoodsIdList().get(j).intValue()) {
                        goodsList.get(i).setBuyerNumber(goodsList.get(i).getBuyerNumber() + 1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
