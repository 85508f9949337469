/*
 * Two-column grid of a category's goods, with pull-to-refresh and load-more handed to
 * CategoryGoodsPresenter. The presenter pushes results through showGoodsList, which ends both
 * loading states and, when the list is non-null, replaces goodsList in place and redraws. Tapping
 * a tile opens goods detail or coupon detail depending on the item's comdType; this step does not
 * go through the presenter. initData builds the layout manager, adapter and refresh wiring, so it
 * needs the views from initViews and a presenter attached before it runs.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsListView2;
import xywg.garbage.user.presenter2.CategoryGoodsPresenter;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

public class GoodsListFragment extends BaseFragment implements GoodsListView2 {

    private View rootView;

    private CategoryGoodsPresenter presenter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter;

    /**
     * Backing list handed to the adapter in initAdapter. It is only cleared and refilled
     * afterwards, never reassigned.
     */
    private List<GoodsBean> goodsList;

    private ToolBar toolBar;

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.fragment_mall_adapter_goods_item,goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                ImageView goodsImage = helper.getView(R.id.goods_image);
                // Copies the width into the height, so a fixed pixel width gives a square image. A
                // MATCH_PARENT width is copied over as MATCH_PARENT.
                ViewGroup.LayoutParams params = goodsImage.getLayoutParams();
                params.height = params.width;
                goodsImage.setLayoutParams(params);
                // The same default drawable serves as both the placeholder and the error image.
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, item.getPicUrl(), goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                helper.setText(R.id.goods_name, item.getName());
                TextView exchangeText = helper.getView(R.id.exchange_pay);
                TextView originPriceText = helper.getView(R.id.goods_unitPrice);
                SpannableStringBuilder spannableExchangeStr = PriceFormatter2.formatStartRange(item.getScore(), item.getExchangePrice(), "#EE5252", "#EE5252");
                // When formatStartRange returns null, the exchange label is not set for this row.
                if (spannableExchangeStr != null) {
                    exchangeText.setText(spannableExchangeStr);
                }
                // Unlike the exchange label, the struck-through unit price is set for every row.
                originPriceText.setText(PriceFormatter2.formatStrikethroughPrice(item.getUnitPrice()));

                helper.getView(R.id.goods_item_layout).setOnClickListener(v -> {

                    Intent intent = new Intent();
                    // A comdType of 1 opens GoodsDetailActivity. Any other value, such as 2, opens
                    // CouponDetailActivity, and both screens get the item id under key_item_id.
                    if (item.getComdType() == 1) {
                        intent.setClass(activity, GoodsDetailActivity.class);
                    } else {
                        intent.setClass(activity, CouponDetailActivity.class);
                    }
                    intent.putExtra("key_item_id", item.getId());
                    startActivity(intent);
                });
            }
        };
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static GoodsListFragment newInstance() {
        return new GoodsListFragment();
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        toolBar = (ToolBar) rootView.findViewById(R.id.common_tool_bar);
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        // Two columns, so each tile gets about half the list width minus the decoration spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));
        // initAdapter runs after goodsList is created, because the adapter is bound to that list.
        initAdapter();
        initRefresh();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_common_recycler_view,container, false);
        return rootView;
    }

    @Override
    public void setPresenter(CategoryGoodsPresenter presenter) {
        // A null argument leaves the current presenter in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showGoodsList(List<GoodsBean> list) {
        // Both loading states end before the null check. A null list therefore still stops the
        // spinners while keeping the items already shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (list != null) {
            goodsList.clear();
            goodsList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }
}
