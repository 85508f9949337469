package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.presenter2.DoorRecordPresenter;

public interface DoorRecyclerView2 extends ResultCallback<DoorRecordPresenter> {
    /**
     * An error carries an int result code with its message; showDoorRecyclerMessage takes text
     * only.
     */
    void showDoorRecyclerError(int result,String msg);

    void showDoorRecyclerMessage(String msg);

    /**
     * Price and note both arrive as strings.
     */
    void showDoorRecyclerDetail(String price,String note);

    void showDoorRecycler(DoorRecyclerBean bean);

    void saveDoorRecycler(DoorRecyclerBean bean);

    void setDoorRecyclerStatus(int status);

    void setDoorRecyclerCount(int num);
}
