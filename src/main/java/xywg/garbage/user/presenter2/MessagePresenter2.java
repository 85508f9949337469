/*
 * Loads the message-center list page by page into one growing list, and hands the whole list to
 * the view after each response. Pull-to-refresh resets to page 1 and load-more advances the page.
 * The shared listener clears the list on page 1 and steps the page back on failure. Every query
 * uses the stored user id, type "4" and a page size of 10.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.MessageListContract;
import xywg.garbage.user.contract.MessageListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MessageBean;
import xywg.garbage.user.request.MessageListRequest;

/**
 * 消息中心
 */
public class MessagePresenter2 extends BasePresenter implements MessageListContract, OnRefreshListener, OnLoadMoreListener {
    private MessageListRequest dataManager;
    private MessageListView view;

    private int page = 1;//获取页数初始值
    private List<MessageBean> messages;
    /**
     * Read once from shared preferences in the constructor.
     */
    private int userId;

    private HttpOnNextListener<BaseListBean<MessageBean>> messageListListener = new HttpOnNextListener<BaseListBean<MessageBean>>() {
        @Override
        public void onNext(BaseListBean<MessageBean> messageBeans) {
            if (page == 1) {
                // 防止重复
                messages.clear();
            }
            messages.addAll(messageBeans.getList());
            view.showMessages(messages);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (page > 1) {
                page--;
            }
        }
    };

    public MessagePresenter2(Context context, MessageListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (dataManager == null) {
            dataManager = new MessageListRequest(context);
        }
        messages = new ArrayList<>();
        userId = spUtil.getInt("user_id");
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Example: on page 2, load-more asks for page 3; if that fails, onError sets page back to
        // 2.
        page++;
        dataManager.queryMessageList(messageListListener, userId, "4", 10, page);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        page = 1;
        dataManager.queryMessageList(messageListListener, userId, "4", 10, page);
    }

    @Override
    public void start() {
        view.showTitle("消息中心");
        // Uses the current page, which is 1 unless paging has already happened.
        dataManager.queryMessageList(messageListListener, userId, "4", 10, page);
    }
}
