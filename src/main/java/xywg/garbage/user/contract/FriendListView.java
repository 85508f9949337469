package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.FriendBean;
import xywg.garbage.user.presenter2.FriendPresenter;

/**
 * Friend applications and search results share FriendBean but arrive through separate callbacks.
 */
public interface FriendListView extends ResultCallback<FriendPresenter> {
    void markFriendApplied(int position);

    void showFriendApplies(List<FriendBean> applies);

    void showSearchResults(List<FriendBean> results);
}
