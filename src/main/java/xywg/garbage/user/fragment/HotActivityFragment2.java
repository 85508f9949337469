/*
 * Shows a vertical list of hot activities fed by ActivityListPresenter, switching between an
 * empty-state view and the refreshable list. The presenter is both the data source and the
 * pull-to-refresh and load-more listener. loadData starts it, and it answers through
 * showActivityList. The fragment keeps one activityList that the adapter is built on, so each
 * delivery refills that list and only notifies the adapter. createView must run before initViews
 * because initViews reads rootView, and setPresenter must run before initData for the refresh
 * listeners to be the presenter.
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
import xywg.garbage.user.contract.ActivityListView;
import xywg.garbage.user.presenter2.ActivityListPresenter;
import xywg.garbage.user.net.bean.ActivityBean;
import xywg.garbage.user.adapter.ActivityAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.AllActivityContentActivity;
import xywg.garbage.user.view.activity.MyActivityActivity;

/**
 * 热门活动界面
 */
public class HotActivityFragment2 extends BaseFragment implements ActivityListView {

    private View rootView;
    private ToolBar toolBar;
    private RecyclerView activityRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyViewLayout;

    private ActivityAdapter adapter;
    private List<ActivityBean> activityList;

    private ActivityListPresenter presenter;

    public static HotActivityFragment2 newInstance() {
        return new HotActivityFragment2();
    }

    @Override
    protected void initViews() {
        toolBar = rootView.findViewById(R.id.all_active_tool_bar);
        activityRecyclerView = rootView.findViewById(R.id.hot_active_recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        emptyViewLayout = rootView.findViewById(R.id.empty_view_layout);
    }

    @Override
    protected void initData() {
        activityList = new ArrayList<>();
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        activityRecyclerView.addItemDecoration(new SpaceItemDecoration(16));
        //下拉刷新
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The presenter is cast to the library's listener interfaces, so it must implement both
        // OnRefreshListener and OnLoadMoreListener or these casts throw ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) presenter);

        // The screen starts in the empty state, and the list only appears once showActivityList
        // receives a non-empty result.
        emptyViewLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);

        //点击我的活动图标
        toolBar.setOnClickRightImageButtonOneListener(() -> startActivity(new Intent(activity, MyActivityActivity.class)));
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_hot_activity, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ActivityListPresenter presenter) {
        if (presenter != null) this.presenter = presenter;
    }

    @Override
    public void showActivityList(List<ActivityBean> activityBeanList) {
        // Both indicators are closed because the same callback answers both a pull-to-refresh and
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A null or empty result hides the list, even if earlier items were showing.
        if (activityBeanList == null|| activityBeanList.size() == 0) {
            emptyViewLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyViewLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // The contents are replaced rather than appended to, so the list shown is exactly the
            // last one delivered.
            activityList.clear();
            activityList.addAll(activityBeanList);
            setupAdapter();
        }
    }

    /**
     * 设置Adapter数据
     */
    private void setupAdapter() {
        // The adapter is created once on activityList; later calls only notify it, because the
        // same list object was refilled.
        if (adapter == null) {
            adapter = new ActivityAdapter(activity, activityList, false);
            adapter.setOnItemClickListener(position -> {
                Intent intent = new Intent(activity, AllActivityContentActivity.class);
                // position indexes the fragment's activityList, and that item's id goes to the
                // detail screen under key_item_id.
                intent.putExtra("key_item_id", activityList.get(position).getId());
                startActivity(intent);
            });
            activityRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
