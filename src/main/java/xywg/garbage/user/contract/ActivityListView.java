/*
 * View hooks bound through ResultCallback to ActivityListPresenter; its one hook receives the
 * ActivityBean list to show.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ActivityBean;
import xywg.garbage.user.presenter2.ActivityListPresenter;

public interface ActivityListView extends ResultCallback<ActivityListPresenter> {

    void showActivityList(List<ActivityBean> list);
}
