/*
 * Searches the mall by keyword and shows the matches in a two-column grid through a GoodsAdapter.
 * The search button and load-more send the typed text to the GoodsListPresenter3, which sends
 * results back through showGoods. A popup switches between goods and store search by setting the
 * hint and the presenter's sort order. goodsList is a single list shared with the adapter:
 * showGoods refills it in place, and the first non-empty result creates the adapter.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import cn.bingoogolapple.transformerstip.TransformersTip;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsListView3;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.presenter2.GoodsListPresenter3;
import xywg.garbage.user.adapter.GoodsAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

public class MallSearchFragment extends BaseFragment implements GoodsListView3 {

    private View rootView;

    private EditText searchEdit;
    private RelativeLayout searchLayout;
    private RecyclerView searchRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyViewLayout;
    private TextView typeSelectButton;

    private GoodsListPresenter3 presenter;
    private GoodsAdapter goodsAdapter;
    /**
     * Made in initData and passed to the adapter by reference, so it must never be reassigned.
     */
    private List<GoodsBean> goodsList;

    private void initRefresh() {
        // Pull-to-refresh is turned off while load-more is on. Both listeners still send the
        // current search text to the presenter.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshGoods(searchEdit.getText().toString());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMoreGoods(searchEdit.getText().toString());
            }
        });
        typeSelectButton.setOnClickListener(view -> {
            // Switches the arrow to point up while the popup is open. Each popup choice switches
            // it back down.
            typeSelectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.change_type_arrow_up), null);
            showTypePopup();
        });
    }

    private void initGoodsList() {
        // The first call creates the adapter and attaches it. Later calls only notify it, because
        // it already holds goodsList and sees the refilled contents.
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(activity, goodsList);
            goodsAdapter.setOnItemClickListener(i -> {
                Intent intent = new Intent();
                // An item whose comdType is 1 opens GoodsDetailActivity, and any other type opens
                // CouponDetailActivity. Both receive the item id under "key_item_id".
                intent.setClass(goodsList.get(i).getComdType() == 1
                        ? activity : activity, goodsList.get(i).getComdType() == 1
                        ? GoodsDetailActivity.class : CouponDetailActivity.class);
                intent.putExtra("key_item_id", goodsList.get(i).getId());
                startActivity(intent);
            });
            searchRecyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    private void showTypePopup() {
        TransformersTip mPopWindow = new TransformersTip(typeSelectButton, R.layout.select_type_tip) {
            @Override
            protected void initView(View contentView) {
                contentView.findViewById(R.id.tv_goods).setOnClickListener(view -> {
                    dismissTip();
                    typeSelectButton.setText("商品");
                    setSearchHint("请输入商品名称");
                    typeSelectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.change_type_arrow_down), null);
                    // Choosing goods sends "0" and choosing stores sends "1". Only the presenter's
                    // next query uses the new order, because the list shown now is not reloaded.
                    presenter.setSortOrder("0");
                });
                contentView.findViewById(R.id.tv_store).setOnClickListener(view -> {
                    dismissTip();
                    typeSelectButton.setText("商家");
                    setSearchHint("请输入商家名称");
                    typeSelectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.change_type_arrow_down), null);
                    presenter.setSortOrder("1");
                });
            }
        };
        mPopWindow.setArrowGravity(129);
        mPopWindow.setShadowColor(Color.parseColor("#33000000"));
        mPopWindow.setArrowHeightDp(6);
        mPopWindow.setRadiusDp(4);
        mPopWindow.setArrowOffsetXDp(0);
        mPopWindow.setArrowOffsetYDp(0);
        mPopWindow.setShadowSizeDp(6);
        mPopWindow.setTipGravity(144);
        mPopWindow.setTipOffsetXDp(0);
        mPopWindow.setTipOffsetYDp(6);
        mPopWindow.setBackgroundDimEnabled(true);
        mPopWindow.setDismissOnTouchOutside(true);
        mPopWindow.show();
    }

    public static MallSearchFragment newInstance() {
        return new MallSearchFragment();
    }

    @Override
    public void showGoods(List<GoodsBean> goods) {
        // Both animations are finished before the empty check, so they stop even when nothing is
        // found.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // For null or empty results only the visibility changes, and goodsList keeps its previous
        // items hidden behind the empty view.
        if (goods == null || goods.size() == 0) {
            emptyViewLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyViewLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Each non-empty result replaces the list, so load-more results replace the grid
            // instead of being added to it.
            goodsList.clear();
            goodsList.addAll(goods);
            initGoodsList();
        }
    }

    @Override
    public void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    @Override
    protected void initViews() {
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_layout);
        searchRecyclerView = (RecyclerView) rootView.findViewById(R.id.search_recycler_view);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        emptyViewLayout = (LinearLayout) rootView.findViewById(R.id.empty_view_layout);
        typeSelectButton = (TextView) rootView.findViewById(R.id.type_select_button);
    }

    @Override
    protected void initData() {
        // Must come before any showGoods call, which fills this list.
        goodsList = new ArrayList<>();
        searchRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        searchRecyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));
        initRefresh();
        // Only an exact empty string is refused with a message. Whitespace-only text is still sent
        // as a search.
        searchLayout.setOnClickListener(view -> {
            String keyword = searchEdit.getText().toString();
            if (!"".equals(keyword)) {
                presenter.searchGoods(keyword);
            } else {
                onMessage("请输入搜索关键字");
            }
        });
        // Starts with the empty view showing and the grid hidden until the first non-empty result
        // arrives.
        emptyViewLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // Does nothing until setPresenter has supplied a presenter.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_mall_search, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(GoodsListPresenter3 presenter) {
        // A null argument is ignored, so an existing presenter is never cleared.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
