/*
 * Evaluation screen for a person, with service and on-time rating chips, five stars, a remark box
 * and a publish button. Every tappable view gets the presenter as its single click listener. The
 * view methods fill in the post type and content, the head image, the star count and each chip's
 * selected look. getRemark hands back the typed remark, and onEvaluateSuccess closes the screen
 * with a result. createView must run before initViews, which reads rootView, and the presenter
 * must be set before initData so the views receive it as their listener.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.EvaluateView2;
import xywg.garbage.user.presenter2.EvaluatePresenter3;
import xywg.garbage.user.util.GlideImageLoader;

public class EvaluatePersonFragment extends BaseFragment implements EvaluateView2 {


    /**
     * Inflated layout root, assigned in createView and read by initViews, so it is null until
     * createView runs.
     */
    private View    rootView;
    private TextView    publishButton,  charCountText;
    private LinearLayout backLayout;
    private ImageView headImage;
    /**
     * Serves as the click listener for all tappable views; it is only assigned through
     * setPresenter, which ignores null.
     */
    private EvaluatePresenter3 presenter;

    /**
     * 返回EvaluatePersonFragment实例
     */
    public static EvaluatePersonFragment newInstance() {
        return new EvaluatePersonFragment();
    }



    @Override
    protected void initViews() {
        // Several of the fields bound here are declared further down the class; every lookup goes
        // through rootView.
        backLayout = rootView.findViewById(R.id.bar_back_layout);
        publishButton = rootView.findViewById(R.id.publish_btn);
        headImage = rootView.findViewById(R.id.head_image);

        personPostTypeText =  rootView.findViewById(R.id.person_post_type);
        personPostContentText =  rootView.findViewById(R.id.person_post_content);



        serviceGoodText =  rootView.findViewById(R.id.service_good);
        serviceGeneralText =  rootView.findViewById(R.id.service_general);
        serviceNotGoodText =  rootView.findViewById(R.id.service_not_good);

        onTimeRateHighText =  rootView.findViewById(R.id.on_time_rate_high);
        onTimeRateCenterText =  rootView.findViewById(R.id.on_time_rate_center);
        onTimeRateLowText =  rootView.findViewById(R.id.on_time_rate_low);

        star1 =  rootView.findViewById(R.id.star_1);
        star2 =  rootView.findViewById(R.id.star_2);
        star3 =  rootView.findViewById(R.id.star_3);
        star4 =  rootView.findViewById(R.id.star_4);
        star5 =  rootView.findViewById(R.id.star_5);



        remarkEdit =  rootView.findViewById(R.id.remark_edit);
        charCountText =  rootView.findViewById(R.id.evaluate_content_length);

    }

    @Override
    protected void initData() {
        // One presenter object handles the clicks of the back bar, the publish button, all six
        // chips and all five stars; if it is still null here, these views get no working listener.
        backLayout.setOnClickListener(presenter);
        publishButton.setOnClickListener(presenter);



        serviceGoodText.setOnClickListener(presenter);
        serviceGeneralText.setOnClickListener(presenter);
        serviceNotGoodText.setOnClickListener(presenter);

        onTimeRateHighText.setOnClickListener(presenter);
        onTimeRateCenterText.setOnClickListener(presenter);
        onTimeRateLowText.setOnClickListener(presenter);

        star1.setOnClickListener(presenter);
        star2.setOnClickListener(presenter);
        star3.setOnClickListener(presenter);
        star4.setOnClickListener(presenter);
        star5.setOnClickListener(presenter);


        // Stars in display order; showStars relies on index i here being star i+1 when it compares
        // against the level.
        starViews = new ArrayList<>();
        starViews.add(star1);
        starViews.add(star2);
        starViews.add(star3);
        starViews.add(star4);
        starViews.add(star5);




        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 50, e.g. typing "abc" shows 3/50; the count is
                // refreshed after every edit.
                charCountText.setText(s.toString().length() + "/50");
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
        rootView = inflater.inflate(R.layout.fragment_evaluate_person, container, false);
        return rootView;
    }

    /**
     * Null is ignored, so a presenter once set can't be cleared through this method.
     */
    @Override
    public void setPresenter(EvaluatePresenter3 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void onEvaluateSuccess() {
        Intent intent = new Intent();
        intent.putExtra("evaluate_is_success", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Uses the same head drawable as both the placeholder and the error image.
     */
    @Override
    public void loadHeadImage(String headImageUrl) {
        GlideImageLoader.loadWithPlaceholderNoCache(activity, headImageUrl, headImage, R.drawable.head_image_of_express_delivery, R.drawable.head_image_of_express_delivery);
    }


    /**
     * Fills the first level stars and empties the rest: level 3 fills stars 1 to 3 and empties 4
     * and 5; level 0 or below empties all five, and 5 or more fills all five.
     */
    @Override
    public void showStars(int level) {
        for (int i = 0; i < starViews.size(); i++) {
            if (i < level) {
                starViews.get(i).setBackgroundResource(R.drawable.evaluate_star_image);
            } else {
                starViews.get(i).setBackgroundResource(R.drawable.evaluate_no_star_image);
            }
        }
    }








    /**
     * Bound in initViews to the post type and content lines shown at the top of the evaluation.
     */
    private TextView  personPostTypeText;
    private TextView  personPostContentText;

    @Override
    public void setPersonPostType(String typeStr) {
        personPostTypeText.setText(typeStr);

    }

    @Override
    public void setPersonPostContent(String content) {
        personPostContentText.setText(content);
    }

    /**
     * Created in initData from star1 to star5; showStars iterates over it.
     */
    private  List<ImageView>  starViews;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;


    /**
     * A selected chip gets white text on the theme rounded background, an unselected one black
     * text on the gray rounded background; the five setters below repeat this for their own chip.
     * Each setter only shows the state it is given, so nothing here keeps a single chip per group
     * selected.
     */
    @Override
    public void setServiceGoodSelected(boolean selected) {
        if(selected){
            serviceGoodText.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            serviceGoodText.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        }else{
            serviceGoodText.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
            serviceGoodText.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        }
    }

    @Override
    public void setServiceGeneralSelected(boolean selected) {
        if(selected){
            serviceGeneralText.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            serviceGeneralText.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        }else{
            serviceGeneralText.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
            serviceGeneralText.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        }
    }

    @Override
    public void setServiceNotGoodSelected(boolean selected) {
        if(selected){
            serviceNotGoodText.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            serviceNotGoodText.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        }else{
            serviceNotGoodText.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
            serviceNotGoodText.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        }
    }

    @Override
    public void setOnTimeRateHighSelected(boolean selected) {
        if(selected){
            onTimeRateHighText.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            onTimeRateHighText.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        }else{
            onTimeRateHighText.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
            onTimeRateHighText.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        }
    }

    @Override
    public void setOnTimeRateCenterSelected(boolean selected) {
        if(selected){
            onTimeRateCenterText.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            onTimeRateCenterText.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        }else{
            onTimeRateCenterText.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
            onTimeRateCenterText.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        }
    }

    @Override
    public void setOnTimeRateLowSelected(boolean selected) {
        if(selected){
            onTimeRateLowText.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            onTimeRateLowText.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        }else{
            onTimeRateLowText.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
            onTimeRateLowText.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
        }
    }

    /**
     * Returns the remark as it stands when called; an empty field gives an empty string.
     */
    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    /**
     * Bound in initViews; its text is counted in the watcher set up in initData and read by
     * getRemark.
     */
    private EditText remarkEdit;
    private TextView serviceGoodText;
    private TextView serviceGeneralText;
    private TextView serviceNotGoodText;
    private TextView onTimeRateHighText;
    private TextView onTimeRateCenterText;
    private TextView onTimeRateLowText;


}
