/*
 * Lists home pickup appointments in a pull-to-refresh RecyclerView. Each row shows address,
 * status, garbage names, weight and the first photo, plus one action button. DoorListPresenter is
 * both the refresh and the load-more listener, and it feeds results back through
 * showDoorRecyclerList or finishRefreshFailed. The row button either cancels a waiting appointment
 * through a reason dialog and updateDoorStatus, or opens the evaluation screens for a completed
 * one. An EventBus refresh event restarts the presenter.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.DoorRecyclerView;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.presenter2.DoorListPresenter;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.net.bean.EventBusRefreshVisitListBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.EvaluatePersonActivity;
import xywg.garbage.user.view.activity.PersonEvaluationDetailActivity;
import xywg.garbage.user.view.activity.ReserveVisitDetailActivity;

/**
 * 预约上门的列表页面
 */

public class ReserveVisitListFragment2 extends BaseFragment implements DoorRecyclerView {

    private View rootView;
    private DoorListPresenter presenter;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BaseQuickAdapter<DoorRecyclerBean, BaseViewHolder> adapter;
    /**
     * Shared with the adapter by reference; showDoorRecyclerList changes it in place.
     */
    private List<DoorRecyclerBean> visitList;

    private void initAdapter() {
        adapter = new BaseQuickAdapter<DoorRecyclerBean, BaseViewHolder>(R.layout.fragment_reserve_visit_item, visitList){
            @Override
            protected void convert(BaseViewHolder helper, DoorRecyclerBean item) {

                final LinearLayout itemLayout = helper.getView(R.id.reserve_item_layout);
                final TextView itemButton = helper.getView(R.id.item_button);
                final RelativeLayout layout = helper.getView(R.id.reserve_button_layout);
                // Status codes: 0 waiting, 1 awaiting visit, 3 cancelled; 2 and any other value
                // show as completed. The button area is visible only for statuses 0 and 2.
                final int status = item.getStatus();
                if (status == 0 || status == 2) {
                    layout.setVisibility(View.VISIBLE);
                    itemButton.setText(status == 0 ? "取消订单" : item.getEvaluateStatus() == 0 ? "发表评价" : "查看评价");
                } else {
                    layout.setVisibility(View.GONE);
                }
                // Tapping anywhere on the row opens the detail screen with the whole bean.
                itemLayout.setOnClickListener(view -> {
                    final Intent intent = new Intent(activity, ReserveVisitDetailActivity.class);
                    intent.putExtra("key_bean", item);
                    startActivity(intent);
                });
                // The button area is hidden except for statuses 0 and 2, so the else branch only
                // runs for status 0, which cancels.
                itemButton.setOnClickListener(view -> {
                    if (status == 2) {  // 状态为2时打开评价
                        final Intent intent;
                        if (item.getEvaluateStatus() == 0) {//是否已评价
                            intent = new Intent(activity, EvaluatePersonActivity.class);
                            intent.putExtra("key_person_id", item.getId());
                            intent.putExtra("key_person_name", item.getHandleUserName());
                            intent.putExtra("key_type", 0);
                            intent.putExtra("key_person_head_image", item.getHeadImageShow());
                        } else {
                            // For an already evaluated visit, the detail screen gets the id and
                            // phone number instead of the name and head image.
                            intent = new Intent(activity, PersonEvaluationDetailActivity.class);
                            intent.putExtra("key_person_id", item.getId());
                            intent.putExtra("key_phone_number", item.getTel());
                            intent.putExtra("key_type", 0);
                        }
                        startActivity(intent);
                    } else {
                        cancelVisit(item.getId());  // 取消上门
                    }
                });

                String statusTxt = "";
                switch (status) {
                    case 0:
                        statusTxt = "待接单";
                        break;
                    case 1:
                        statusTxt = "待上门";
                        break;
                    case 3:
                        statusTxt = "已取消";
                        break;
                    default:
                        statusTxt = "已完成";
                        break;
                }
                // Only one trailing comma is removed; for example, "paper,glass," becomes
                // "paper,glass". A null name throws here.
                String names = item.getName();
                if (names.endsWith(",")) {
                    names = names.substring(0, names.length() - 1);
                }
                helper.setText(R.id.apply_address, item.getAddress());
                helper.setText(R.id.apply_status, statusTxt);
                helper.setText(R.id.apply_garbage_name, names);
                // For example, a weight of 2.5 shows as "2.5kg".
                helper.setText(R.id.apply_garbage_weight, item.getWeight() + "kg");
                final ImageView img = helper.getView(R.id.garbage_image);
                // Only the first comma-separated picture is shown; for example, "a.jpg,b.jpg"
                // loads "a.jpg". The error drawable also serves as the placeholder.
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, item.getPicUrl().split(",")[0], img,
                        R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                img.setOnClickListener(view -> {
                    ImageLoader imageLoader = new ImageLoader(activity);
                    // On tap, that same first path is appended to a fixed download address and
                    // handed to ImageLoader together with the same view.
                    final String mUrl = "https://files.example/garbage/fileUpload/filedownload?remotePath=" + item.getPicUrl().split(",")[0];
                    imageLoader.loadImage(mUrl,img);
                });
            }
        };
        // The adapter shows this view whenever visitList has no rows.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // These casts require the presenter to implement SmartRefreshLayout's refresh and
        // load-more listener interfaces, otherwise a ClassCastException is thrown.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    private void cancelVisit(final int id) {
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(final String reason) {
                // Sends the row's id together with the entered reason to the presenter.
                presenter.updateDoorStatus(id, reason);
            }
        });
        dialog.show();
    }

    public static ReserveVisitListFragment2 newInstance() {
        return new ReserveVisitListFragment2();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,0,0,16));
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        visitList = new ArrayList<>();
        initRefreshLayout();
        initAdapter();
    }

    @Override
    public void loadData() {
        if(presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.common_recycler_view_with_refresh_layout, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(DoorListPresenter presenter) {
        if(presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void finishRefreshFailed() {
        // Stops both indicators but leaves the current rows in place.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showDoorRecyclerList(List<DoorRecyclerBean> doorRecyclerList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The list is replaced, not appended, so a load-more result must arrive as the full list
        // so far.
        visitList.clear();
        visitList.addAll(doorRecyclerList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshVisitListBean bean){
        // Restarts the presenter directly instead of calling autoRefresh, so no pull indicator is
        // shown.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running indicators when the screen is left, so they are not still active on
        // return.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
