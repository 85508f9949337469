/*
 * Shows every service entry as a four-column grid whose tiles open a titled web page. The
 * presenter arrives through setPresenter, is started from loadData, and answers through
 * showServiceModels, which builds the adapter the first time it runs. createView has to run before
 * initViews, and initViews before initData, because each step reads views or fields that the step
 * before it set.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.ServiceCategoryAdapter;
import xywg.garbage.user.contract.ServiceModelView;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.presenter2.ServiceModelPresenter;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

public class AllServicesFragment extends BaseFragment implements ServiceModelView {
    private View rootView;
    private ToolBar toolBar;
    private TextView moduleNameText;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ServiceCategoryAdapter adapter;

    private ServiceModelPresenter presenter;

    public static AllServicesFragment newInstance() {
        return new AllServicesFragment();
    }


    @Override
    protected void initViews() {
        // Every lookup here reads rootView, which only createView assigns.
        recyclerView =
                rootView.findViewById(R.id.common_recycler_view);
        refreshLayout =
                rootView.findViewById(R.id.smart_refresh_layout);
        toolBar = rootView.findViewById(R.id.common_tool_bar);
        moduleNameText = rootView.findViewById(R.id.module_name);
    }

    @Override
    protected void initData() {
        toolBar.setTitleTxt("更多服务");
        moduleNameText.setText("全部服务");

        recyclerView.setLayoutManager(
                new GridLayoutManager(activity, 4));
        // Pull-to-refresh and load-more are both turned off, so the grid only changes when the
        // presenter calls showServiceModels.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        if (presenter!=null)
            presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_all_model, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ServiceModelPresenter presenter) {
        // A null argument is ignored, so any presenter set earlier stays in place; until one is
        // set, loadData does nothing.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showServiceModels(List<ServiceModelBean> list) {
        renderServices(list);
    }

    private void renderServices(List<ServiceModelBean> list){
        // The first call builds the adapter over the given list and attaches the click handler.
        // Later calls do not pass their new list to the adapter; they only signal that its data
        // changed.
        if (adapter == null) {
            adapter = new ServiceCategoryAdapter(
                    activity,
                    list);
            adapter.setOnItemClickListener(position -> {
                Intent intent = new Intent();
                intent.setClass(activity, WebViewHaveTitleActivity.class);
                // position indexes into the list captured on the first call, and that entry's URL
                // is sent under the web_view_url key.
                intent.putExtra("web_view_url",
                        list.get(position).getUrl());
                startActivity(intent);
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
