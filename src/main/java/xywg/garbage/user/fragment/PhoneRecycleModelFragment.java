/*
 * A two-pane phone model chooser. The left list holds the entries returned by getPhoneTypeList,
 * and the right list shows the children of whichever left entry is selected. Both adapters are
 * bound once to modelList and childList, and every update changes those lists in place before
 * notifying. Tapping a child opens PhoneRecyclingSelectDetailActivity with that child's id and
 * name. All setup and the first request happen in initViews. A "PhoneRecycleSuccess" string posted
 * on EventBus requests the list again.
 */
package xywg.garbage.user.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.PhoneRecyclePropertysBean;
import xywg.garbage.user.request.ApiRequestManager;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.PhoneRecyclingSelectDetailActivity;

public class PhoneRecycleModelFragment extends BaseFragment {

    private View rootView;
    private ToolBar toolBar;
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private BaseQuickAdapter<PhoneRecyclePropertysBean, BaseViewHolder> leftAdapter;
    private BaseQuickAdapter<PhoneRecyclePropertysBean.Children, BaseViewHolder> rightAdapter;

    /**
     * The adapters read these two lists by reference, so they are only cleared and refilled, never
     * reassigned.
     */
    private List<PhoneRecyclePropertysBean> modelList = new ArrayList<>();
    private List<PhoneRecyclePropertysBean.Children> childList = new ArrayList<>();
    private ApiRequestManager requester;

    @SuppressLint("NotifyDataSetChanged")
    private void initAdapters(){
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        leftAdapter = new BaseQuickAdapter<PhoneRecyclePropertysBean, BaseViewHolder>(R.layout.item_phone_recycle_select_model_left,modelList) {
            @Override
            protected void convert(BaseViewHolder c, PhoneRecyclePropertysBean bean) {
                TextView title = c.getView(R.id.title);
                title.setText(bean.getName());
                if (bean.isSelected()){
                    // Both branches set the background and the bold flag, because a reused row
                    // would otherwise keep the white, bold look of an entry selected earlier.
                    c.setBackgroundColor(R.id.title, Color.WHITE);
                    title.getPaint().setFakeBoldText(true);
                } else {
                    c.setBackgroundColor(R.id.title, Color.parseColor("#F5F6FA"));
                    title.getPaint().setFakeBoldText(false);
                }
            }
        };
        leftAdapter.setOnItemClickListener((adapter,view, position) -> {
            // Clearing every flag before setting one leaves exactly one highlighted entry. Tapping
            // the selected entry again just rebuilds the same child list, and a null children list
            // leaves the right pane empty.
            for (int i = 0; i < modelList.size(); i++) {
                modelList.get(i).setSelected(false);
            }
            modelList.get(position).setSelected(true);
            leftAdapter.notifyDataSetChanged();
            childList.clear();
            if (modelList.get(position).getChildren() != null){
                childList.addAll(modelList.get(position).getChildren());
            }
            rightAdapter.notifyDataSetChanged();
        });
        leftRecyclerView.setAdapter(leftAdapter);

        rightRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        rightAdapter = new BaseQuickAdapter<PhoneRecyclePropertysBean.Children, BaseViewHolder>(R.layout.item_phone_recycle_select_model_right,childList) {
            @Override
            protected void convert(BaseViewHolder c, PhoneRecyclePropertysBean.Children children) {
                c.setText(R.id.title, children.getName());
            }
        };
        // childList is read at click time, so position indexes the children of the entry selected
        // at that moment.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> PhoneRecyclingSelectDetailActivity.start(requireContext(),childList.get(position).getId(),childList.get(position).getName()));
        rightRecyclerView.setAdapter(rightAdapter);
    }

    /**
     * The same listener object serves the first load and every reload started by onMessageEvent.
     */
    private HttpOnNextListener<BaseListBean<PhoneRecyclePropertysBean>> requestListener = new HttpOnNextListener<BaseListBean<PhoneRecyclePropertysBean>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onNext(BaseListBean<PhoneRecyclePropertysBean> body) {
            // A null body is ignored and the old rows stay. Otherwise the first entry is marked
            // selected and its children fill the right pane; with three models, for example, the
            // right pane shows the first model's children.
            if (body != null){
                modelList.clear();
                modelList.addAll(body.getList());
                childList.clear();
                if (!modelList.isEmpty()){
                    modelList.get(0).setSelected(true);
                    if (modelList.get(0).getChildren() != null){
                        childList.addAll(modelList.get(0).getChildren());
                    }
                }
                // Both panes are redrawn even for an empty list, so no row of the old list stays.
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        }
    };

    public static PhoneRecycleModelFragment newInstance() {
        return new PhoneRecycleModelFragment();
    }

    @Override
    protected void initViews() {
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        toolBar = rootView.findViewById(R.id.my_order_tool_bar);
        leftRecyclerView = rootView.findViewById(R.id.recyclerViewLeft);
        rightRecyclerView = rootView.findViewById(R.id.recyclerViewRight);
        toolBar.setTitleTxt("选择机型");
        // The requester must exist before the request below and before any reload event, since
        // onMessageEvent uses it.
        requester = new ApiRequestManager(getContext());
        // The adapters are created before the request goes out, so onNext finds them set whenever
        // the response arrives.
        initAdapters();
        requester.getPhoneTypeList(requestListener);
    }

    /**
     * Empty, as is loadData, because initViews does all the setup and starts the first load.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void loadData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_phone_recycle_select_models,container,false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so no reload is attempted after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Every String posted on EventBus reaches this method, but only this exact text triggers a
        // new request.
        if ("PhoneRecycleSuccess".equals(message)){
            requester.getPhoneTypeList(requestListener);
        }
    }
}
