/*
 * Backs the user center: start fetches the user info and a page of news posts, and the refresh and
 * load-more callbacks page through posts ten at a time into newsList. Item callbacks index
 * newsList by the position they receive and open details or sharing, delete, like or unlike. Likes
 * go through the requesting guard and on success post a refresh event on the default EventBus,
 * while deletes remove the item from newsList once the server confirms. Clicks on the listed views
 * open the QR code, profile editing or titled web pages.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.NewsAdapter2;
import xywg.garbage.user.contract.NewsUserView;
import xywg.garbage.user.contract.UserCenterContract;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.EventBusFindPageRefreshBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.NewsRequester;

public class UserCenterPresenter extends BasePresenter implements UserCenterContract, NewsAdapter2.NewsListener,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private NewsUserView view;
    private NewsRequester newsRequest;
    /**
     * Next news page to request; start uses its current value rather than resetting it.
     */
    private int pageIndex = 1;
    /**
     * Latest user info; stays null until the first non-null answer, and onClick passes it to the
     * view as it stands.
     */
    private UserInfoBean userInfo;
    private List<NewsBean> newsList;
    private int userId;
    /**
     * Position deleteListener removes; -1 means none, and deleteListenerFor overwrites it with the
     * item's current index before each removal.
     */
    private int selectedPosition = -1;
    private boolean requesting = false;


    private HttpOnNextListener<BaseListBean<NewsBean>> newsListener
            = new HttpOnNextListener<BaseListBean<NewsBean>>() {
        @Override
        public void onNext(BaseListBean<NewsBean> beans) {
            if (pageIndex == 1) {
                newsList.clear();
            }
            // Each answer is appended after the page check, so page 1 replaces the list and later
            // pages extend it.
            newsList.addAll(beans.getList());
            view.showNewsList(newsList);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    };

    private HttpOnNextListener<UserInfoBean> userInfoListener
            = new HttpOnNextListener<UserInfoBean>() {
        @Override
        public void onNext(UserInfoBean userInfoBean) {
            // A null answer leaves the previous user info and the view unchanged.
            if (userInfoBean != null) {
                userInfo = userInfoBean;
                view.showUserInfo(userInfoBean);
            }
        }
    };

    private HttpOnNextListener<Object> likeListener = new HttpOnNextListener<Object>() {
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

    private HttpOnNextListener<Object> followListener = new HttpOnNextListener<Object>() {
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

    private HttpOnNextListener<Object> deleteListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // Removes by the position that deleteListenerFor looked up for the deleted item when
            // its response arrived.
            newsList.remove(selectedPosition);
            view.showNewsList(newsList);
            view.onMessage("删除成功");
            //刷新
            if (newsList.size() == 0) {
                // When the last shown item is removed, the first page is requested again.
                pageIndex = 1;
                newsRequest.getNewsList(newsListener, userId, 10, pageIndex);
            }
        }
    };

    /**
     * Wraps deleteListener for one item: its index is looked up with indexOf when the answer
     * arrives, so rows added or cleared in between do not shift the removal, and an item no longer
     * in the list removes and shows nothing.
     */
    private HttpOnNextListener<Object> deleteListenerFor(final NewsBean news) {
        return new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                selectedPosition = newsList.indexOf(news);
                if (selectedPosition != -1) {
                    deleteListener.onNext(o);
                }
            }
        };
    }


    public UserCenterPresenter(Context context, NewsUserView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (newsRequest == null) {
            newsRequest = new NewsRequester(context);
        }
        newsList = new ArrayList<>();
    }

    @Override
    public void onItemClick(int action, boolean isSelect) {
        view.openNewsDetail(newsList.get(action), isSelect,action);
    }

    @Override
    public void onLoadMore(RefreshLayout jVar) {
        pageIndex++;
        newsRequest.getNewsList(newsListener, userId, 10, pageIndex);
    }

    @Override
    public void onHeadClick(int action) {
    }

    /**
     * Type 1 deletes the item at position action; every other type only shows a message.
     */
    @Override
    public void onMoreAction(int action, int type) {
        if (type == 1) {
            // This early value is replaced by deleteListenerFor when the delete answer arrives.
            selectedPosition = action;
            newsRequest.deleteNews(deleteListenerFor(newsList.get(action)), newsList.get(action).getPostId());
        } else {
            view.onMessage("举报");
        }
    }

    @Override
    public void onRefresh(RefreshLayout jVar) {
        reload();
    }

    @Override
    public void onShareClick(int action) {
        view.openReleaseNews(newsList.get(action));
    }

    @Override
    public void onPraiseChanged(int status, int action) {
        // Only one like or unlike request may be in flight. requesting is cleared when its
        // answer arrives.
        if (requesting) {
            view .onMessage("请不要连续操作");
            return;
        }
        requesting = true;
        // Status 0 sends an unlike and any other status a like; both listeners clear requesting
        // and post the same refresh event on success.
        if (status == 0) {
            newsRequest.unlikeItem(likeListener, newsList.get(action).getPostId());
        } else {
            newsRequest.likeItem(followListener, newsList.get(action).getPostId());
        }
    }

    public void deleteNews(int selectedPosition) {
        // -1 means no item is selected, so nothing is sent.
        if (selectedPosition == -1) {
            return;
        }
        this.selectedPosition = selectedPosition;
        newsRequest.deleteNews(deleteListenerFor(newsList.get(selectedPosition)), newsList.get(selectedPosition).getPostId());
    }

    public void reload() {
        // Resetting first makes start's news request ask for page 1 as well, and the request below
        // asks for it again.
        pageIndex = 1;
        start();
        newsRequest.getNewsList(newsListener, userId, 10, pageIndex);
    }

    @Override
    public void onClick(View v) {
        String url;
        // Views without a case here are ignored.
        switch (v.getId()) {
            case R.id.mine_qr_code_image://二维码
                view.openMyQrCode(userInfo);
                break;
            case R.id.change_person_info://修改资料
                view.openChangePersonInfo(userInfo);
                break;
            case R.id.my_attention://-我的关注
                url = "https://www.recycle-portal.example/garbage_h5/#/myAttention";
                view.openWebViewHaveTitle(url);
                break;
            case R.id.my_fans://-我的粉丝
                url = "https://www.recycle-portal.example/garbage_h5/#/myFans";
                view.openWebViewHaveTitle(url);
                break;
            case R.id.my_integral://我的积分
                url = "https://www.recycle-portal.example/garbage_h5/#/myScore";
                view.openWebViewHaveTitle(url);
                break;
            case R.id.my_recycle_times://+我的回收次数
                url = "https://www.recycle-portal.example/garbage_h5/#/recycleTimes";
                view.openWebViewHaveTitle(url);
                break;
        }
    }

    @Override
    public void start() {
        // The user id is read from the store on each start, so a changed stored id is used by the
        // next start or reload.
        newsRequest.getUserInfo(userInfoListener, spUtil.getInt("user_id"), this);
        userId = spUtil.getInt("user_id");
        newsRequest.getNewsList(newsListener, userId, 10, pageIndex);
    }
}
