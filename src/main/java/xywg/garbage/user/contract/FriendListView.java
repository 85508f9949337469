package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.FriendBean;
import xywg.garbage.user.presenter2.FriendPresenter;

/**
 * Friends and friend requests share FriendBean but arrive through separate callbacks.
 */
public interface FriendListView extends ResultCallback<FriendPresenter> {
    void showFriendCount(int num);

    void showFriends(List<FriendBean> list);

    void showFriendRequests(List<FriendBean> list);
}
