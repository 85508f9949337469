/*
 * Shows one door-pickup recycling order: status header, collector, address, masked contact phone,
 * item photo and weight, order code and times. The presenter loads the order and calls
 * showDoorRecycler, and it handles clicks on the copy button, the call row and the bottom button.
 * The bottom button is one TextView whose label switches between cancel, publish evaluation and
 * view evaluation. Cancelling goes through showCancelReasonDialog and showOrderCancelled.
 * Evaluating returns through onActivityResult with code 177.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.DoorRecyclerView2;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.presenter2.DoorRecordPresenter;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.view.activity.EvaluatePersonActivity;
import xywg.garbage.user.view.activity.PersonEvaluationDetailActivity;

public class ReserveVisitDetailFragment extends BaseFragment implements DoorRecyclerView2 {
    private DoorRecordPresenter presenter;

    private View rootView;

    private FrameLayout backLayout;
    private LinearLayout callPhoneLayout;

    private TextView orderStatusText;
    private TextView orderStatusContentText;

    private ImageView headImage;
    private TextView personJobText;

    private RelativeLayout recyclerPersonLayout;

    private TextView addressText;

    private TextView phoneAndNameText;

    private ImageView garbageImage;
    private TextView garbageNameText;
    private TextView garbageWeightText;

    private TextView orderCodeText;
    private TextView copyButton;
    private TextView placeOrderTimeText;

    private RelativeLayout handleTimeLayout;
    private TextView handleTimeText;
    private TextView visitTimeText;
    private TextView remarkText;


    private RelativeLayout buttonLayout;
    private TextView releaseEvaluationText;

    public static ReserveVisitDetailFragment newInstance() {
        return new ReserveVisitDetailFragment();
    }

    @Override
    protected void initViews() {
        releaseEvaluationText = rootView.findViewById(R.id.release_evaluation);
        buttonLayout = rootView.findViewById(R.id.button_layout);
        recyclerPersonLayout = rootView.findViewById(R.id.recycler_person_layout);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
        backLayout = rootView.findViewById(R.id.back_image);
        orderStatusText = rootView.findViewById(R.id.order_status);
        orderStatusContentText = rootView.findViewById(R.id.order_status_content);
        headImage = rootView.findViewById(R.id.head_image);
        personJobText = rootView.findViewById(R.id.person_job_content);

        addressText = rootView.findViewById(R.id.address_text);
        phoneAndNameText = rootView.findViewById(R.id.phone_and_name_edit);

        garbageImage = rootView.findViewById(R.id.garbage_image);
        garbageNameText = rootView.findViewById(R.id.garbage_name);
        garbageWeightText = rootView.findViewById(R.id.garbage_weight);

        orderCodeText = rootView.findViewById(R.id.order_code);
        copyButton = rootView.findViewById(R.id.copy_btn);
        placeOrderTimeText = rootView.findViewById(R.id.place_order_time);

        handleTimeLayout = rootView.findViewById(R.id.handle_time_layout);
        handleTimeText = rootView.findViewById(R.id.handle_time);
        visitTimeText = rootView.findViewById(R.id.visit_time);
        remarkText = rootView.findViewById(R.id.remark_text);
    }

    @Override
    protected void initData() {
        // Back finishes the host activity directly without involving the presenter.
        backLayout.setOnClickListener(v -> activity.finish());

        // These three views share the presenter as their listener, so it must be set before
        // initData.
        copyButton.setOnClickListener(presenter);
        releaseEvaluationText.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_reserve_visit_detail, container, false);
        return rootView;
    }

    @Override
    public void openPersonEvaluationDetail(int personId, String personPhoneNumber) {
        Intent intent = new Intent(activity, PersonEvaluationDetailActivity.class);
        intent.putExtra("key_person_id", personId);
        intent.putExtra("key_phone_number", personPhoneNumber);
        intent.putExtra("key_type", 0);
        startActivity(intent);
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    public void showOrderCancelled(String remarks, String userName) {
        // Updates the header to the cancelled state with the given reason and hides the button
        // text, without reloading the order.
        onMessage("取消订单成功");
        orderStatusText.setText("已取消");
        orderStatusContentText.setText("取消原因：" + remarks);
        releaseEvaluationText.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(DoorRecordPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * Status 0 shows the cancel button and hides the collector. Status 1 shows the collector on
     * the way. Status 3 shows the cancel reason. Any other value, 2 included, is treated as
     * completed. The bottom layout appears only for statuses 0 and 2.
     */
    @Override
    public void showDoorRecycler(DoorRecyclerBean doorRecyclerBean) {
        // These locals shadow the fields of the same names, which is why the header is written
        // through this below.
        String orderStatusContentText;
        String orderStatusText;
        String jobContent;
        int status = doorRecyclerBean.getStatus();
        if (status == 0 || status == 2) {
            buttonLayout.setVisibility(View.VISIBLE);
            if (status == 0) {
                releaseEvaluationText.setText("取消订单");
            } else {
                // For completed orders the evaluation status picks the label: publish when no
                // evaluation exists, otherwise view.
                showEvaluateStatus(doorRecyclerBean.getEvaluateStatus());
            }
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        if (status == 0) {
            recyclerPersonLayout.setVisibility(View.GONE);
            orderStatusText = "待接单";
            orderStatusContentText = "您已成功预约上门回收，请等待回收员接单！";
            jobContent = "";
        } else if (status == 1) {
            recyclerPersonLayout.setVisibility(View.VISIBLE);
            jobContent = doorRecyclerBean.getUserNameShow() + " 正快马加鞭的赶过来";
            orderStatusText = "待上门";
            orderStatusContentText = "您的预约上门回收已被接单，等待回收员上门！";
        } else if (status == 3) {
            recyclerPersonLayout.setVisibility(View.GONE);
            jobContent = doorRecyclerBean.getUserName() + " 取消了本次预约上门回收";
            orderStatusText = "已取消";
            orderStatusContentText = "取消原因：" + doorRecyclerBean.getHandleRemarks();
        } else {
            recyclerPersonLayout.setVisibility(View.VISIBLE);
            jobContent = doorRecyclerBean.getUserNameShow() + " 完成本次预约上门回收";
            orderStatusText = "已完成";
            orderStatusContentText = "感谢您在分多哆预约上门回收，欢迎您再次光临！";
        }
        this.orderStatusText.setText(orderStatusText);
        this.orderStatusContentText.setText(orderStatusContentText);
        personJobText.setText(jobContent);
        addressText.setText(doorRecyclerBean.getAddress());
        String phoneNumber = doorRecyclerBean.getTel();
        // For contact "A" and phone "13812345678" the text becomes "A 138****5678".
        String contact = doorRecyclerBean.getUserName();
        // Show only the first three and last four digits of the phone number
        String phoneAndNameContent = contact + " "
                + phoneNumber.substring(0, 3)
                + "****" + phoneNumber.substring(phoneNumber.length() - 4);
        phoneAndNameText.setText(phoneAndNameContent);
        garbageNameText.setText(doorRecyclerBean.getName());
        garbageWeightText.setText(doorRecyclerBean.getWeight() + "kg");

        orderCodeText.setText(doorRecyclerBean.getCode());
        placeOrderTimeText.setText(doorRecyclerBean.getOrderTime());
        String handleTime = doorRecyclerBean.getHandleTime();
        // A null or empty handling time hides the whole row instead of showing an empty value.
        if (handleTime == null || "".equals(handleTime)) {
            handleTimeLayout.setVisibility(View.GONE);
        } else {
            handleTimeLayout.setVisibility(View.VISIBLE);
            handleTimeText.setText(handleTime);
        }
        visitTimeText.setText(doorRecyclerBean.getUserDeliveryTime());
        remarkText.setText(doorRecyclerBean.getRemarks());
        // The NoCache loader is used for both images, with the same drawable for loading and
        // error.
        GlideImageLoader.loadWithPlaceholderNoCache(activity, doorRecyclerBean.getHeadImageShow(),
                headImage, R.drawable.head_image_of_express_delivery, R.drawable.head_image_of_express_delivery);
        // getPicUrl holds comma-separated addresses and only the first is shown. With "p1,p2" only
        // p1 is loaded, here and in the tap handler.
        GlideImageLoader.loadWithPlaceholderNoCache(activity, doorRecyclerBean.getPicUrl().split(",")[0], garbageImage,
                R.drawable.load_error_default_image,
                R.drawable.load_error_default_image);
        // Tapping loads the first picture again through ImageLoader, with the server's download
        // path prefixed to it. The listener is replaced each time showDoorRecycler runs.
        garbageImage.setOnClickListener(v -> new ImageLoader(activity).loadImage(
                "https://www.recycling.example/garbage/fileUpload/filedownload?remotePath="
                        + doorRecyclerBean.getPicUrl().split(",")[0], garbageImage));
    }

    @Override
    public void openEvaluatePerson(DoorRecyclerBean doorRecyclerBean) {
        Intent intent = new Intent(activity, EvaluatePersonActivity.class);
        // The order's own id is sent under "key_person_id", and the handler's name rather than the
        // contact's goes with it.
        intent.putExtra("key_person_id", doorRecyclerBean.getId());
        intent.putExtra("key_person_name", doorRecyclerBean.getHandleUserName());
        intent.putExtra("key_type", 0);
        intent.putExtra("key_person_head_image", doorRecyclerBean.getHeadImageShow());
        // Request code 177 is matched in onActivityResult to pick up the evaluation result.
        startActivityForResult(intent, 177);
    }

    @Override
    public void showCancelReasonDialog(int id) {
        CancelReasonDialog cancelReasonDialog = new CancelReasonDialog(activity, "请填写取消原因");
        cancelReasonDialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            // Dismissing the dialog leaves the order unchanged.
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String reason) {
                // The order id is captured from the argument, so the reason is saved against the
                // order the dialog was opened for.
                presenter.saveRemarks(id, reason);
            }
        });
        cancelReasonDialog.show();
    }

    @Override
    public void showEvaluateStatus(int evaluateStatus) {
        // 0 gives the publish label; any other value gives the view label.
        if (evaluateStatus == 0) {
            releaseEvaluationText.setText("发表评价");
        } else {
            releaseEvaluationText.setText("查看评价");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing "evaluate_is_success" extra counts as false, and the presenter decides what to
        // update from that flag.
        if (requestCode == 177 && resultCode == Activity.RESULT_OK) {
            boolean evaluateIsSuccess = data.getBooleanExtra("evaluate_is_success", false);
            presenter.updateEvaluateStatus(evaluateIsSuccess);
        }
    }
}
