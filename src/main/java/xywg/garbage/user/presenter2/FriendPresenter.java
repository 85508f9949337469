/*
 * Manages a friend screen with two lists: pending friend applications, loaded by start(), and a
 * paged user search whose pages accumulate in friendList, 10 users per page. A row action stores
 * the row's position in applyPosition or deletePosition before sending its request. The matching
 * success callback reads that stored position to update the view, so a second request of the same
 * kind sent before the first answers overwrites it.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.FriendListView;
import xywg.garbage.user.contract.FriendContract;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.FriendBean;
import xywg.garbage.user.request.FriendRequests;

public class FriendPresenter extends BasePresenter implements FriendContract {

    private FriendRequests dataManager;
    private FriendListView view;

    private List<FriendBean> applyList;
    private List<FriendBean> friendList;
    /**
     * The current search page. search() and searchFriends() reset it to 1, and loadMore() advances
     * it.
     */
    private int page = 1;
    private int applyPosition = -1;
    private int deletePosition = -1;

    private HttpOnNextListener<BaseListBean<FriendBean>> friendListListener = new HttpOnNextListener<BaseListBean<FriendBean>>() {
        @Override
        public void onNext(BaseListBean<FriendBean> friendBeanBaseListBean) {
            // A page-1 response replaces the results, and later pages append to them.
            if (page == 1) {
                // 防止重复
                friendList.clear();
            }
            friendList.addAll(friendBeanBaseListBean.getList());
            view.showSearchResults(friendList);
        }
    };

    private HttpOnNextListener<List<FriendBean>> applyListListener = new HttpOnNextListener<List<FriendBean>>() {
        @Override
        public void onNext(List<FriendBean> friendBeans) {
            if (friendBeans != null) {
                // Responses are appended to what applyList already holds; nothing in this class
                // clears it.
                applyList.addAll(friendBeans);
            }
            view.showFriendApplies(applyList);
        }
    };

    private HttpOnNextListener<Object> applySentListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // 请求发送成功，显示发送成功
            view.onMessage("好友申请已发送，待对方验证同意");
            // Marks the row saved in applyPosition; addFriend sets it to -1 first.
            view.markFriendApplied(applyPosition);
        }
    };

    private HttpOnNextListener<Object> deleteFriendListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // Removes by the position saved when the request was sent, so applyList must not
            // change while the request is pending.
            applyList.remove(deletePosition);
            view.showFriendApplies(applyList);
        }
    };

    public FriendPresenter(Context context, FriendListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (dataManager == null) {
            dataManager = new FriendRequests(context);
        }
        applyList = new ArrayList<>();
        friendList = new ArrayList<>();
    }

    public void loadMore(String searchStr) {
        // The page advances before the request, and nothing here steps it back if the request
        // fails.
        page ++;
        dataManager.getFriendList(friendListListener, 10, page, searchStr);
    }

    /**
     * Unlike search(), this accepts empty input.
     */
    public void searchFriends(String searchStr) {
        page =1;
        dataManager.getFriendList(friendListListener, 10, page, searchStr);
    }

    public void addFriend(String userName) {
        // Applies by user name with an empty id; applyFriend does the reverse. No search row is
        // marked for it.
        applyPosition = -1;
        dataManager.applyFriend(applySentListener, "", userName);
    }

    public void search(String searchStr) {
        if (searchStr == null || "".equals(searchStr)) {
            view.onMessage("请输入昵称或手机号");
        } else {
            // Starts again at page 1 so earlier results are cleared.
            page = 1;
            dataManager.getFriendList(friendListListener, 10, page, searchStr);
        }
    }

    public void applyFriend(FriendBean friend, int position) {
        applyPosition = position;
        // Sends the friend's id and an empty user name.
        dataManager.applyFriend(applySentListener, String.valueOf(friend.getId()), "");
    }

    public void rejectFriend(FriendBean friend, int position) {
        // 拒绝后，自动删除
        deletePosition = position;
        // Handle code 2 rejects and deleteFriend sends 3; on success both remove the row from
        // applyList.
        dataManager.handleFriendApply(deleteFriendListener, friend.getId(), 2);
    }

    public void deleteFriend(FriendBean friend, int position) {
        deletePosition = position;
        dataManager.handleFriendApply(deleteFriendListener, friend.getId(), 3);
    }

    @Override
    public void start() {
        // 显示好友申请列表
        dataManager.friendApplyList(applyListListener);
    }
}
