/*
 * View bound to DoorRecordPresenter that receives a DoorRecyclerBean to display, along with
 * requests to navigate, dial a phone and show dialogs.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.presenter2.DoorRecordPresenter;

public interface DoorRecyclerView2 extends ResultCallback<DoorRecordPresenter> {
    /**
     * Takes an int person id and a phone string together.
     */
    void openPersonEvaluationDetail(int personId,String phone);

    void callPhone(String phone);

    void showOrderCancelled(String reason,String userName);

    void showDoorRecycler(DoorRecyclerBean bean);

    void openEvaluatePerson(DoorRecyclerBean bean);

    /**
     * Gets only an int id, not the whole DoorRecyclerBean.
     */
    void showCancelReasonDialog(int id);

    void showEvaluateStatus(int evaluateStatus);
}
