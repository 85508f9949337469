/*
 * Shows a refreshable list of browsed goods for a GoodsBrowsePresenter. The presenter is stored by
 * setPresenter and started by loadData. It also serves as the refresh and load-more listener, and
 * it sends results back through showGoods, setTitle and openDetail. goodsList is the one list the
 * adapter renders, so showGoods refills it in place and then notifies the adapter. A row tap
 * passes that row's position to the presenter's openGoodsDetail.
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

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsView;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.presenter2.GoodsBrowsePresenter;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

/**
 * 浏览记录
 *
 */
public class BrowseHistoryFragment2 extends BaseFragment implements GoodsView {

    private View rootView;
    private ToolBar toolBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter;
    /**
     * The same instance is handed to the adapter in initRecyclerView, so it must exist before that
     * call and must not be reassigned afterwards.
     */
    private List<GoodsBean> goodsList;
    private GoodsBrowsePresenter presenter;

    public static BrowseHistoryFragment2 newInstance() {
        return new BrowseHistoryFragment2();
    }

    @Override
    protected void initViews() {
        // Reads from rootView, so createView must have inflated the layout before this runs.
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        toolBar = rootView.findViewById(R.id.common_tool_bar);
    }

    @Override
    protected void initData() {
        // Created first because initRecyclerView passes this list to the adapter; swapping the two
        // calls would hand the adapter a null list instead of this one.
        goodsList = new ArrayList<>();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void loadData() {
        // Skipped when no presenter was set, so nothing loads until setPresenter has received a
        // non-null value.
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(GoodsBrowsePresenter presenter) {
        // A null argument is ignored and keeps any presenter already held.
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * 跳转详情
     */
    @Override
    public void openDetail(int goodsType, int itemId) {
        Intent intent = new Intent();
        // Only type 1 opens the goods page; every other value, such as 0 or 2, opens the coupon
        // page, with the same item id extra.
        if (goodsType == 1) {
            intent.setClass(activity, GoodsDetailActivity.class);
        } else {
            intent.setClass(activity, CouponDetailActivity.class);
        }
        intent.putExtra("key_item_id", itemId);
        startActivity(intent);
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(String title) {
        toolBar.setTitleTxt(title);
    }

    /**
     * 数据填充
     */
    @Override
    public void showGoods(final List<GoodsBean> goodsList) {
        // Replaces rather than appends, so every call shows only the list passed in, a load-more
        // result included; clearing in place keeps the adapter pointing at the same list object.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        adapter.notifyDataSetChanged();
        // Both states are closed because this one callback answers either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
        adapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.fragment_my_browse_history_item, goodsList) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsBean item) {
                ImageView goodsImage = (ImageView) holder.getView(R.id.goods_image);
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, item.getPicUrl(), goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                holder.setText(R.id.shop_name, item.getMerchantName());
                holder.setText(R.id.goods_name, item.getName());
                holder.setText(R.id.time_text, item.getCreateTime());
                // The position is read when the tap happens rather than when the row is bound, so
                // it stays current after rows shift.
                holder.getView(R.id.item_layout).setOnClickListener(view -> {
                    presenter.openGoodsDetail(holder.getLayoutPosition());
                });
                TextView scoreMoneyText = (TextView) holder.getView(R.id.exchange_pay);
                SpannableStringBuilder builder = PriceFormatter2.formatStartRange(item.getScore(), item.getExchangePrice(),"#EE5252", "#EE5252");
                // The price line is set only when the formatter returns a builder; the
                // strikethrough unit price is then appended after two spaces.
                if (builder != null) {
                    SpannableStringBuilder builderUnit = PriceFormatter2.formatStrikethroughPrice(item.getUnitPrice());
                    builder.append("  ");
                    builder.append(builderUnit);
                    scoreMoneyText.setText(builder);
                }
            }
        };
        // The adapter shows this layout while goodsList is empty, for example before the first
        // showGoods or after an empty result.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The presenter is cast to the listener types here. setPresenter must therefore run before
        // initData, and the presenter object must implement both interfaces or the cast throws
        // ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }
}
