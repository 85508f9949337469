/*
 * Drives one user's home page: the user header, that user's posts paged into newsList, and the
 * follow state. start() requests all three, and refresh() resets paging and requests them again.
 * Follow and unfollow switch on attentionState and change the shown fan count locally instead of
 * reloading. Likes are guarded by the requesting flag, and a successful like posts a refresh event
 * on EventBus. Adapter row callbacks index into newsList, so positions must match the list last
 * shown.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.NewsAdapter2;
import xywg.garbage.user.contract.NewsListView;
import xywg.garbage.user.contract.UserHomeContract;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.EventBusFindPageRefreshBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.FollowRequest;

/**
 * 个人中心
 */
public class UserHomePresenter extends BasePresenter implements UserHomeContract
        , NewsAdapter2.NewsListener, View.OnClickListener
        , OnRefreshListener, OnLoadMoreListener {

    private FollowRequest dataManager;
    private NewsListView view;

    /**
     * 0 until the state query answers, so the first button press follows.
     */
    private int attentionState ;//关注状态 0 未关注 1 已关注

    private int page = 1;
    /**
     * The owner of this home page; set once in the constructor.
     */
    private int userId = 0;//用户ID
    /**
     * Lets only one like or cancel-like request run at a time. It is cleared in the like and
     * cancel-like success and error callbacks.
     */
    private boolean requesting = false;

    private UserInfoBean userInfo;
    private List<NewsBean> newsList;

    private HttpOnNextListener<UserInfoBean> userInfoListener = new HttpOnNextListener<UserInfoBean>() {
        @Override
        public void onNext(UserInfoBean userInfoBean) {
            if (userInfoBean != null) {
                // Stored so the follow and unfollow callbacks can adjust its fan count.
                userInfo = userInfoBean;
                view.showNewsUser(userInfo);
            }
        }
    };

    private HttpOnNextListener<BaseListBean<NewsBean>> newsListener = new HttpOnNextListener<BaseListBean<NewsBean>>() {
        @Override
        public void onNext(BaseListBean<NewsBean> newsListBean) {
            if (page == 1) {
                // 防止数据重复
                newsList.clear();
            }
            newsList.addAll(newsListBean.getList());
            view.showNewsItems(newsList);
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

    /**
     * 查询关注状态
     */
    private HttpOnNextListener<Integer> attentionStateListener = new HttpOnNextListener<Integer>() {
        @Override
        public void onNext(Integer integer) {
            attentionState = integer;
            view.setAttentionState(attentionState);
        }
    };

    private HttpOnNextListener<Object> followListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // Counts change locally: following adds one and unfollowing subtracts one, so 10 fans
            // become 11 after a follow. The count step is skipped when userInfo has not loaded.
            attentionState = 1;
            view.setAttentionState(attentionState);
            if (userInfo != null) {
                userInfo.setFansCount(userInfo.getFansCount() + 1);
                view.showFansCount(userInfo.getFansCount());
            }
        }
    };

    private HttpOnNextListener<Object> unfollowListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            attentionState = 0;
            view.setAttentionState(attentionState);
            if (userInfo != null) {
                userInfo.setFansCount(userInfo.getFansCount() - 1);
                view.showFansCount(userInfo.getFansCount());
            }
        }
    };

    private HttpOnNextListener<Object> likeListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            requesting = false;
            // Tells other subscribers to reload news; newsList itself is not changed here.
            EventBus.getDefault().post(new EventBusFindPageRefreshBean("refresh news data"));
        }

        @Override
        public void onError(Throwable e) {
            requesting = false;
            super.onError(e);
        }
    };

    private HttpOnNextListener<Object> cancelLikeListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            requesting = false;
            EventBus.getDefault().post(new EventBusFindPageRefreshBean("refresh news data"));
        }

        @Override
        public void onError(Throwable e) {
            requesting = false;
            super.onError(e);
        }
    };

    private HttpOnNextListener<Object> reportListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            view.onMessage("举报成功");
        }
    };

    public UserHomePresenter(Context context, int userId, NewsListView view) {
        super(context);
        this.view = view;
        this.userId = userId;
        view.setPresenter(this);
        if (dataManager == null) {
            dataManager = new FollowRequest(context);
        }
        newsList = new ArrayList<>();
    }

    /**
     * Reports the post at that position in newsList.
     */
    public void reportPost(int position, String content) {
        dataManager.reportNews(reportListener
                , newsList.get(position).getPostId(), content);
    }

    @Override
    public void onItemClick(int position, boolean isLogin) {
        view.openNewsDetail(newsList.get(position), isLogin, position);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The page advances before the request; newsListener's onError steps it back on failure.
        page ++;
        dataManager.getPersonPostList(newsListener, userId, 10, page);
    }

    @Override
    public void onHeadClick(int position) {

    }

    @Override
    public void onMoreAction(int position, int action) {
        // Action 1 only shows a message; any other action opens the report dialog.
        if (action == 1) {
            // 删除
            view.onMessage("删除");
        } else {
            // 举报
            view.showReportDialog(position);
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        refresh();
    }

    @Override
    public void onShareClick(int position) {
        
        view.openReleaseNews(newsList.get(position));
    }

    @Override
    public void onPraiseChanged(int type, int position) {
        if (requesting) {
            view.onMessage("请不要连续操作");
            return;
        }
        // Set before sending so a second tap is refused until a callback clears it. type is
        // the new state: 1 likes and any other type cancels.
        requesting = true;
        if (type == 1 ) {
            // 点赞
            dataManager.likeItem(likeListener, newsList.get(position).getPostId());
        } else {
            // 取消
            dataManager.unlikeItem(cancelLikeListener, newsList.get(position).getPostId());
        }
    }

    /**
     * page is reset to 1 first, so start() and the later request both ask for page 1, and the
     * page-1 response clears older items.
     */
    public void refresh() {
        page = 1;
        start();
        dataManager.getAttentionState(attentionStateListener, userId);
        dataManager.getPersonPostList(newsListener, userId, 10, page);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.attention_button) {
            // 关注
            if (attentionState == 0 ) {
                // 添加关注
                dataManager.addAttention(followListener, userId);
            } else {
                // 取消关注
                dataManager.cancelAttention(unfollowListener, userId);
            }
        } else if (v.getId() == R.id.friend_attention) {
            // 好友关注列表
            view.openWebViewHaveTitle("https://h5.app-host.example/garbage_h5/#/myAttention", userId);
        } else if (v.getId() == R.id.friend_fans) {
            // 好友粉丝列表
            view.openWebViewHaveTitle("https://h5.app-host.example/garbage_h5/#/myFans", userId);
        }
    }

    @Override
    public void start() {
        // 加载头部详情
        dataManager.getUserDetailInfo(userInfoListener, userId, this);

        // Uses the current page, which is 1 on the first load and after refresh().
        dataManager.getPersonPostList(newsListener, userId, 10, page);
        dataManager.getAttentionState(attentionStateListener, userId);
    }
}
