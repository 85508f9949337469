/*
 * Searches services by keyword and lists the matches, each opening its page in a web view. Tapping
 * the search area sends a non-empty keyword to the ServiceSearchPresenter, which returns results
 * through showServices. Those results are copied into the same list the adapter was built on.
 * initData must create that list before initAdapter runs, and it turns off pull-to-refresh and
 * load-more on the refresh layout.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ServiceSearchView;
import xywg.garbage.user.presenter2.ServiceSearchPresenter;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

public class ServiceSearchFragment extends BaseFragment implements ServiceSearchView {

    private ServiceSearchPresenter presenter;
    private RecyclerView resultRecyclerView;
    private EditText searchEdit;
    private RelativeLayout searchLayout;
    private BaseQuickAdapter<ServiceModelBean, BaseViewHolder> resultAdapter;
    /**
     * Backing list shared with resultAdapter; it is only cleared and refilled, never replaced, so
     * the adapter keeps seeing the current results.
     */
    private List<ServiceModelBean> services;
    private View rootView;
    private SmartRefreshLayout refreshLayout;

    private void initAdapter() {
        // The adapter takes services as its data, so that list must already exist when this runs,
        // as initData arranges.
        resultAdapter = new BaseQuickAdapter<ServiceModelBean, BaseViewHolder>(R.layout
                .fragment_service_search_item, services) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceModelBean item) {
                helper.setText(R.id.search_name_view, item.getName());
                helper.setText(R.id.type_name, item.getTypeName());
                // The listener is set again on each bind and captures that row's item, so a tap
                // opens the item's URL under "web_view_url".
                helper.getView(R.id.search_item_layout).setOnClickListener(v -> {
                    Intent intent = new Intent(activity, WebViewNoTitleActivity.class);
                    intent.putExtra("web_view_url", item.getUrl());
                    startActivity(intent);
                });
            }
        };
        // Empty view shown when there are no results
        resultAdapter.setEmptyView(R.layout.recycler_view_empty_layout, resultRecyclerView);
        resultRecyclerView.setAdapter(resultAdapter);
    }

    public static ServiceSearchFragment newInstance() {
        return new ServiceSearchFragment();
    }

    @Override
    protected void initViews() {
        searchEdit = rootView.findViewById(R.id.search_edit);
        searchLayout = rootView.findViewById(R.id.search_layout);
        resultRecyclerView = rootView.findViewById(R.id.search_recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
    }

    @Override
    protected void initData() {
        // Created before initAdapter, which hands this list to the adapter.
        services = new ArrayList<>();
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false));
        resultRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        // Both gestures are disabled, so the refresh layout only hosts the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        initAdapter();
        searchLayout.setOnClickListener(e -> {
            String keyWord = searchEdit.getText().toString();
            // Only the exact empty string is rejected with a prompt; a keyword made of spaces is
            // still sent to the presenter.
            if (!"".equals(keyWord)) {
                presenter.search(keyWord);
            } else {
                onMessage("请输入搜索关键字");
            }
        });
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_service_search, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ServiceSearchPresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showServices(List<ServiceModelBean> list) {
        // Replaces the shown results in place. The argument must be non-null, and an empty list
        // brings up the adapter's empty view.
        services.clear();
        services.addAll(list);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }
}
