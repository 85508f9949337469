package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.ReasonInputDialog;
import xywg.garbage.user.contract.DateSelectView;
import xywg.garbage.user.presenter2.SubmitPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.ActivityServicesOrderListActivity;

/**
 * 退款结果
 */
public class RefundResultFragment extends BaseFragment implements DateSelectView {
    /**
     * Shows the result of a refund request. showRefundResult picks the image, the text and the buttons
     * from the status code.
     */
    private View rootView;

    private ToolBar toolBar;

    private ImageView statusImage;
    private TextView contentText;
    private TextView successButton;
    private TextView ingButton;
    private TextView ingButtonTwo;
    private TextView refuseContent;

    private SubmitPresenter presenter;

    private void bindViews(View rootView) {
        statusImage = rootView.findViewById(R.id.success_image);
        contentText = rootView.findViewById(R.id.success_content);
        refuseContent = rootView.findViewById(R.id.refuse_content);
        successButton = rootView.findViewById(R.id.success_button);
        ingButton = rootView.findViewById(R.id.ing_button);
        ingButtonTwo = rootView.findViewById(R.id.ing_button_two);
        toolBar = rootView.findViewById(R.id.refund_tool_bar);
    }

    public static RefundResultFragment newInstance() {
        return new RefundResultFragment();
    }


    @Override
    protected void initViews() {
        bindViews(rootView);
    }

    @Override
    protected void initData() {
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,
                        ActivityServicesOrderListActivity.class);
                // presenter.type is passed on as the selected tab. The presenter must already be
                // set, or this click throws a NullPointerException.
                intent.putExtra("tab_select", presenter.type);
                startActivity(intent);
                // Finishing the host activity means Back from the order list does not return to
                // this result page.
                getActivity().finish();
            }
        });
        ingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtil.callPhone(activity, "055500000000");
            }
        });
        ingButtonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReasonInputDialog inputDialog = new ReasonInputDialog(
                        getActivity(), "请填写取消原因", "取消原因");
                inputDialog.setListener(new ReasonInputDialog
                        .ReasonInputListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String content) {
                        // The confirmed reason text is passed on unchanged. No empty check happens
                        // here.
                        presenter.submit(content);
                    }
                });
                inputDialog.show();
            }
        });
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_to_throw_order_success, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(SubmitPresenter presenter) {
        // A null presenter is ignored, so any presenter set earlier is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * All optional views are hidden first, so each call shows only what its own branch needs.
     * status 1 is under review with the phone button, 2 is refund success, and 3 is refund
     * failure with the reason shown. Any other value falls through to the default success image
     * and text with a blank toolbar title. The type argument is not read here.
     */
    @Override
    public void showRefundResult(String content, int status, int type) {
        successButton.setVisibility(View.GONE);
        ingButton.setVisibility(View.GONE);
        ingButtonTwo.setVisibility(View.GONE);
        refuseContent.setVisibility(View.GONE);

        // These defaults are kept by the status 2 branch for the image and by the fallback branch
        // for both image and text.
        int statusImageId = R.drawable.apply_success_image;
        String contentStr = "下单成功";

        if (status == 1) {
            statusImageId = R.drawable.apply_ing_image;
            contentStr = "平台审核中...";
            ingButton.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            ingButtonTwo.setVisibility(View.VISIBLE);
            refuseContent.setVisibility(View.VISIBLE);
            contentStr = "退款失败";
            statusImageId = R.drawable.apply_fail_image;
        } else if (status == 2) {
            // For example, content "50" gives "退款成功 50".
            contentStr = "退款成功 " + content;
            successButton.setVisibility(View.VISIBLE);
        } else {
            toolBar.setTitleTxt("");
            successButton.setVisibility(View.VISIBLE);
        }

        statusImage.setBackgroundResource(statusImageId);
        contentText.setText(contentStr);
        // content is always written into refuseContent, but that view is only visible when status
        // is 3.
        refuseContent.setText(content);
    }
}
