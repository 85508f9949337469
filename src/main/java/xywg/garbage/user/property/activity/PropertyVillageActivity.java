/*
 * Lists the villages of one area page by page and narrows them by the search box text. Each
 * request goes through loadVillages, which records the page in pageIndex. villageListener then
 * replaces the list on page 1 or appends to it on later pages, and stops load-more once the list
 * reaches the server's total. A failed later page rolls pageIndex back, so the next pull asks for
 * it again. Tapping a row posts that village on EventBus and closes the screen.
 */
package xywg.garbage.user.property.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.PropertyVillageBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.PropertyVillageBean;
import xywg.garbage.user.request.PropertyRequest;

/**
 * 选择小区：按所在地区列出小区，输入名称搜索。选中的小区以 PropertyVillageBean 事件发回绑定房屋页
 */
public final class PropertyVillageActivity extends BaseViewBindingActivity<PropertyVillageBinding> {

    private PropertyRequest request;

    /**
     * Backing list shared with the adapter; only villageListener changes it, and it tells the
     * adapter after each change.
     */
    private final List<PropertyVillageBean> villages = new ArrayList<>();

    private BaseQuickAdapter<PropertyVillageBean, BaseViewHolder> adapter;

    /**
     * Area picked on the bind screen; every search is limited to it.
     */
    private String areaId = "";

    /**
     * Pages start at 1. Page 1 replaces the list and later pages append.
     */
    private int pageIndex = 1;

    /**
     * province becomes the area id that filters every search; search fills the box before the
     * first load.
     */
    public static void start(Context context, String province, String search) {
        Intent intent = new Intent(context, PropertyVillageActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("search", search);
        context.startActivity(intent);
    }

    private final HttpOnNextListener<BaseListBean<PropertyVillageBean>> villageListener = new HttpOnNextListener<BaseListBean<PropertyVillageBean>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onNext(BaseListBean<PropertyVillageBean> bean) {
            // Both the refresh and the load-more indicators are stopped, whichever of them started
            // this load.
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
            if (pageIndex == 1) {
                villages.clear();
            }
            if (bean != null && bean.getList() != null) {
                villages.addAll(bean.getList());
                // No more pages once every village the server counts is in the list.
                if (villages.size() >= bean.getTotal()) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            // The base listener runs first; then both indicators are stopped, so a failure does
            // not leave a spinner running.
            super.onError(e);
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
            // The failed page was not loaded, so the next load asks for it again.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    };

    @Override
    protected Function1<LayoutInflater, PropertyVillageBinding> getBindingInflater() {
        return PropertyVillageBinding::inflate;
    }

    @Override
    protected void initData() {
        request = new PropertyRequest(this);
        String province = getIntent().getStringExtra("province");
        // A missing extra becomes an empty area id rather than null.
        areaId = province == null ? "" : province;
    }

    @Override
    protected void initView() {
        // Reuses a store-list row layout and hides its check mark on every row, since a tap picks
        // one village at once.
        adapter = new BaseQuickAdapter<PropertyVillageBean, BaseViewHolder>(R.layout.item_phone_recycle_store_list, villages) {
            @Override
            protected void convert(BaseViewHolder helper, PropertyVillageBean item) {
                helper.setText(R.id.tvVillageName, item.getName());
                helper.setText(R.id.tvName, item.getAddress());
                helper.getView(R.id.ivCheck).setVisibility(View.GONE);
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, binding.recyclerView);
        // The chosen village goes back as an EventBus event, not an activity result.
        adapter.setOnItemClickListener((a, view, position) -> {
            EventBus.getDefault().post(villages.get(position));
            finish();
        });
        binding.recyclerView.setAdapter(adapter);
        String search = getIntent().getStringExtra("search");
        binding.etSearch.setText(search == null ? "" : search);
        // The clear button shows only when the box has text; afterTextChanged keeps it in step
        // after this.
        binding.ivClear.setVisibility(binding.etSearch.getText().length() == 0 ? View.GONE : View.VISIBLE);
        loadVillages(1);
    }

    @Override
    protected void setListeners() {
        // Clearing the text fires afterTextChanged, which hides the button and reloads page 1 with
        // no filter.
        binding.ivClear.setOnClickListener(v -> binding.etSearch.setText(""));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change searches again from the first page.
                binding.ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                loadVillages(1);
            }
        });
        binding.smartRefreshLayout.setOnRefreshListener(it -> loadVillages(1));
        // Asks for the page after the current one; loadVillages stores that number before sending,
        // so onError can step back to it.
        binding.smartRefreshLayout.setOnLoadMoreListener(it -> loadVillages(pageIndex + 1));
    }

    private void loadVillages(int page) {
        // pageIndex is set before the request goes out, so the listener can tell whether to
        // replace the list or append to it.
        pageIndex = page;
        // The search text is trimmed, so a box holding only spaces searches like an empty one.
        request.getVillageList(villageListener, areaId, binding.etSearch.getText().toString().trim(), pageIndex);
    }
}
