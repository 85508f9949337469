/*
 * Shows goods as a two-column grid with pull-to-refresh and load-more, where the presenter drives
 * loading and pushes results back through showGoodsPage. createView must run first to set
 * rootView, then initViews looks up the list and refresh views, and initData builds the shared
 * list, the adapter and the refresh listeners. The presenter reference is read inside initRefresh,
 * so setPresenter has to be called before initData. The goodsList instance is shared by the
 * adapter and showGoodsPage, so updates are made in place on that one list.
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
import xywg.garbage.user.contract.GoodsListPageView;
import xywg.garbage.user.presenter2.GoodsListPresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.HomeMakingDetailActivity;

public class HomeMakingGoodsFragment extends BaseFragment implements GoodsListPageView {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter;
    private List<GoodsBean> goodsList;

    private GoodsListPresenter presenter;

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // the presenter serves as both refresh and load-more listener
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.fragment_mall_adapter_goods_item, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                // Views are recycled, so every bound field is set on each convert call rather than
                // only once.
                ImageView image = helper.getView(R.id.goods_image);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                // Copies the width value into the height; with a fixed pixel width the image
                // becomes square, while a MATCH_PARENT or WRAP_CONTENT width makes the height take
                // that same constant.
                params.height = params.width;
                image.setLayoutParams(params);
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, item.getPicUrl(), image, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                helper.setText(R.id.goods_name, item.getName());
                TextView payTextView = helper.getView(R.id.exchange_pay);
                TextView priceTextView = helper.getView(R.id.goods_unitPrice);
                TextView salesVolume = helper.getView(R.id.sales_number);

                // The label is built by concatenation, so a buy number of 12 shows the prefix
                // followed by 12.
                salesVolume.setText("销售量 " + item.getBuyNumber());
                SpannableStringBuilder spannableStringBuilder = PriceFormatter2
                        .formatStartRange(item.getScore(), item.getExchangePrice(), "#EE5252", "#EE5252");
                // When the formatter returns null the pay text is left unchanged, so a recycled
                // row keeps whatever it showed before.
                if (null != spannableStringBuilder)
                    payTextView.setText(spannableStringBuilder);
                priceTextView.setText(PriceFormatter2.formatStrikethroughPrice(item.getUnitPrice()));

                helper.getView(R.id.goods_item_layout).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClass(activity, HomeMakingDetailActivity.class);
                    // The goods id travels to the detail screen as the "key_item_id" extra, and
                    // the click opens it from this fragment's activity.
                    intent.putExtra("key_item_id", item.getId());
                    startActivity(intent);
                });
            }
        };
        // The adapter starts on the empty goodsList, so this empty layout is what shows until the
        // first non-empty page arrives.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static HomeMakingGoodsFragment newInstance() {
        return new HomeMakingGoodsFragment();
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
    }

    @Override
    protected void initData() {
        // Must exist before initAdapter, because the adapter is given this same list instance.
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));
        initAdapter();
        initRefresh();
    }

    @Override
    public void loadData() {
        if (null != presenter)
            presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_home_making_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(GoodsListPresenter presenter) {
        if (null != presenter)
            this.presenter = presenter;
    }

    @Override
    public void showGoodsPage(List<GoodsBean> datas) {
        // Both spinners are stopped whichever gesture started the request, and even when datas is
        // null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (null != datas) {
            // Each call replaces the whole list, so the grid shows exactly what the presenter
            // passed; load-more keeps earlier rows only if they are included. A null argument
            // keeps the current rows.
            goodsList.clear();
            goodsList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }
}
