/*
 * View hooks for DoorListPresenter: one shows the DoorRecyclerBean list, the other ends a refresh
 * that failed.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.presenter2.DoorListPresenter;

public interface DoorRecyclerView extends ResultCallback<DoorListPresenter> {
    void finishRefreshFailed();

    void showDoorRecyclerList(List<DoorRecyclerBean> list);
}
