/*
 * Shows hot activities in a pull-to-refresh list that swaps to an empty view when no rows come
 * back. The presenter serves as refresh and load-more listener, is started from loadData and asked
 * to refresh again on every onResume. Rows reach the page through showActivityContents, which
 * copies them into the shared activities list and builds the adapter on first use. Tapping a row
 * opens a goods or a coupon detail screen chosen by the row's type, and the toolbar's right button
 * calls the presenter's showIntroduction.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ActivityGoodsView;
import xywg.garbage.user.presenter2.ActivityGoodsPresenter;
import xywg.garbage.user.net.bean.ActivityGoodsBean;
import xywg.garbage.user.adapter.ActivityGoodsAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.AboutUsActivity;
import xywg.garbage.user.view.activity.ActivityCouponDetailActivity;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;

public class HotActivityFragment extends BaseFragment implements ActivityGoodsView {

    private View rootView;
    private ActivityGoodsPresenter presenter;

    private ToolBar toolBar;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private RecyclerView activityRecyclerView;
    private ActivityGoodsAdapter activityAdapter;
    /**
     * Created once in initData, then refilled in place; the adapter and the row click handler both
     * read this same list object.
     */
    private List<ActivityGoodsBean.Content> activities;

    /**
     * Casts the presenter to both refresh listener types, so it needs the presenter set first and
     * throws ClassCastException if the presenter does not implement them.
     */
    private void setupRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) presenter);
    }

    private void refreshAdapter() {
        // The first non-empty result builds and attaches the adapter over activities; later
        // results only notify it.
        if (activityAdapter == null) {
            activityAdapter = new ActivityGoodsAdapter(activity, activities);
            activityAdapter.setOnClickListener((position) -> {
                Intent intent=new Intent();
                // Type "0" opens the goods detail; any other type, null included, opens the coupon
                // detail.
                intent.setClass(
                        activity,
                        "0".equals(activities.get(position).getType()) ?
                                ActivityGoodsDetailActivity.class :
                                ActivityCouponDetailActivity.class
                );
                // The id is sent as an int, so a row id that is not a decimal integer throws
                // NumberFormatException here.
                intent.putExtra("key_item_id",Integer.parseInt(activities.get(position).getId()));
                startActivity(intent);
            });
            activityRecyclerView.setAdapter(activityAdapter);
        } else {
            activityAdapter.notifyDataSetChanged();
        }
    }

    public static HotActivityFragment newInstance() {
        return new HotActivityFragment();
    }

    @Override
    protected void initViews() {
        toolBar = rootView.findViewById(R.id.all_activity_content_tool_bar);
        activityRecyclerView = rootView.findViewById(R.id.hot_active_recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        emptyLayout = rootView.findViewById(R.id.empty_view_layout);
    }

    @Override
    protected void initData() {
        activities = new ArrayList<>();
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activityRecyclerView.addItemDecoration(new SpaceItemDecoration(16));
        setupRefresh();

        // Starts on the empty view with the list hidden until showActivityContents receives at
        // least one row.
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);

        toolBar.setOnClickRightImageButtonOneListener(() -> {
            // Reads presenter at tap time, so it must be set before the button is used.
            presenter.showIntroduction();
        });
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_hot_activity_content, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ActivityGoodsPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }

    @Override
    public void showActivityContents(List<ActivityGoodsBean.Content> contents) {
        // Stops both the refresh and the load-more spinner, as either gesture may have led here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On null or empty results the earlier rows stay in activities but are hidden behind the
        // empty view.
        if (contents == null || contents.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            activities.clear();
            activities.addAll(contents);
            refreshAdapter();
        }
    }

    @Override
    public void openAboutUs(String introduction) {
        Intent intent=new Intent(activity, AboutUsActivity.class);
        intent.putExtra("key_info",introduction);
        intent.putExtra("key_type",1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with a null layout argument; the presenter must be set by then,
        // or this throws NullPointerException.
        presenter.onRefresh(null);
    }
}
