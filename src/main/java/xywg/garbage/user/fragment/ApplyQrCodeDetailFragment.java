/*
 * Shows one QR-code print application and implements the QrCodeView2 callbacks that fill and
 * update that screen. Taps on its controls are passed to the presenter. createView must run before
 * initViews, because every view lookup goes through rootView. setPresenter must run before
 * initData, or the click listeners are set from a null field. showQrCodeDetail draws the whole
 * record in one pass, while showOrderCancelled and showEvaluateStatus change single fields after
 * an action. Writing an evaluation is started as a result request, and its outcome comes back
 * through onActivityResult to the presenter.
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
import xywg.garbage.user.contract.QrCodeView2;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.presenter2.QrCodeDetailPresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.view.activity.EvaluatePersonActivity;
import xywg.garbage.user.view.activity.PersonEvaluationDetailActivity;

public class ApplyQrCodeDetailFragment extends BaseFragment implements QrCodeView2 {

    private TextView releaseEvaluationButton;
    private RelativeLayout buttonLayout;
    private RelativeLayout recyclerPersonLayout;
    private LinearLayout callPhoneLayout;

    private FrameLayout backImage;
    private TextView orderStatusText;
    private TextView orderStatusContent;

    private ImageView headImage;
    private TextView personJobText;
    private TextView addressText;
    private TextView phoneAndNameText;
    private TextView orderCodeText;
    private TextView copyButton;
    private TextView placeOrderTimeText;
    private LinearLayout handleTimeLayout;
    private TextView handleTimeText;
    private TextView deliveryTimeText;
    private TextView remarkText;
    private QrCodeDetailPresenter presenter;

    private View rootView;

    public static ApplyQrCodeDetailFragment newInstance(){
        return new ApplyQrCodeDetailFragment();
    }

    @Override
    protected void initViews() {
        releaseEvaluationButton = rootView.findViewById(R.id.release_evaluation);
        buttonLayout = rootView.findViewById(R.id.button_layout);
        recyclerPersonLayout = rootView.findViewById(R.id.recycler_person_layout);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);

        backImage = rootView.findViewById(R.id.back_image);
        orderStatusText = rootView.findViewById(R.id.order_status);
        orderStatusContent = rootView.findViewById(R.id.order_status_content);
        headImage = rootView.findViewById(R.id.head_image);
        personJobText = rootView.findViewById(R.id.person_job_content);
        addressText = rootView.findViewById(R.id.address_text);
        phoneAndNameText = rootView.findViewById(R.id.phone_and_name_edit);
        orderCodeText = rootView.findViewById(R.id.order_code);
        copyButton = rootView.findViewById(R.id.copy_btn);
        placeOrderTimeText = rootView.findViewById(R.id.place_order_time);
        handleTimeLayout = rootView.findViewById(R.id.handle_time_layout);
        handleTimeText = rootView.findViewById(R.id.handle_time);
        deliveryTimeText = rootView.findViewById(R.id.delivery_time);
        remarkText = rootView.findViewById(R.id.remark_text);
    }

    @Override
    protected void initData() {
        // The back control finishes the whole host activity instead of removing only this
        // fragment.
        backImage.setOnClickListener((v) -> activity.finish());
        // One presenter object is the listener for the copy, action and call views, so its single
        // onClick has to tell them apart by the clicked View.
        copyButton.setOnClickListener(presenter);
        releaseEvaluationButton.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // presenter stays null until setPresenter gets a non-null value, and until then loading is
        // skipped without any message.
        if (presenter != null){
            presenter.start();
        }
    }

    /**
     * Called after a cancel succeeds. The screen is updated locally without reloading, and the
     * action button is hidden.
     */
    @Override
    public void showOrderCancelled(String reason) {
        onMessage("取消订单成功");
        orderStatusText.setText("已取消");
        orderStatusContent.setText("取消原因：" + reason);
        releaseEvaluationButton.setVisibility(View.GONE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_apply_qr_code_detail,container,false);
        return rootView;
    }

    /**
     * id is the application id, passed on as key_person_id.
     */
    @Override
    public void openPersonEvaluationDetail(int id, String tel) {
        Intent intent = new Intent(activity, PersonEvaluationDetailActivity.class);
        intent.putExtra("key_person_id",id);
        intent.putExtra("key_phone_number",tel);
        intent.putExtra("key_type",1);
        startActivity(intent);
    }

    @Override
    public void callPhone(String tel) {
        NavigationUtil.callPhone(activity,tel);
    }

    @Override
    public void setPresenter(QrCodeDetailPresenter presenter) {
        // A null argument is ignored, so a presenter that is already set is never cleared by this
        // call.
        if (presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void showQrCodeDetail(QrCodeDetailBean detailBean) {
        // Status codes as this method reads them: 0 applying, 1 completed, 2 cancelled, and any
        // other value falls to the default branch and is shown as processing.
        int status = detailBean.getStatus();
        //显示按钮
        if (status == 0 || status == 1){
            buttonLayout.setVisibility(View.VISIBLE);
            String buttonString;
            if (status == 0){
                buttonString = "取消申请";
            } else {
                if (detailBean.getEvaluateStatus() == 0){
                    buttonString = "发表评价";

                } else {

                    buttonString = "查看评价";

                }
            }
            releaseEvaluationButton.setText(buttonString);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        // The strings start empty, so states without a handling worker write an empty worker line
        // instead of keeping text from an earlier record.
        String status1String = "";
        String statusContentString = "";
        String recyclerPersonString = "";
        switch (status){
            case 0:
                status1String = "申请中";
                statusContentString = "您已成功申请二维码打印，请等待处理！";
                recyclerPersonLayout.setVisibility(View.GONE);
                break;
            case 1:
                status1String = "已完成";
                statusContentString = "感谢您在分多哆申请二维码打印，欢迎您再次光临！";
                recyclerPersonString = detailBean.getHandleUserName() + " 完成本次二维码打印配送";
                recyclerPersonLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                status1String = "已取消";
                // A null cancel reason is printed as nothing after the prefix, not as the word
                // null.
                statusContentString = "取消原因：" + (detailBean.getCancelReason() == null ? "" : detailBean.getCancelReason());
                recyclerPersonLayout.setVisibility(View.GONE);
                break;
            default:
                status1String = "处理中";
                statusContentString = "您申请的二维码打印已成功处理，请等待配送！";
                recyclerPersonString = detailBean.getHandleUserName() + " 完成本次订单处理";
                recyclerPersonLayout.setVisibility(View.VISIBLE);
                break;
        }
        orderStatusText.setText(status1String);
        orderStatusContent.setText(statusContentString);
        personJobText.setText(recyclerPersonString);
        addressText.setText(detailBean.getAddress());
        String tel = detailBean.getTel();
        // The phone number is masked by keeping its first three and last four characters:
        // "12345678901" becomes "123****8901", placed after the user name and a space.
        phoneAndNameText.setText(detailBean.getUserName()+" "+tel.substring(0,3)+"****"+tel.substring(tel.length()-4));
        orderCodeText.setText(detailBean.getCode());
        placeOrderTimeText.setText(detailBean.getCreateTime());
        remarkText.setText(detailBean.getRemarks());
        String hTime = detailBean.getHandleTime();
        // A missing or empty handle time hides the whole row, label included, instead of showing a
        // blank value.
        if (hTime == null || "".equals(hTime)){
            handleTimeLayout.setVisibility(View.GONE);
        } else {
            handleTimeLayout.setVisibility(View.VISIBLE);
            handleTimeText.setText(hTime);
        }
        deliveryTimeText.setText(detailBean.getUserDeliveryTime());
        //工作人员头像
        GlideImageLoader.loadWithPlaceholderNoCache(activity,detailBean.getHeadImage(),headImage,R.drawable.head_image_of_express_delivery,R.drawable.head_image_of_express_delivery);

    }

    @Override
    public void openEvaluatePerson(QrCodeDetailBean bean) {
        Intent intent = new Intent(activity, EvaluatePersonActivity.class);
        intent.putExtra("key_person_id",bean.getId());
        intent.putExtra("key_person_name",bean.getHandleUserName());
        intent.putExtra("key_type",1);
        intent.putExtra("key_person_head_image",bean.getHeadImage());
        // Request code 177 is the value onActivityResult checks, so changing one without the other
        // loses the evaluation result.
        startActivityForResult(intent,177);
    }

    @Override
    public void showCancelReasonDialog(int id) {
        // Dismissing the dialog does nothing. Confirming passes this application id and the typed
        // reason to presenter.saveRemarks, and the screen itself is not changed here.
        CancelReasonDialog dialog = new CancelReasonDialog(activity, "请填写取消原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String reason) {
                presenter.saveRemarks(id,reason);
            }
        });
        dialog.show();
    }

    @Override
    public void showEvaluateStatus(int evaluateStatus) {
        // Only the button label changes, and visibility is kept. As in showQrCodeDetail, 0 means
        // not yet evaluated and any other value means already evaluated.
        if (evaluateStatus == 0){
            releaseEvaluationButton.setText("发表评价");
        } else {
            releaseEvaluationButton.setText("查看评价");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 177 that ended with RESULT_OK is handled, so leaving the
        // evaluation screen any other way keeps the current status. A missing success extra counts
        // as false.
        if (requestCode == 177 && resultCode == Activity.RESULT_OK){
            boolean success = data.getBooleanExtra("evaluate_is_success",false);
            presenter.updateEvaluateStatus(success);
        }
    }
}
