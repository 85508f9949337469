/*
 * Lets the user turn today's step count into points, using the rules in a StepExchangeRuleBean.
 * The presenter is given through setPresenter and handles exchange-button clicks. It calls back
 * into showRule, showStepCount, setExchangeEnabled, showExchangeSuccessDialog and
 * showPermissionDialog to update the screen. The permission dialog's confirm button asks the
 * presenter to reload. The success dialog leads back to MainActivity. When the fragment is
 * destroyed, the presenter unbinds its step service.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.common.dialog.ExchangeSuccessDialog;
import xywg.garbage.user.contract.StepExchangeView2;
import xywg.garbage.user.presenter2.StepExchangePresenter;
import xywg.garbage.user.net.bean.StepExchangeRuleBean;
import xywg.garbage.user.view.activity.MainActivity;

public class StepExchangeFragment extends BaseFragment implements StepExchangeView2 {
    private View rootView;

    private StepExchangePresenter presenter;
    private TextView ruleOneText;
    private TextView ruleTwoText;
    private TextView ruleThreeText;
    private TextView exchangeButton;
    private TextView todayStepCountText;
    private FrameLayout backLayout;

    public static StepExchangeFragment newInstance() {
        return new StepExchangeFragment();
    }

    @Override
    public void showExchangeSuccessDialog(String score) {
        ExchangeSuccessDialog dialog = new ExchangeSuccessDialog(activity, score);
        // When the dialog's listener fires, MainActivity is opened with key_position 2.
        dialog.setListener(() -> {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            intent.putExtra("key_position", 2);
            startActivity(intent);
        });

        dialog.show();
    }

    @Override
    public void showPermissionDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setContent("使用此功能需要去开启健身运动权限并重启才能生效,是否去开启？");
        builder.setLeftText("取消");
        builder.setRightText("去开启");
        // The left and middle buttons add no action of their own.
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                // Only the confirm button reaches the presenter.
                presenter.reloadView();
            }
        });
        builder.build().show();
    }

    @Override
    protected void initViews() {
        ruleOneText = rootView.findViewById(R.id.rule_1);
        ruleTwoText = rootView.findViewById(R.id.rule_2);
        ruleThreeText = rootView.findViewById(R.id.rule_3);
        exchangeButton = rootView.findViewById(R.id.exchange_button);
        todayStepCountText = rootView.findViewById(R.id.today_step_count);
        backLayout = rootView.findViewById(R.id.back_layout);
    }

    @Override
    protected void initData() {
        // The presenter must already be set and must implement View.OnClickListener; otherwise the
        // button gets no handler.
        exchangeButton.setOnClickListener(presenter);
        // The back area closes the whole hosting activity, not just this fragment.
        backLayout.setOnClickListener(view -> {
            activity.finish();
        });
    }

    @Override
    public void loadData() {
        if (presenter != null){
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_step_exchange_integral, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(StepExchangePresenter presenter) {
        if (presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void showRule(StepExchangeRuleBean bean) {
        // With conditionValue 1000 and score 3, this reads as every 1000 steps giving 3 points.
        ruleOneText.setText("每" + bean.getConditionValue() + "步可换" + bean.getScore() + "积分");
        // The block count for the cap rounds up. With conditionValue 1000, score 3 and scoreTop 10
        // the cap threshold is 4 * 1000 = 4000 steps.
        ruleThreeText.setText("每" + bean.getConditionValue() + "步数可兑换" + bean.getScore() + "积分，不足" +
                bean.getConditionValue() + "步数不可兑换，超过" + bean.getConditionValue() + "步数不满" +
                bean.getConditionValue()*2 + "步数可兑换" + bean.getScore() + "积分，大于等于" +
                (bean.getScoreTop() + bean.getScore() - 1) / bean.getScore() * bean.getConditionValue() + "步数可兑换" +
                bean.getScoreTop() +"积分，每日最多可兑换" + bean.getScoreTop() + "积分。");
        // A status of 0 enables the button; any other value shows the already-exchanged state.
        setExchangeEnabled(bean.getExchangeStatus() == 0);
    }

    @Override
    public void showStepCount(StepExchangeRuleBean bean, int totalCount) {
        // A null bean skips the points text, but the raw step count below is still shown.
        if (bean != null ){
            // Integer division counts only whole blocks of steps. With 4500 steps, conditionValue
            // 1000 and score 3, that is 4 blocks, giving 12 points. conditionValue must not be 0.
            int exchangeScore = totalCount / bean.getConditionValue() * bean.getScore();
            // The shown amount is capped at scoreTop. With scoreTop 10, the 12 points above are
            // shown as 10.
            ruleTwoText.setText("可兑换" + (exchangeScore > bean.getScoreTop() ? bean.getScoreTop() : exchangeScore) + "积分，每日可兑换一次");
        }
        todayStepCountText.setText(String.valueOf(totalCount));
    }

    // Opens this app's system settings page so the user can grant the permission.
    @Override
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);
        intent.setData(uri);
        try {
            // Because the hosting activity starts it, the result goes to the activity with request
            // code 1. A failure to start is caught and only logged.
            this.activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setExchangeEnabled(boolean enabled) {
        // Text, background and clickability change together, so the button's look always matches
        // whether it accepts taps.
        if (enabled) {
            exchangeButton.setText("立即兑换积分");
            exchangeButton.setBackgroundResource(R.drawable.step_not_exchange_button_bg);
            exchangeButton.setClickable(true);
        }else {
            exchangeButton.setText("今日已兑换");
            exchangeButton.setBackgroundResource(R.drawable.step_had_exchange_button_bg);
            // setOnClickListener makes a view clickable again, so this disabled state holds only
            // if it is applied after initData sets the listener.
            exchangeButton.setClickable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes through to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter must be non-null here, so it must have been set before the fragment is
        // destroyed.
        presenter.unbindStepService();
    }
}
