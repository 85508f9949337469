/*
 * Lists the user's QR-code print applications in a pull-to-refresh list with four status tabs. Tab
 * clicks, refresh and load-more gestures all go to the presenter, which answers through
 * showQrCodes and updateTabs. The adapter is bound once to qrCodeList, and showQrCodes refills
 * that same list object in place. Each row opens the detail screen. A row's button opens one of
 * the evaluation screens, or a cancel-reason dialog whose confirmation goes to
 * presenter.deleteItem. While the fragment is registered, an EventBusRefreshApplyListBean event
 * starts loading again.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.QrCodeView;
import xywg.garbage.user.net.bean.EventBusRefreshApplyListBean;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.presenter2.QrCodeListPresenter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ApplyQrCodeDetailActivity;
import xywg.garbage.user.view.activity.EvaluatePersonActivity;
import xywg.garbage.user.view.activity.PersonEvaluationDetailActivity;

public class ApplyQrCodeListFragment2 extends BaseFragment implements QrCodeView {

    private TextView applyingTab;
    private TextView handlingTab;
    private TextView completeTab;
    private TextView cancelTab;
    /**
     * The list order gives the indices updateTabs compares against: 0 applying, 1 handling, 2
     * complete, 3 cancel.
     */
    private List<TextView> tabs;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this list by reference, so it must exist before initAdapter and then be
     * changed only in place; replacing the object would leave the adapter drawing the old list.
     */
    private List<QrCodeDetailBean> qrCodeList;
    private BaseQuickAdapter<QrCodeDetailBean, BaseViewHolder> adapter;

    private QrCodeListPresenter2 presenter;
    private View rootView;

    private void initAdapter(){
        adapter = new BaseQuickAdapter<QrCodeDetailBean, BaseViewHolder>(R.layout.fragment_apply_qr_code_item,qrCodeList) {
            @Override
            protected void convert(BaseViewHolder c, QrCodeDetailBean bean) {
                LinearLayout itemLayout = c.getView(R.id.apply_item_layout);
                TextView buttonText = c.getView(R.id.apply_button);
                RelativeLayout buttonLayout = c.getView(R.id.apply_button_layout);
                int status = bean.getStatus();
                //显示按钮
                if (status == 0 || status == 1){
                    buttonLayout.setVisibility(View.VISIBLE);
                    String buttonString;
                    if (status == 0){
                        buttonString = "取消申请";
                    } else {
                        if (bean.getEvaluateStatus() == 0){
                            buttonString = "发表评价";
                        } else {
                            buttonString = "查看评价";
                        }
                    }
                    buttonText.setText(buttonString);
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }
                // The whole bean is put into the intent, which putExtra accepts only because
                // QrCodeDetailBean is Serializable or Parcelable.
                itemLayout.setOnClickListener((v) -> {
                    Intent intent = new Intent(activity,ApplyQrCodeDetailActivity.class);
                    intent.putExtra("key_bean",bean);
                    startActivity(intent);
                });
                buttonText.setOnClickListener((v) -> {
                    // The button is visible only for status 0 or 1, so the else branch is reached
                    // for status 0 and opens the cancel dialog. For status 1, evaluateStatus 0
                    // opens the evaluation form and any other value opens the existing evaluation
                    // with the handler's phone.
                    if (status == 1){
                        Intent intent;
                        if (bean.getEvaluateStatus() == 0){
                            intent = new Intent(activity, EvaluatePersonActivity.class);
                            intent.putExtra("key_person_id",bean.getId());
                            intent.putExtra("key_person_name",bean.getHandleUserName());
                            intent.putExtra("key_type",1);
                            intent.putExtra("key_person_head_image",bean.getHeadImage());
                        } else {
                            intent = new Intent(activity, PersonEvaluationDetailActivity.class);
                            intent.putExtra("key_person_id",bean.getId());
                            intent.putExtra("key_phone_number",bean.getHandleUserTel());
                            intent.putExtra("key_type",1);
                        }
                        startActivity(intent);
                    } else {
                        cancelApply(bean.getId());
                    }
                });
                // Here 3 maps to processing, and any code not listed is shown as cancelled.
                String statusString;
                switch (status){
                    case 0:
                        statusString = "申请中";
                        break;
                    case 1:
                        statusString = "已完成";
                        break;
                    case 2:
                        statusString = "已取消";
                        break;
                    case 3:
                        statusString = "处理中";
                        break;
                    default:statusString = "已取消";
                        break;
                }
                c.setText(R.id.apply_address, bean.getAddress());
                c.setText(R.id.apply_send_time, bean.getUserDeliveryTime());
                c.setText(R.id.apply_status,statusString);
            }
        };
        // The adapter shows this empty layout whenever qrCodeList has no items, for example after
        // a load returns zero applications.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh(){
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // These casts need a presenter that implements SmartRefresh's refresh and load-more
        // listener interfaces; a non-null presenter lacking them makes the casts throw
        // ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    /**
     * Dismissing does nothing. Confirming hands the id and the typed reason to
     * presenter.deleteItem, and the list is not touched here.
     */
    private void cancelApply(int id){
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String reason) {
                presenter.deleteItem(id,reason);
            }
        });
        dialog.show();
    }

    public static ApplyQrCodeListFragment2 newInstance(){
        return new ApplyQrCodeListFragment2();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,8,0,8));

        applyingTab = rootView.findViewById(R.id.tab_apply_ing);
        handlingTab = rootView.findViewById(R.id.tab_handle_ing);
        completeTab = rootView.findViewById(R.id.tab_complete);
        cancelTab = rootView.findViewById(R.id.tab_cancel);

        tabs = new ArrayList<>();
        tabs.add(applyingTab);
        tabs.add(handlingTab);
        tabs.add(completeTab);
        tabs.add(cancelTab);
    }

    @Override
    protected void initData() {
        // EventBus throws when a subscriber that is already registered registers again, so this
        // check lets initData run more than once.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The list is created before initAdapter because the adapter captures this exact object.
        qrCodeList = new ArrayList<>();
        initRefresh();
        initAdapter();
        applyingTab.setOnClickListener(presenter);
        handlingTab.setOnClickListener(presenter);
        completeTab.setOnClickListener(presenter);
        cancelTab.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null){
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_apply_qr_code_order_list,container,false);
        return rootView;
    }

    @Override
    public void updateTabs(int position) {
        // The tab at position gets white text on the themed background and every other tab is
        // grayed. A position outside 0 to 3, such as -1, leaves all four tabs gray.
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            int textColor;
            Drawable background;
            if (i == position){
                textColor = ContextCompat.getColor(activity, R.color.color_white);
                background = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            } else {
                textColor = ContextCompat.getColor(activity, R.color.color_txt_5);
                background = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            tab.setTextColor(textColor);
            tab.setBackground(background);
        }
    }

    @Override
    public void setPresenter(QrCodeListPresenter2 presenter) {
        if (presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void refreshList() {
        // Shows the refresh header and fires the registered refresh listener, which is the
        // presenter, so loading starts from there.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showQrCodes(List<QrCodeDetailBean> beanList) {
        // Both loading indicators are stopped whichever gesture started the load. The rows are
        // then replaced rather than appended, so for load-more to keep earlier pages, beanList
        // must contain them.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        qrCodeList.clear();
        qrCodeList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initData, so the fragment receives no events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshApplyListBean event) {
        presenter.start();
    }
}
