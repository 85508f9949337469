/*
 * Shows the user's QR-code applications in a pull-to-refresh list and sends each row on to a
 * detail, evaluation or cancellation screen. The base class calls createView, initViews, initData
 * and loadData in that order, so the views exist before initData builds dataList and the adapter
 * that wraps it. The presenter is cast to the refresh and load-more listeners, drives loading, and
 * hands results back through showQrCodes, which refills the shared dataList in place. A refresh
 * starts on every resume and on any EventBus refresh event. Cancelling goes through a reason
 * dialog whose text is passed to presenter.submitQrCode.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.QrCodeListView;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.presenter2.QrCodeListPresenter;
import xywg.garbage.user.net.bean.EventBusRefreshApplyListBean;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ApplyQrCodeDetailActivity;
import xywg.garbage.user.view.activity.EvaluatePersonActivity;
import xywg.garbage.user.view.activity.PersonEvaluationDetailActivity;

/**
 * 二维码列表Fragment
 */
public class ApplyQrCodeListFragment extends BaseFragment implements QrCodeListView {
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private com.chad.library.adapter.base.BaseQuickAdapter<QrCodeDetailBean, BaseViewHolder> adapter;
    /**
     * Owned by the fragment and wrapped by the adapter; it is cleared and refilled, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<QrCodeDetailBean> dataList;
    private QrCodeListPresenter presenter;

    private void setupAdapter() {
        // Binds one application per row; its status code picks both the action button text and the
        // status label.
        adapter = new com.chad.library.adapter.base.BaseQuickAdapter<QrCodeDetailBean, BaseViewHolder>(R.layout.fragment_apply_qr_code_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, QrCodeDetailBean item) {
                LinearLayout itemLayout = helper.getView(R.id.apply_item_layout);
                TextView button = helper.getView(R.id.apply_button);
                RelativeLayout rlayButton =(RelativeLayout)helper.getView(R.id.apply_button_layout);

                int status = item.getStatus();
                String statusTxt = "" ;

                // Only statuses 0 and 1 show a button. Status 0 offers cancelling; status 1 offers
                // writing an evaluation when evaluateStatus is 0, or viewing it otherwise (status
                // 1 with evaluateStatus 2 shows 查看评价).
                if( status==0 || status==1 ){
                    rlayButton.setVisibility(View.VISIBLE);
                    statusTxt = "取消申请";
                    if(status == 1){
                        statusTxt = "发表评价" ;
                        if(item.getEvaluateStatus()!=0){
                            statusTxt = "查看评价";
                        }
                    }
                    button.setText(statusTxt);
                }else {
                    rlayButton.setVisibility(View.GONE);
                }
                itemLayout.setOnClickListener(view1 -> {
                    // 跳转到二维码详情
                    Intent intent = new Intent(activity, ApplyQrCodeDetailActivity.class);
                    intent.putExtra("key_bean",item);
                    startActivity(intent);
                });
                // 评价或取消申请
                button.setOnClickListener(v -> {
                    // status is captured when the row binds; since the button is visible only for
                    // 0 and 1, the else branch is reached with status 0 and cancels.
                    if(status==1)
                    {
                        Intent intent;
                        if( item.getEvaluateStatus()==0 ) {//未发表评价
                            // 跳转到发表评价页面
                            intent = new Intent(activity, EvaluatePersonActivity.class);
                            // Both evaluation screens receive the application id and key_type 1;
                            // the new-evaluation screen also gets the handler's name and head
                            // image, the detail screen the handler's phone.
                            intent.putExtra("key_person_id" , item.getId());
                            intent.putExtra("key_person_name" , item.getHandleUserName());
                            intent.putExtra("key_type",1);
                            intent.putExtra("key_person_head_image" , item.getHeadImage());
                        }else{//已经发表评价了，查看评价的内容
                            intent = new Intent(activity, PersonEvaluationDetailActivity.class);
                            intent.putExtra("key_person_id" , item.getId());
                            intent.putExtra("key_phone_number" , item.getHandleUserTel());
                            intent.putExtra("key_type",1);
                        }
                        startActivity(intent);
                    }else{//取消申请
                        cancelApply(item.getId());
                    }
                });
                String text = "";
                // Status 3 reads 处理中, and any code other than 0, 1 or 3 falls to 已取消, so unknown
                // codes are shown as cancelled.
                switch (status) {
                    case 0:
                        text = "申请中";
                        break;
                    case 1:
                        text = "已完成";
                        break;
                    case 3:
                        text = "处理中";
                        break;
                    default:
                        text = "已取消";
                        break;
                }
                helper.setText(R.id.apply_address, item.getAddress())
                        .setText(R.id.apply_send_time, item.getUserDeliveryTime())
                        .setText(R.id.apply_status, text);
            }
        };
        // 添加空View
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }
    private void setupRefreshLayout() {
        refreshLayout.setEnableRefresh(true); // 支持刷新
        refreshLayout.setEnableLoadMore(true); // 支持加载
        // The presenter must implement SmartRefreshLayout's listener interfaces, or these casts
        // throw ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }
    /**
     * Opens a reason dialog; dismissing it does nothing, while confirming sends the id and the
     * entered reason to the presenter.
     */
    private void cancelApply(final int id){
        final CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String reason) {
                presenter.submitQrCode(id,reason);
            }
        });
        dialog.show();

    }
    public static ApplyQrCodeListFragment newInstance() {
        return new ApplyQrCodeListFragment();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        // 管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // 添加间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a repeated initData, such as after the view is recreated,
        // from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be created before setupAdapter, which hands this list to the adapter.
        dataList = new ArrayList<>();
        setupRefreshLayout();
        setupAdapter();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.common_recycler_view_with_refresh_layout, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(QrCodeListPresenter presenter) {
        // A null presenter is ignored, leaving any earlier one in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void refreshList() {
        refreshLayout.autoRefresh(); // 恢复刷新
    }

    @Override
    public void showQrCodes(List<QrCodeDetailBean> list) {
        // Both indicators are stopped because the same callback ends either a pull-refresh or a
        // load-more.
        refreshLayout.finishRefresh(); // 停止加载
        refreshLayout.finishLoadMore(); // 结束刷新

        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter is started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshApplyListBean message) {
        // Any refresh event reloads the whole list. The event is ignored while no presenter is set.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running indicator so it is not left spinning while the page is hidden.
        refreshLayout.finishRefresh(); // 停止加载
        refreshLayout.finishLoadMore(); // 结束刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page reloads the list: autoRefresh shows the header and fires the
        // presenter's refresh listener.
        refreshLayout.autoRefresh(); // 恢复刷新
    }
}
