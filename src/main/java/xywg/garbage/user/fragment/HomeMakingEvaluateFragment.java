/*
 * Shows a housekeeping evaluation form with five stars, three attitude tabs, three promptness tabs
 * and a remark box, and can turn it read-only for an order already evaluated. EvaluatePresenter is
 * the click listener for back, publish, every tab and every star, while the view methods
 * selectAttitudeTab, selectPromptnessTab, showStars, getRemark and closePage let it update the
 * form, read the remark or leave. initViews must run before initData, which wires listeners onto
 * the views it found and builds the star list that showStars walks. showHomeMakingOrder fills in
 * the worker's photo and text and, when evaluateStatus is 1, passes the stored ratings to
 * showEvaluated.
 */
package xywg.garbage.user.fragment;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeMakingOrderView2;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.presenter2.EvaluatePresenter;
import xywg.garbage.user.util.GlideImageLoader;

/**
 * 家政评价页面
 */
public class HomeMakingEvaluateFragment extends BaseFragment implements HomeMakingOrderView2 {

    private EvaluatePresenter presenter;

    private LinearLayout backLayout;

    private TextView tabLow;

    private ImageView headImage;

    private TextView jobContent;

    /**
     * Filled in initData, so showStars needs initData to have run first.
     */
    private List<ImageView> starViews;

    private TextView publishButton;

    private ImageView star1;

    private ImageView star2;

    private ImageView star3;

    private ImageView star4;

    private ImageView star5;

    private TextView tabGood;

    private TextView tabNormal;

    private TextView tabBad;

    private TextView tabHigh;

    private TextView tabMiddle;

    private View rootView;

    private AppCompatImageView editIcon;

    private EditText remarkEdit;

    private TextView contentLength;

    private TextView titleText;

    /**
     * Index order is good, normal, bad, matching the indexes selectAttitudeTab takes.
     */
    private List<TextView> attitudeTabs;

    /**
     * Index order is high, middle, low, matching the indexes selectPromptnessTab takes.
     */
    private List<TextView> promptnessTabs;

    public static HomeMakingEvaluateFragment newInstance() {
        return new HomeMakingEvaluateFragment();
    }

    @Override
    protected void initViews() {
        backLayout = rootView.findViewById(R.id.bar_back_layout);
        publishButton = rootView.findViewById(R.id.publish_btn);
        star1 = rootView.findViewById(R.id.star_1);
        star2 = rootView.findViewById(R.id.star_2);
        star3 = rootView.findViewById(R.id.star_3);
        star4 = rootView.findViewById(R.id.star_4);
        star5 = rootView.findViewById(R.id.star_5);
        tabGood = rootView.findViewById(R.id.tab_good);
        tabNormal = rootView.findViewById(R.id.tab_normall);
        tabBad = rootView.findViewById(R.id.tab_bad);
        tabHigh = rootView.findViewById(R.id.tab_high);
        tabMiddle = rootView.findViewById(R.id.tab_middle);
        tabLow = rootView.findViewById(R.id.tab_low);
        headImage = rootView.findViewById(R.id.head_image);
        jobContent = rootView.findViewById(R.id.person_job_content);
        editIcon = rootView.findViewById(R.id.ivEdit);
        remarkEdit = rootView.findViewById(R.id.remark_edit);
        contentLength = rootView.findViewById(R.id.evaluate_content_length);
        // The order added here fixes each tab's index, 0 to 2, in both lists.
        attitudeTabs = new ArrayList<>();
        promptnessTabs = new ArrayList<>();
        attitudeTabs.add(tabGood);
        attitudeTabs.add(tabNormal);
        attitudeTabs.add(tabBad);
        promptnessTabs.add(tabHigh);
        promptnessTabs.add(tabMiddle);
        promptnessTabs.add(tabLow);
        titleText = rootView.findViewById(R.id.bar_title_txt);
    }

    @Override
    protected void initData() {
        // Every clickable control shares the presenter as listener; if no presenter is set yet,
        // null is passed and the controls get no listener.
        backLayout.setOnClickListener(presenter);
        publishButton.setOnClickListener(presenter);
        tabGood.setOnClickListener(presenter);
        tabNormal.setOnClickListener(presenter);
        tabBad.setOnClickListener(presenter);
        tabHigh.setOnClickListener(presenter);
        tabMiddle.setOnClickListener(presenter);
        tabLow.setOnClickListener(presenter);
        star1.setOnClickListener(presenter);
        star2.setOnClickListener(presenter);
        star3.setOnClickListener(presenter);
        star4.setOnClickListener(presenter);
        star5.setOnClickListener(presenter);
        // The star order gives each star its index for showStars: star1 is 0 and star5 is 4.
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
            public void afterTextChanged(Editable editable) {
                // Shows the character count over 200, for example 45 characters gives "45/200";
                // this only displays the count and sets no limit.
                contentLength.setText(editable.toString().length() + "/200");
            }
        });
    }


    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_evaluate_home_making, container, false);
        return rootView;
    }


    /**
     * Highlights the attitude tab at index and greys the others. An index outside 0..2, such as
     * -1, greys all three.
     */
    @Override
    public void selectAttitudeTab(int index) {
        for (int i = 0; i < attitudeTabs.size(); i++) {
            TextView textView = attitudeTabs.get(i);
            int textColor;
            Drawable background;
            if (i == index) {
                textColor = ContextCompat.getColor(activity, R.color.color_white);
                background = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            } else {
                textColor = ContextCompat.getColor(activity, R.color.color_txt_9);
                background = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            textView.setTextColor(textColor);
            textView.setBackground(background);
        }
    }

    /**
     * Stored ratings count from 1 while the select and star methods take 0-based indexes, so each
     * is reduced by one: a star value of 3 fills stars 0 to 2 and an attitude of 1 highlights the
     * good tab. After showing them, every tab, star and the remark box are disabled, and the
     * publish button, edit icon and length counter are hidden.
     */
    public void showEvaluated(int star, int attitude, int price, String content) {
        publishButton.setVisibility(View.GONE);
        titleText.setText("家政评价");
        // A rating of 0 becomes index -1, which greys every tab or fills no star.
        selectAttitudeTab(attitude - 1);
        selectPromptnessTab(price - 1);
        showStars(star - 1);
        remarkEdit.setText(content);
        publishButton.setEnabled(false);
        tabGood.setEnabled(false);
        tabNormal.setEnabled(false);
        tabBad.setEnabled(false);
        tabHigh.setEnabled(false);
        tabMiddle.setEnabled(false);
        tabLow.setEnabled(false);
        star1.setEnabled(false);
        star2.setEnabled(false);
        star3.setEnabled(false);
        star4.setEnabled(false);
        star5.setEnabled(false);
        remarkEdit.setEnabled(false);
        editIcon.setVisibility(View.GONE);
        remarkEdit.setHint("");
        contentLength.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(EvaluatePresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showHomeMakingOrder(HomeMakingOrderDetailBean bean) {
        String text = bean.getDispatchName() + " 完成本次服务";
        // The same drawable is passed in both image slots, so the head image shows it whenever the
        // photo is not shown.
        GlideImageLoader.loadWithPlaceholder(activity, bean.getDispatchPhoto(), headImage,
                R.drawable.head_image_of_express_delivery, R.drawable.head_image_of_express_delivery);
        jobContent.setText(text);
        // Only evaluateStatus 1 switches to read-only; any other value leaves the form editable.
        if (bean.getEvaluateStatus() == 1) {
            showEvaluated(bean.getEvaluateStar(), bean.getServiceAttitude(), bean.getPromptnessRate(), bean.getEvaluateComments());
        }

    }

    @Override
    public void closePage() {
        // Leaving the page finishes the whole host activity, not just this fragment.
        activity.finish();
    }

    /**
     * Fills each star whose index is at most lastIndex. For example, 2 fills three stars, -1 fills
     * none, and 4 or more fills all five.
     */
    @Override
    public void showStars(int lastIndex) {
        for (int i = 0; i < starViews.size(); i++) {
            ImageView imageView = starViews.get(i);
            if (i <= lastIndex) {
                imageView.setBackgroundResource(R.drawable.evaluate_star_image);
            } else {
                imageView.setBackgroundResource(R.drawable.evaluate_no_star_image);
            }
        }
    }

    @Override
    public String getRemark() {
        // Returns the remark as typed, possibly empty; no trimming or length check happens here.
        return remarkEdit.getText().toString();
    }

    /**
     * Works like selectAttitudeTab but on the promptness tabs. Index 0 is tabHigh and 2 is
     * tabLow.
     */
    @Override
    public void selectPromptnessTab(int index) {
        for (int i = 0; i < promptnessTabs.size(); i++) {
            TextView textView = promptnessTabs.get(i);
            int textColor;
            Drawable background;
            if (i == index) {
                textColor = ContextCompat.getColor(activity, R.color.color_white);
                background = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            } else {
                textColor = ContextCompat.getColor(activity, R.color.color_txt_9);
                background = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            textView.setTextColor(textColor);
            textView.setBackground(background);
        }
    }
}
