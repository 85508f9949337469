/*
 * Shows goods from a GoodsListPresenter2 in a two-column grid and opens a detail screen when an
 * item is tapped. createView must run before initViews, because the views are found inside the
 * inflated rootView. initData must come after initViews, because it sets up recyclerView and
 * refreshLayout. The presenter is given through setPresenter, acts as the load-more listener and
 * returns each result to showGoodsList. showGoodsList copies the result into the shared goodsList
 * and then builds or refreshes the adapter. A mall-page refresh event on the default EventBus
 * makes the presenter reload the list.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsSearchView;
import xywg.garbage.user.presenter2.GoodsListPresenter2;
import xywg.garbage.user.net.bean.EventBusMallPageRefreshBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.adapter.GoodsAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

public class GoodsListFragment3 extends BaseFragment implements GoodsSearchView {
    private View rootView;
    private GoodsListPresenter2 presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GoodsAdapter adapter;
    /**
     * The adapter keeps a reference to this same list, so later results are copied into it rather
     * than assigning a new list.
     */
    private List<GoodsBean> goodsList;

    private void setupRefresh() {
        // Pull-to-refresh is turned off here, so only load-more can trigger a request from this
        // layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // The presenter must implement both SmartRefreshLayout listener interfaces, or these casts
        // throw ClassCastException; it must also be set before initData runs.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) presenter);
    }

    private void setupAdapter() {
        // The adapter is created on the first result only. Later calls just notify it, because it
        // already reads goodsList.
        if (adapter == null) {
            adapter = new GoodsAdapter(activity, goodsList);
            adapter.setOnItemClickListener(position -> {
                // Items open only for a logged-in user; otherwise the login prompt is passed to
                // onMessage.
                if (presenter.isAutoLogin()) {
                    Intent intent = new Intent();
                    // A comdType of 1 opens the goods detail screen; any other value opens the
                    // coupon detail screen.
                    intent.setClass(activity, goodsList.get(position).getComdType() == 1 ?
                            GoodsDetailActivity.class : CouponDetailActivity.class);
                    intent.putExtra("key_item_id", goodsList.get(position).getId());
                    startActivity(intent);
                } else {
                    onMessage("请先登录");
                }

            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public static GoodsListFragment3 newInstance() {
        return new GoodsListFragment3();
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so this guard lets initData run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        goodsList = new ArrayList<>();
        // Clearing the adapter makes the next setupAdapter call build a new one on the fresh
        // goodsList.
        adapter = null;
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));
        setupRefresh();
    }

    @Override
    public void loadData() {
        // Nothing is requested until a presenter has been set.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.common_recycler_view_with_refresh_layout, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(GoodsListPresenter2 presenter) {
        // A null argument is ignored and the previous presenter is kept.
        if (presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery means the presenter call below runs on the UI thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMallPageRefreshBean bean) {
        presenter.refreshGoodsList();
    }

    @Override
    public void showGoodsList(List<GoodsBean> goodsList) {
        // Both are finished because this result may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        setupAdapter();
    }
}
