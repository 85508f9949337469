/*
 * Lists door-to-door booking records under three status tabs, with pull-to-refresh and load-more.
 * The presenter is set through setPresenter before initData runs. It is the click listener for the
 * tabs and the refresh and load-more listener. It calls back updateTabs to highlight a tab and
 * showRecyclers to replace the rows. Each row's button either cancels a pending booking through a
 * reason dialog or opens the evaluation screens for a completed one. An EventBus refresh event
 * restarts the presenter; the subscription is made in initData and dropped in onDestroy.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import xywg.garbage.user.contract.RecyclerListView;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.presenter2.DoorRecyclerPresenter;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.net.bean.EventBusRefreshVisitListBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.EvaluatePersonActivity;
import xywg.garbage.user.view.activity.PersonEvaluationDetailActivity;
import xywg.garbage.user.view.activity.ReserveVisitDetailActivity;

/**
 * 预约上门
 */

public class ReserveVisitListFragment3 extends BaseFragment implements RecyclerListView {



    private RecyclerView recyclerView;

    /**
     * The adapter is built over beanList itself, so showRecyclers changes that same list and then
     * notifies the adapter.
     */
    private BaseQuickAdapter<DoorRecyclerBean, BaseViewHolder> adapter;



    private SmartRefreshLayout refreshLayout;

    /**
     * Created in initData before initAdapter, which needs it, and reused for the fragment's
     * lifetime.
     */
    private List<DoorRecyclerBean> beanList;

    private DoorRecyclerPresenter presenter;

    private View rootView;

    private TextView reserveIngTab;
    private TextView completeTab;
    private TextView cancelTab;

    private List<TextView> tabViews;



    private void initAdapter() {
        // Rows are bound from beanList, which must already exist when this runs.
        adapter = new BaseQuickAdapter<DoorRecyclerBean, BaseViewHolder>(R.layout.fragment_reserve_visit_item, beanList) {
            @Override
            protected void convert(BaseViewHolder helper, DoorRecyclerBean item) {
                LinearLayout itemLayout = helper.getView(R.id.reserve_item_layout);
                TextView button = helper.getView(R.id.item_button);
                RelativeLayout buttonLayout = helper.getView(R.id.reserve_button_layout);
                int status = item.getStatus();

                // Only status 0 (waiting to be accepted) and status 2 (completed) get an action
                // button. Status 1 and status 3 hide the button row.
                if (status == 0 || status == 2) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    String buttonTxt;
                    if (status == 0) {
                        buttonTxt = "取消订单";
                    } else if (item.getEvaluateStatus() == 0) {
                        buttonTxt = "发表评价";
                    } else {
                        buttonTxt = "查看评价";
                    }
                    button.setText(buttonTxt);
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind because row views are recycled. Each
                // lambda captures this binding's item and status.
                itemLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, ReserveVisitDetailActivity.class);
                    intent.putExtra("key_bean", item);
                    startActivity(intent);
                });

                button.setOnClickListener(v -> {
                    // The button is visible only for status 0 or 2. So this else branch is in
                    // practice the status 0 case, which opens the cancel dialog.
                    if (status == 2) {
                        Intent intent;
                        if (item.getEvaluateStatus() == 0) {
                            intent = new Intent(activity, EvaluatePersonActivity.class);
                            intent.putExtra("key_person_id", item.getId());
                            intent.putExtra("key_person_name", item.getHandleUserName());
                            // key_type 0 is passed to both evaluation screens and marks the person
                            // as the one who handled this booking.
                            intent.putExtra("key_type", 0);
                            intent.putExtra("key_person_head_image", item.getHeadImageShow());
                        } else {
                            intent = new Intent(activity, PersonEvaluationDetailActivity.class);
                            intent.putExtra("key_person_id", item.getId());
                            intent.putExtra("key_phone_number", item.getTel());
                            intent.putExtra("key_type", 0);
                        }
                        startActivity(intent);
                    } else {
                        showCancelDialog(item.getId());
                    }
                });

                helper.setText(R.id.apply_address, item.getAddress());
                String applyStatus;
                // Any status other than 0, 1 or 3, including 2, is shown as completed.
                if (status == 0) {
                    applyStatus = "待接单";
                } else if (status == 1) {
                    applyStatus = "待上门";
                } else if (status == 3) {
                    applyStatus = "已取消";
                } else {
                    applyStatus = "已完成";
                }
                helper.setText(R.id.apply_status, applyStatus);
                String name = item.getName();
                // Drops one trailing comma from the comma-joined name, so "paper,glass," becomes
                // "paper,glass". getName must not return null.
                if (name.endsWith(",")) {
                    name = name.substring(0, name.length() - 1);
                }
                helper.setText(R.id.apply_garbage_name, name)
                        .setText(R.id.apply_garbage_weight, item.getWeight() + "kg");

                ImageView imageView = helper.getView(R.id.garbage_image);
                // picUrl holds comma-separated paths and only the first one is shown. The error
                // image is used both as the placeholder and on failure.
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, (item.getPicUrl()).split(",")[0], imageView,
                        R.drawable.load_error_default_image, R.drawable.load_error_default_image);

                // Tapping the picture loads the same first path through the download URL into the
                // same ImageView.
                imageView.setOnClickListener(v -> new ImageLoader(activity).loadImage(
                        "https://www.files.example/garbage/fileUpload/filedownload?remotePath="
                                + (item.getPicUrl()).split(",")[0], imageView));
            }
        };
        // The adapter shows this empty layout whenever beanList holds no rows.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The casts require the presenter to implement both SmartRefresh listener interfaces. The
     * presenter must be set before initData, otherwise null listeners are registered.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    /**
     * id is the booking id. Confirming passes the typed reason to presenter.cancelBooking, and
     * dismissing does nothing.
     */
    private void showCancelDialog(final int id) {

        CancelReasonDialog cancelDialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        cancelDialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onConfirm(String msg) {
                presenter.cancelBooking(id, msg);
            }

            @Override
            public void onCancel() {

            }
        });
        cancelDialog.show();
    }

    /**
     * 创建实例，静态方法
     *
     * @return 新的fragment实例
     */
    public static ReserveVisitListFragment3 newInstance() {
        return new ReserveVisitListFragment3();
    }


    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        // Turns off nested scrolling for the list, which sits inside the refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));

        reserveIngTab = rootView.findViewById(R.id.tab_reserve_ing);
        completeTab = rootView.findViewById(R.id.tab_complete);
        cancelTab = rootView.findViewById(R.id.tab_cancel);
        // The order of this list sets the page index used by updateTabs: 0 in progress, 1 completed,
        // 2 cancelled.
        tabViews = new ArrayList<>();
        tabViews.add(reserveIngTab);
        tabViews.add(completeTab);
        tabViews.add(cancelTab);
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        beanList = new ArrayList<>();
        initRefresh();
        initAdapter();
        // The presenter serves as the shared click listener for all three tabs and tells them
        // apart by the clicked view.
        reserveIngTab.setOnClickListener(presenter);
        completeTab.setOnClickListener(presenter);
        cancelTab.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_reserve_order_list, container, false);
        return rootView;
    }

    @Override
    public void updateTabs(int position) {
        // The tab whose index equals position is highlighted and the rest are grey. A position
        // outside 0..2 leaves every tab grey.
        for (int j = 0; j < tabViews.size(); j++) {
            TextView txt = tabViews.get(j);
            int txtClr;
            Drawable background;
            if (j == position) {
                txtClr = ContextCompat.getColor(activity, R.color.color_white);
                background = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            } else {
                txtClr = ContextCompat.getColor(activity, R.color.color_txt_5);
                background = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            txt.setTextColor(txtClr);
            txt.setBackground(background);
        }
    }

    @Override
    public void setPresenter(DoorRecyclerPresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void refreshList() {
        // Starts the refresh animation and fires the refresh listener, which here is the
        // presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showRecyclers(List<DoorRecyclerBean> beans) {
        // Both indicators are closed because the data may answer either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The shown rows are replaced, not appended. For load-more to keep earlier rows, beans
        // must already include them.
        beanList.clear();
        beanList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshVisitListBean bean) {
        presenter.start();
    }
}
