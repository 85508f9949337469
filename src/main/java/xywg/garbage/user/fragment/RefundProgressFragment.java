/*
 * Shows the status of a refund request with an image, a status line, an optional refusal reason
 * and one of two buttons. showRefundStatus picks all of these from the status code and the
 * '#'-separated code string, and both buttons send their clicks to the presenter. The presenter
 * drives the rest through callbacks: opening the refund result or detail page, asking for a refund
 * reason, calling customer service and closing the page.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CancelReasonDialog;
import xywg.garbage.user.contract.CouponView;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.presenter2.CouponRedeemPresenter;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.view.activity.RefundDetailActivity;
import xywg.garbage.user.view.activity.RefundResultActivity;

/**
 * Shows refund status.
 */
public class RefundProgressFragment extends BaseFragment implements CouponView {

    private View rootView;
    private CouponRedeemPresenter presenter;

    private TextView successContent;
    private TextView successButton;
    /**
     * Shown instead of successButton while the refund is pending (status 0).
     */
    private LinearLayout ingButton;
    private ImageView statusImage;
    private TextView refuseContent;

    public static RefundProgressFragment newInstance() {
        return new RefundProgressFragment();
    }

    @Override
    public void openRefundResult() {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_info", "");
        intent.putExtra("key_type", 0);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        successContent = rootView.findViewById(R.id.success_content);
        successButton = rootView.findViewById(R.id.success_button);
        ingButton = rootView.findViewById(R.id.ing_button);
        statusImage = rootView.findViewById(R.id.status_image);
        refuseContent = rootView.findViewById(R.id.refuse_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_apply_refund_process, container, false);
        return rootView;
    }

    @Override
    public void showRefundStatus(String code, int status, int orderType) {
        String refundMoney;
        String refundReason = null;
        // first part goes into the success text, second part is the refusal reason
        String[] split = code.split("#");
        int statusImageResId;
        // Status 0 is pending and 2 is failed. Every other value, including unexpected ones, is
        // treated as success and shows the amount from split[0].
        switch (status) {
            case 0:
                statusImageResId = R.drawable.apply_ing_image;
                refundMoney = "平台审核中...";
                refundReason = "";
                break;
            case 2:
                statusImageResId = R.drawable.apply_fail_image;
                refundMoney = "退款失败";
                refundReason = "再次申请退款";
                break;
            default:
                statusImageResId = R.drawable.apply_success_image;
                // For example, code "12.50#null" with status 1 shows the success text followed by
                // 12.50.
                refundMoney = "退款成功 " + split[0];
                // orderType 0 selects one button label, and any other value selects the
                // coupon-order label.
                refundReason = orderType == 0 ? "查看我的订单" : "查看代金券订单";
                break;
        }
        successButton.setText(refundReason);
        // Exactly one of the two buttons is visible: the pending button for status 0, the result
        // button otherwise.
        successButton.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        ingButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        successButton.setOnClickListener(presenter);
        ingButton.setOnClickListener(presenter);
        statusImage.setBackgroundResource(statusImageResId);
        successContent.setText(refundMoney);
        // The refusal text is set only for a failed refund whose code has a second part that is
        // not the literal "null"; in every other case refuseContent keeps its previous text.
        if (split.length > 1 && !"null".equals(split[1]) && status == 2) {
            refuseContent.setText(split[1]);
        }
    }

    @Override
    public void setPresenter(CouponRedeemPresenter presenter) {
        if (presenter == null) return;
        this.presenter = presenter;
    }

    @Override
    public void openRefundDetail(MyCouponOrderDetailBean myCouponOrderDetailBean) {
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("key_bean", myCouponOrderDetailBean);
        startActivity(intent);
    }

    @Override
    public void showRefundReasonDialog() {
        CancelReasonDialog dialog = new CancelReasonDialog(getActivity(), "请填写退款原因");
        dialog.setListener(new CancelReasonDialog.CancelReasonListener() {
            // A confirmed reason goes straight to presenter.applyRefund; cancelling sends nothing.
            @Override
            public void onConfirm(String reason) {
                presenter.applyRefund(reason);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void callCustomerService() {
        // Dials a fixed number through NavigationUtil.
        NavigationUtil.callPhone(activity, "055500000000");
    }

}
