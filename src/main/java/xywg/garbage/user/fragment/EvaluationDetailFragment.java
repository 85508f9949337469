/*
 * Shows one service evaluation that the EvaluatePresenter2 supplies through showEvaluate. It sets
 * the worker's avatar and role, maps the attitude and on-time codes to labels, fills up to five
 * star images and shows the comment text. The call-phone area passes its clicks to the presenter,
 * which can call back into callPhone. initData builds the star list from the views bound in
 * initViews, so both must run before showEvaluate.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.EvaluateView3;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.presenter2.EvaluatePresenter2;

public class EvaluationDetailFragment extends BaseFragment implements EvaluateView3 {

    private View rootView;

    private ImageView headImage;
    private TextView postTypeText;
    private TextView postContentText;
    private LinearLayout callPhoneLayout;
    private TextView serviceEvaluateText;
    private TextView onTimeRateText;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private TextView evaluateText;

    private EvaluatePresenter2 presenter;
    /**
     * The five star views in display order. setStars depends on index 0 being the first star.
     */
    private List<ImageView> starList;

    public static EvaluationDetailFragment newInstance() {
        return new EvaluationDetailFragment();
    }

    @Override
    public void setPresenter(EvaluatePresenter2 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showEvaluate(EvaluateBean result) {
        GlideImageLoader.loadWithPlaceholderNoCache(activity, result.getHeadImage(), headImage,
                R.drawable.head_image_of_express_delivery, R.drawable.head_image_of_express_delivery);
        // Type 1 gets the delivery-person label and text. Every other type value gets the recycler
        // label and text.
        if (result.getType() == 1) {
            postTypeText.setText("配送员");
            postContentText.setText(result.getHandleUserName() + " 完成本次二维码打印配送");
        } else {
            postTypeText.setText("回收员");
            postContentText.setText(result.getHandleUserName() + " 完成本次预约上门回收");
        }

        int attitude = result.getEvaluateAttitude();
        String serviceAString = "非常差";
        // Attitude 1 and 2 get their own labels. Any other value, including 0, falls into the last
        // branch and shows the satisfied label.
        if (attitude == 1) {
            serviceAString = "非常差";
        } else if (attitude == 2) {
            serviceAString = "一般";
        } else {
            serviceAString = "满意";
        }
        serviceEvaluateText.setText(serviceAString);

        int intimeRate = result.getIntimeRate();
        String intimeRateString = "低";
        // On-time code 1 maps to high and 2 to medium. Every other value, including 0, maps to
        // low.
        if (intimeRate == 1) {
            intimeRateString = "高";
        } else if (intimeRate == 2) {
            intimeRateString = "中";
        } else {
            intimeRateString = "低";
        }
        onTimeRateText.setText(intimeRateString);

        setStars(result.getStar());
        evaluateText.setText(result.getEvaluateComments());
    }

    // Fills the first starCount stars, the rest are shown empty
    public void setStars(int starCount) {
        // Example: a starCount of 3 fills indexes 0 to 2 and empties 3 and 4. A count of 0 or less
        // empties all five, and a count above 5 fills all five. starList must already be built by
        // initData.
        for (int i = 0; i < starList.size(); i++) {
            if (i < starCount) {
                starList.get(i).setBackgroundResource(R.drawable.evaluate_star_image);
            } else {
                starList.get(i).setBackgroundResource(R.drawable.evaluate_no_star_image);
            }
        }
    }

    @Override
    public void callPhone(String phone) {
        // Called by the presenter after a click on callPhoneLayout, which has the presenter as its
        // listener.
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    protected void initViews() {
        headImage = (ImageView) rootView.findViewById(R.id.head_image);
        postTypeText = (TextView) rootView.findViewById(R.id.person_post_type);
        postContentText = (TextView) rootView.findViewById(R.id.person_post_content);
        callPhoneLayout = (LinearLayout) rootView.findViewById(R.id.call_phone_layout);
        serviceEvaluateText = (TextView) rootView.findViewById(R.id.service_evaluate);
        onTimeRateText = (TextView) rootView.findViewById(R.id.on_time_rate_evaluate);

        star1 = (ImageView) rootView.findViewById(R.id.star_1);
        star2 = (ImageView) rootView.findViewById(R.id.star_2);
        star3 = (ImageView) rootView.findViewById(R.id.star_3);
        star4 = (ImageView) rootView.findViewById(R.id.star_4);
        star5 = (ImageView) rootView.findViewById(R.id.star_5);
        evaluateText = (TextView) rootView.findViewById(R.id.evaluate_text);
    }

    @Override
    protected void initData() {
        // Built from the fields set in initViews, so initViews must run first, or the list will
        // hold nulls.
        starList = new ArrayList<>();
        starList.add(star1);
        starList.add(star2);
        starList.add(star3);
        starList.add(star4);
        starList.add(star5);
        // The presenter must already be set, or the call area gets a null listener.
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
        rootView = inflater.inflate(R.layout.fragment_person_evaluation_detail, container, false);
        return rootView;
    }
}
