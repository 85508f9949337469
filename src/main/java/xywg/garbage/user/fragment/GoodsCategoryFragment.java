/*
 * Shows every goods category in a five-column grid; tapping one opens GoodsListActivity for that
 * category. loadData starts the presenter, which answers through showGoodsTypes. The adapter is
 * created on the first non-empty list, and later lists only trigger a refresh of the existing
 * adapter. Pull-to-refresh and load-more are switched off, so new data arrives only through the
 * presenter.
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
import xywg.garbage.user.contract.GoodsTypeView2;
import xywg.garbage.user.presenter2.GoodsTypePresenter2;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.adapter.CategoryAdapter;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.GoodsListActivity;

public class GoodsCategoryFragment extends BaseFragment implements GoodsTypeView2 {

    private View rootView;
    private GoodsTypePresenter2 presenter;

    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    private SmartRefreshLayout refreshLayout;
    private ToolBar toolBar;
    private TextView moduleNameText;

    public static GoodsCategoryFragment newInstance() {
        return new GoodsCategoryFragment();
    }

    @Override
    public void showGoodsTypes(final List<GoodsTypeBean> typeBeans) {
        // A null or empty list is ignored and whatever grid is already shown stays.
        if (typeBeans != null && typeBeans.size() > 0) {
            setupCategoryList(typeBeans);
        }
    }

    private void setupCategoryList(final List<GoodsTypeBean> typeList) {
        // The first call builds the adapter and click handler around typeList. Later calls only
        // call notifyDataSetChanged on that adapter, and the click handler keeps reading the list
        // captured on the first call.
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(activity, typeList);
            categoryAdapter.setOnItemClickListener(pos -> {
                Intent intent = new Intent();
                intent.setClass(activity, GoodsListActivity.class);
                // pos indexes the captured list. The category id and name are passed under
                // "key_item_id" and "key_item_name".
                intent.putExtra("key_item_id", typeList.get(pos).getId());
                intent.putExtra("key_item_name", typeList.get(pos).getName());
                startActivity(intent);
            });
            recyclerView.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        toolBar = rootView.findViewById(R.id.common_tool_bar);
        moduleNameText = rootView.findViewById(R.id.module_name);
    }

    @Override
    protected void initData() {
        // The toolbar title and module heading are fixed strings, not taken from the data.
        toolBar.setTitleTxt("全部");
        moduleNameText.setText("全部品类");
        // Five cells per row; the layout manager must be set before the adapter arrives for the
        // grid to lay out.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        // Both gestures are disabled, so the refresh layout here is only a container.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_all_model, container, false);

        return rootView;
    }

    @Override
    public void setPresenter(GoodsTypePresenter2 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
