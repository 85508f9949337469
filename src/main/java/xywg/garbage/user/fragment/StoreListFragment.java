/*
 * Lists stores from a StoreListPresenter in a vertical list, with pull-to-refresh and load-more.
 * Each row shows the store's name and address and has a call button. initData creates the backing
 * list, the adapter and the refresh listeners, in that order. The presenter must be set before
 * initData because it becomes both listeners. showStores replaces the list contents and stops the
 * indicators. showStoreError puts the error message in the toolbar title.
 */
package xywg.garbage.user.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.StoreListView;
import xywg.garbage.user.presenter2.StoreListPresenter;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;

public class StoreListFragment extends BaseFragment implements StoreListView {
    private View rootView;
    private StoreListPresenter presenter;
    private ToolBar toolBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<StoreBean, BaseViewHolder> adapter;
    /**
     * The adapter reads this same list instance, so it is only cleared and refilled, never
     * reassigned after initData.
     */
    private List<StoreBean> storeList;

    private void setupRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // These casts require the presenter to implement both SmartRefreshLayout listener
        // interfaces, or they throw ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    private void setupAdapter() {
        // The adapter is built over storeList, so the list must exist first; initData creates it
        // just before this call.
        adapter = new BaseQuickAdapter<StoreBean, BaseViewHolder>(R.layout.fragment_store_list_item, storeList) {
            @Override
            protected void convert(BaseViewHolder helper, StoreBean item) {
                TextView storeNameTextView = helper.getView(R.id.store_name);
                // A single line, an end ellipsis and a 15-em limit cut long names off with an
                // ellipsis instead of wrapping them.
                storeNameTextView.setSingleLine(true);
                storeNameTextView.setEllipsize(TextUtils.TruncateAt.END);
                storeNameTextView.setMaxEms(15);
                storeNameTextView.setText(item.getName());
                TextView storeAddressTextView = helper.getView(R.id.store_address);
                storeAddressTextView.setSingleLine(true);
                storeAddressTextView.setEllipsize(TextUtils.TruncateAt.END);
                storeAddressTextView.setMaxEms(15);
                storeAddressTextView.setText(item.getAddress());
                // Each bound row captures its own item, so the call button dials that store's
                // phone number.
                helper.getView(R.id.call_phone_layout).setOnClickListener(view -> NavigationUtil.callPhone(StoreListFragment.this.activity, item.getTel()));
            }
        };

        // BaseQuickAdapter shows this layout in place of rows while the list is empty.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static StoreListFragment newInstance() {
        return new StoreListFragment();
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        toolBar = rootView.findViewById(R.id.common_tool_bar);
    }

    @Override
    protected void initData() {
        storeList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
        // The adapter is set up before the refresh listeners, so any result already has an adapter
        // to notify.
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
        rootView = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(StoreListPresenter presenter) {
        if (presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void showStores(List<StoreBean> storeList) {
        // Both indicators stop before the null check, so they also stop when no list is returned.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null result keeps the current rows as they are.
        if (storeList != null) {
            this.storeList.clear();
            this.storeList.addAll(storeList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStoreError(String message) {
        // The error message replaces the toolbar title; nothing here restores the title
        // afterwards.
        toolBar.setTitleTxt(message);
    }
}
