/*
 * Door-recycler list contract: showRecyclers takes DoorRecyclerBean items, and updateTabs receives
 * an int position for the tab row.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.presenter2.DoorRecyclerPresenter;

/**
 * Binds to DoorRecyclerPresenter. refreshList takes no data, unlike showRecyclers.
 */
public interface RecyclerListView extends ResultCallback<DoorRecyclerPresenter> {
    void showRecyclers(List<DoorRecyclerBean> list);

    void refreshList();

    void updateTabs(int position);

}
