/*
 * Backs the detail screen for one door-to-door recycling record, held in doorRecord. start shows
 * the record. The action button does one of three things based on the record's status and
 * evaluation flag, and the other buttons copy its code or ask the view to call the handler.
 * saveRemarks stores the remark locally and then sends it; on success the view shows the record as
 * cancelled with that remark.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.DoorRecordContract;
import xywg.garbage.user.contract.DoorRecyclerView2;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.request.DoorRecyclerRequest;

/**
 * 上门回收记录
 *
 */

public class DoorRecordPresenter extends BasePresenter implements DoorRecordContract,
        View.OnClickListener {

    private DoorRecyclerView2 view;
    private DoorRecyclerRequest doorRecordApi;
    private DoorRecyclerBean doorRecord;

    public DoorRecordPresenter(Context context, DoorRecyclerBean doorRecord, DoorRecyclerView2 view) {
        super(context);
        this.view = view;
        this.doorRecord = doorRecord;
        view.setPresenter(this);
        if (doorRecordApi == null) doorRecordApi = new DoorRecyclerRequest(context);
    }

    private HttpOnNextListener<Object> remarksListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object object) {
            // Reads the remark that saveRemarks already wrote to the record, so the display
            // matches what was sent.
            view.showOrderCancelled(doorRecord.getRemarks(), doorRecord.getUserName());
        }
    };

    @Override
    public void start() {
        if (doorRecord != null)
            view.showDoorRecycler(doorRecord);
    }

    public void saveRemarks(int id, String remarks) {
        // The record is updated before the request, so the new remark stays on doorRecord even if
        // the request fails.
        doorRecord.setRemarks(remarks);
        doorRecordApi.updateDoorRecyclerStatus(remarksListener, id, remarks);
    }

    public void updateEvaluateStatus(boolean evaluated) {
        // true becomes 1 and false becomes 0, the same encoding the action button checks.
        doorRecord.setEvaluateStatus(evaluated ? 1 : 0);
        view.showEvaluateStatus(doorRecord.getEvaluateStatus());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.release_evaluation:
                // Status is tested before the evaluation flag. A status-0 record opens the
                // cancel-reason dialog whatever its evaluation state.
                if (doorRecord.getStatus() == 0) {
                    view.showCancelReasonDialog(doorRecord.getId());
                } else if (doorRecord.getEvaluateStatus() == 0) {//0为未评  1为已评
                    view.openEvaluatePerson(doorRecord);
                } else {
                    view.openPersonEvaluationDetail(doorRecord.getId(), doorRecord.getTel());
                }
                break;
            case R.id.copy_btn:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("CodeCopy", doorRecord.getCode());
                cm.setPrimaryClip(mClipData);
                view.onMessage("复制成功");
                break;
            case R.id.call_phone_layout:
                view.callPhone(doorRecord.getHandleUserTel());
                break;
        }
    }
}
