/*
 * Loads the phone's property groups, shows each group as a row of option chips, and lets the user
 * pick one option per group before moving on to the commit page. The network listener fills groups
 * and resets selected to one -1 per group. The outer adapter binds a row per group, and each row's
 * OptionAdapter reads and writes selected by its group index. commit walks groups and selected in
 * step, so both lists must keep the same length and order; onNext is the only place either list
 * changes size.
 */
package xywg.garbage.user.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.CustomListAdapter;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.PhoneRecyclePropertysBean;
import xywg.garbage.user.request.ApiRequestManager;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.view.CustomListView;
import xywg.garbage.user.util.view.ToolBar;

/**
 * 手机回收 选择机况：每组属性（如内存、颜色、成色）选一项，选齐后进入提交订单页。
 * The model id goes on as brandId, the chosen option ids as a comma-separated list.
 */
public class PhoneRecyclingSelectDetailActivity extends BaseActivity {

    private ApiRequestManager requester;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<PhoneRecyclePropertysBean, BaseViewHolder> adapter;
    /**
     * The outer adapter is built over this same list, so the list is changed in place and then
     * notified instead of being replaced.
     */
    private final List<PhoneRecyclePropertysBean> groups = new ArrayList<>();
    /**
     * Index of the chosen option per group, -1 while the group has none; same order as groups.
     */
    private final List<Integer> selected = new ArrayList<>();

    /**
     * -1 when the starter gave no id; passed on unchanged to the commit page.
     */
    private int modelId;
    private String modelName;

    public static void start(Context context, int id, String name) {
        Intent starter = new Intent(context, PhoneRecyclingSelectDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    private HttpOnNextListener<BaseListBean<PhoneRecyclePropertysBean>> requestListener = new HttpOnNextListener<BaseListBean<PhoneRecyclePropertysBean>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onNext(BaseListBean<PhoneRecyclePropertysBean> body) {
            // Stops the pull-to-refresh spinner whether or not the body holds data.
            refreshLayout.finishRefresh();
            // A reload drops the earlier choices, since the groups may have changed.
            groups.clear();
            selected.clear();
            // A null body or list leaves zero groups, and commit then does nothing.
            if (body != null && body.getList() != null) {
                groups.addAll(body.getList());
                for (int i = 0; i < groups.size(); i++) {
                    selected.add(-1);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_common_recycler_view);
        modelId = getIntent().getIntExtra("id", -1);
        modelName = getIntent().getStringExtra("name");
        requester = new ApiRequestManager(this);

        ToolBar toolBar = findViewById(R.id.common_tool_bar);
        toolBar.setTitleTxt(modelName);
        toolBar.setToolBarText1("下一步");
        // The toolbar's right-hand text acts as the 下一步 button.
        toolBar.setOnClickRightImageButtonOneListener(this::commit);

        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.setEnableLoadMore(false);
        // Pulling down reloads the groups, which also clears every choice.
        refreshLayout.setOnRefreshListener(it -> requester.getPhonePropertyList(requestListener));

        RecyclerView recyclerView = findViewById(R.id.common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PhoneRecyclePropertysBean, BaseViewHolder>(R.layout.item_select_attribute, groups) {
            @Override
            protected void convert(BaseViewHolder helper, PhoneRecyclePropertysBean group) {
                helper.setText(R.id.item_name, group.getName());
                CustomListView optionView = helper.getView(R.id.goods_attribute_tab_view);
                // The row's position is taken at bind time and used as this row's index into
                // selected.
                int groupIndex = helper.getAdapterPosition();
                // A new OptionAdapter is made on each bind. The chosen state lives in selected
                // rather than in the adapter, so it survives rows being recycled and rebound.
                OptionAdapter optionAdapter = new OptionAdapter(group.getChildren(), groupIndex);
                optionView.setAdapter(optionAdapter);
                // refresh rebuilds the chips and gives them this listener again.
                optionAdapter.setOnItemClickListener((parent, view, position, id) -> {
                    // Picking an option replaces the group's earlier choice; tapping the chosen
                    // chip again keeps it chosen.
                    selected.set(groupIndex, position);
                    optionAdapter.refresh();
                });
            }
        };
        recyclerView.setAdapter(adapter);
        requester.getPhonePropertyList(requestListener);
    }

    /**
     * Every group needs a choice; the first group without one is named in the toast.
     */
    private void commit() {
        // With nothing loaded yet, the button does nothing and shows no toast.
        if (groups.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            PhoneRecyclePropertysBean group = groups.get(i);
            if (selected.get(i) < 0) {
                ToastUtil.showShortToast("请选择" + group.getName());
                return;
            }
            PhoneRecyclePropertysBean.Children option = group.getChildren().get(selected.get(i));
            // Example: groups 内存 and 颜色 with options 8G (id 3) and 黑色 (id 7) give names "8G，黑色"
            // and ids "3,7". Names use a full-width comma and ids a plain one.
            if (i > 0) {
                names.append("，");
                ids.append(",");
            }
            names.append(option.getName());
            ids.append(option.getId());
        }
        // The model id and name go on together with both joined strings.
        PhoneRecyclingCommitActivity.start(this, modelId, modelName, names.toString(), ids.toString());
    }

    /**
     * The options of one group as chips; the chosen one in the theme style.
     */
    private class OptionAdapter extends CustomListAdapter {
        private final List<PhoneRecyclePropertysBean.Children> options;
        private final int groupIndex;

        OptionAdapter(List<PhoneRecyclePropertysBean.Children> options, int groupIndex) {
            // A group with null children gets no chips, so it can never be chosen and commit keeps
            // asking for it.
            this.options = options != null ? options : new ArrayList<>();
            this.groupIndex = groupIndex;
        }

        @Override
        public int getCount() {
            // One chip per option; an empty list gives an empty row.
            return options.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(PhoneRecyclingSelectDetailActivity.this).inflate(R.layout.fragment_select_attribute_type_item, parent, false);
            TextView nameView = view.findViewById(R.id.attribute_name);
            nameView.setText(options.get(position).getName());
            // Reads the shared selection, so after refresh only the chip at the stored index takes
            // the theme style, and with -1 no chip does.
            boolean chosen = selected.get(groupIndex) == position;
            Context context = PhoneRecyclingSelectDetailActivity.this;
            nameView.setTextColor(ContextCompat.getColor(context, chosen ? R.color.color_white : R.color.color_black));
            nameView.setBackground(ContextCompat.getDrawable(context, chosen
                    ? R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius
                    : R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius));
            return view;
        }
    }
}
