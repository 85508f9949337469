/*
 * Lists messages with pull-to-refresh and load-more, and opens MessageDetailActivity when an item
 * is tapped. The presenter acts as both the refresh and the load-more listener. It delivers
 * results through showMessages, which replaces the whole list and stops both loading indicators.
 * The adapter is bound once to the messages list, which is then only changed in place. showTitle
 * lets the presenter set the toolbar text.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MessageListView;
import xywg.garbage.user.presenter2.MessagePresenter2;
import xywg.garbage.user.net.bean.MessageBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.MessageDetailActivity;

public class MessageListFragment extends BaseFragment implements MessageListView {

    private View rootView;
    private MessagePresenter2 presenter;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ToolBar toolBar;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place (clear/addAll)
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<MessageBean> messages;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public void showMessages(List<MessageBean> messageBeans) {
        // Replaces rather than appends: if 10 messages are shown and 5 new ones arrive alone, only
        // those 5 remain.
        messages.clear();
        messages.addAll(messageBeans);
        adapter.notifyDataSetChanged();
        // Both indicators are stopped whichever gesture triggered the load, so neither keeps
        // spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        toolBar = rootView.findViewById(R.id.common_tool_bar);
    }

    @Override
    protected void initData() {
        // Created before initAdapter because the adapter binds to this exact list.
        messages = new ArrayList<>();
        // Runs in initData, so the presenter must be set by then; a presenter not implementing
        // both listener interfaces would throw ClassCastException at the casts.
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.fragment_message_list_item, messages) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final MessageBean couponsBean) {
                baseViewHolder.setText(R.id.title_txt, couponsBean.getContent());
                baseViewHolder.setText(R.id.time_txt, couponsBean.getTime());
                View itemLayout = baseViewHolder.getView(R.id.item_layout);
                itemLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, MessageDetailActivity.class);
                    intent.putExtra("key_item_id", couponsBean.getId());
                    startActivity(intent);
                });
            }
        };
        // The empty layout appears whenever messages has no items, including before the first
        // load.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // The presenter is cast to each SmartRefreshLayout listener type, so one object receives
        // both refresh and load-more events.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(MessagePresenter2 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        // Lets the presenter set the toolbar text; it needs initViews to have found toolBar first.
        toolBar.setTitleTxt(title);
    }
}
