/*
 * Refreshable, pageable list of browsed goods, driven by CollectionPresenter. Pull-to-refresh and
 * load-more go to the presenter, which is cast to the SmartRefresh listener interfaces. Results
 * come back through showGoodsList, which replaces historyList in place, redraws the adapter and
 * ends both loading states. onResume calls autoRefresh, so the list reloads whenever the screen
 * returns to view. initData needs the views found in initViews and a presenter attached
 * beforehand.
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
import xywg.garbage.user.contract.GoodsListView;
import xywg.garbage.user.presenter2.CollectionPresenter;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

/**
 * Vertical list of browsed goods. A tapped row is resolved by the presenter, which then calls
 * openGoodsDetail.
 */
public class BrowseHistoryFragment extends BaseFragment implements GoodsListView {

    private View rootView;

    private CollectionPresenter presenter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter;

    /**
     * Backing list shared with the adapter. It is created once in initData and afterwards only
     * cleared and refilled, so the adapter keeps pointing at it.
     */
    private List<GoodsBean> historyList;

    private ToolBar toolBar;

    private void initRecycler() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
        // historyList has to exist before this point, so initData creates it before calling
        // initRecycler.
        adapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.fragment_my_browse_history_item, historyList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                ImageView goodsImage = helper.getView(R.id.goods_image);
                // The same default drawable serves as both the placeholder and the error image.
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, item.getPicUrl(), goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                helper.setText(R.id.shop_name, item.getMerchantName());
                helper.setText(R.id.goods_name, item.getCommodityName());
                // The row layout's time label is hidden on this screen.
                helper.setVisible(R.id.time_text, false);
                // Passes the row's layout position rather than the bean, so the presenter resolves
                // the item against its own list.
                helper.getView(R.id.item_layout).setOnClickListener(v -> presenter.openCollectedGoods(helper.getLayoutPosition()));
                TextView exchangePayText = helper.getView(R.id.exchange_pay);
                SpannableStringBuilder spannableExchangeStr = PriceFormatter2.formatStartRange(item.getScore(), item.getExchangePrice(), "#EE5252", "#EE5252");
                // The struck-through unit price is appended, after two spaces, only when the
                // exchange text was built.
                if (spannableExchangeStr != null) {
                    SpannableStringBuilder orginPrice = PriceFormatter2.formatStrikethroughPrice(item.getUnitPrice());
                    spannableExchangeStr.append("  ");
                    spannableExchangeStr.append(orginPrice);
                    exchangePayText.setText(spannableExchangeStr);
                }
            }
        };
        // The empty layout shows while historyList has no items.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The presenter must implement both SmartRefresh listener interfaces, or these casts throw
        // ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    public static BrowseHistoryFragment newInstance() {
        return new BrowseHistoryFragment();
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        toolBar = (ToolBar) rootView.findViewById(R.id.common_tool_bar);
    }

    @Override
    protected void initData() {
        // Created before initRecycler so that the adapter is bound to this exact list.
        historyList = new ArrayList<>();
        initRefresh();
        initRecycler();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(CollectionPresenter presenter) {
        // A null argument leaves the current presenter in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }

    @Override
    public void openGoodsDetail(int itemId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The id sent under key_item_id is the one chosen by the presenter.
        intent.putExtra("key_item_id", itemId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the history through
        // the refresh listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showGoodsList(List<GoodsBean> list) {
        // Replaces the list instead of appending to it, so the screen shows exactly the latest
        // list passed in, whether it came from a refresh or a load-more.
        historyList.clear();
        historyList.addAll(list);
        adapter.notifyDataSetChanged();
        // Both loading states are ended, whichever action started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
