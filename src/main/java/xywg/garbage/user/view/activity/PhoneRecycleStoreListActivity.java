/*
 * Lists recycling stores in a pull-to-refresh list and returns the tapped one to the caller.
 * onCreate sets up refresh, reads the preselected id, builds the adapter and fires the first store
 * request; each response replaces the shared stores list that the adapter displays. Tapping a row
 * posts that store bean on the default EventBus and closes the screen, so the choice reaches
 * PhoneRecycleStoreBean subscribers rather than coming back through onActivityResult.
 */
package xywg.garbage.user.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.PhoneRecycleStoreBean;
import xywg.garbage.user.request.ApiRequestManager;

public class PhoneRecycleStoreListActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter; responses change it in place so the adapter keeps
     * reading the same reference.
     */
    private List<PhoneRecycleStoreBean> stores = new ArrayList<>();
    private com.chad.library.adapter.base.BaseQuickAdapter<PhoneRecycleStoreBean, BaseViewHolder> storeAdapter;

    private ApiRequestManager storeService;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Id of the store to show as checked; -1 when the launching intent has no "selectedId" extra.
     */
    private int selectedId;

    public static void start(Context context, int selectedId) {
        Intent intent = new Intent(context, PhoneRecycleStoreListActivity.class);
        intent.putExtra("selectedId", selectedId);
        context.startActivity(intent);
    }

    /**
     * Attaches a vertical layout manager and an adapter over stores; recyclerView must already be
     * looked up, which is why onCreate finds it before calling this.
     */
    private void hideKeyboard() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        storeAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<PhoneRecycleStoreBean, BaseViewHolder>(R.layout.item_phone_recycle_store_list, stores) {
            @Override
            protected void convert(BaseViewHolder helper, PhoneRecycleStoreBean item) {
                helper.setText(R.id.tvVillageName, item.getAddress());
                helper.setText(R.id.tvName, item.getName());
                // A row shows the selected check box only when its id equals selectedId, e.g.
                // selectedId 5 checks only the store with id 5 and every other row shows the
                // unselected box.
                helper.setImageResource(R.id.ivCheck,item.getId()==selectedId? R.drawable.check_box_selected:R.drawable.check_box_un_select);
            }
        };
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(stores.get(position));
            finish();
        });
        // The empty layout stands in for the list while stores has no rows, which includes the
        // time before the first response arrives.
        storeAdapter.setEmptyView(R.layout.recycler_view_empty_layout,
                recyclerView);
        recyclerView.setAdapter(storeAdapter);
    }

    private void setupRefresh() {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // The lambda parameter shadows the field; each pull repeats the same full list request,
        // and load-more is switched off so there is no paging. storeService is read when the pull
        // happens, after onCreate has assigned it.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            storeService.getPhoneStoreList(storeListListener);
        });
    }

    private final HttpOnNextListener storeListListener = new HttpOnNextListener<BaseListBean<PhoneRecycleStoreBean>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onNext(BaseListBean<PhoneRecycleStoreBean> result) {
            // A null result or list keeps the current rows; refreshLayout.finishRefresh() below runs on every
            // response, with or without data.
            if (null != result && null != result.getList()) {
                stores.clear();
                stores.addAll(result.getList());
                storeAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_recycle_store_list);
        setupRefresh();
        selectedId=getIntent().getIntExtra("selectedId",-1);
        recyclerView = findViewById(R.id.recyclerView);
        hideKeyboard();
        storeService = new ApiRequestManager(this);
        storeService.getPhoneStoreList(storeListListener);
    }
}
