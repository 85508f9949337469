/*
 * Shows the confirm screen for a coupon order and hands the user's input to a
 * CouponOrderPayPresenter, which drives the screen back through the CouponOrderView methods. The
 * presenter arrives through setPresenter. initData then registers it as the click listener for the
 * submit button and both pay checkboxes, and as the checked-change listener for the points
 * checkbox, so it must be set before initData runs. The presenter pushes prices, texts, visibility
 * and checked states into the views here. getPhoneNumber and isUseIntegralChecked expose what the
 * user entered. WeChat pay results arrive over EventBus and are passed back to the presenter.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponOrderView;
import xywg.garbage.user.presenter2.CouponOrderPayPresenter;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EventBusWXPayResultBean;
import xywg.garbage.user.net.bean.IntegralRuleBean;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.view.activity.PlaceCouponOrderSuccessActivity;

public class ConfirmCouponOrderFragment extends BaseFragment implements CouponOrderView {
    private TextView submitButton;
    private TextView faceValueText;
    private TextView goodsMoneyText;

    private EditText phoneNumberEdit;
    private TextView goodsDiscountMoneyText;
    private TextView integralRuleText;
    private TextView shopNameText;

    private RecyclerView couponRecyclerView;
    private RelativeLayout useIntegralLayout;
    private CheckBox selectUseIntegralCheckBox;
    private RelativeLayout useWeChatPayLayout;
    private CheckBox useWeChatPayCheckBox;
    private RelativeLayout useZfbPayLayout;
    private CheckBox useZfbPayCheckBox;
    /**
     * Set by createView. Every findViewById in initViews reads from it, so createView must run
     * before initViews.
     */
    private View rootView;
    private TextView exchangePayText;
    /**
     * Stays null until setPresenter receives a non-null value. loadData skips start while it is
     * null.
     */
    private CouponOrderPayPresenter presenter;
    private LinearLayout discountLayout;

    public static ConfirmCouponOrderFragment newInstance() {
        return new ConfirmCouponOrderFragment();
    }

    @Override
    protected void initViews() {
        shopNameText = rootView.findViewById(R.id.shop_name);
        couponRecyclerView = rootView.findViewById(R.id.coupon_recycler_view);
        phoneNumberEdit = rootView.findViewById(R.id.phone_number_text);
        faceValueText = rootView.findViewById(R.id.face_value_text);
        goodsMoneyText = rootView.findViewById(R.id.goods_money_text);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
        goodsDiscountMoneyText = rootView.findViewById(R.id.goods_discount_money_text);
        useIntegralLayout = rootView.findViewById(R.id.use_integral_layout);
        selectUseIntegralCheckBox = rootView.findViewById(R.id.select_use_integral);
        integralRuleText = rootView.findViewById(R.id.integral_rule);
        submitButton = rootView.findViewById(R.id.submit_button);
        useWeChatPayLayout = rootView.findViewById(R.id.use_we_chat_pay_layout);
        useWeChatPayCheckBox = rootView.findViewById(R.id.use_we_chat_pay);
        useZfbPayLayout = rootView.findViewById(R.id.use_zfb_pay_layout);
        useZfbPayCheckBox = rootView.findViewById(R.id.use_zfb_pay);
        discountLayout = rootView.findViewById(R.id.discount_layout);
    }

    @Override
    protected void initData() {
        // Guarded so that a repeated initData does not register the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter itself handles the taps and check changes, so these views do nothing if
        // presenter was still null at this point.
        submitButton.setOnClickListener(presenter);

        couponRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        selectUseIntegralCheckBox.setOnCheckedChangeListener(presenter);
        useWeChatPayCheckBox.setOnClickListener(presenter);
        useZfbPayCheckBox.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return rootView = inflater.inflate(R.layout.fragment_confirm_coupon_order, parent, false);
    }

    @Override
    public void showExchangePay(double score, double money) {
        // PriceFormatter2 builds a styled score-plus-money string with both parts in the same red.
        // A null result leaves the previous text unchanged.
        SpannableStringBuilder ssb = PriceFormatter2.formatPrice(score, money, "#EE5252", "#EE5252");
        if (ssb != null) {
            exchangePayText.setText(ssb);
        }
    }

    @Override
    public void setPresenter(CouponOrderPayPresenter presenter) {
        // A null argument is ignored, which keeps any presenter that was set earlier.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showConfirmOrder(ConfirmCouponOrderBean bean, IntegralRuleBean rule, int activityType) {
        shopNameText.setText(bean.getMerchantName());
        // The adapter takes a list, so the single order bean is wrapped in a one-element list.
        List<ConfirmCouponOrderBean> dateList = new ArrayList<>();
        dateList.add(bean);
        ConfirmCouponOrderAdapter couponOrderAdapter = new ConfirmCouponOrderAdapter(activity, dateList, true);
        couponRecyclerView.setAdapter(couponOrderAdapter);

        String phoneNumber = bean.getTel();
        phoneNumberEdit.setText(phoneNumber);

        double faceValue = bean.getFaceValue();
        String faceValueStr;
        // Whole values drop the decimal part: a face value of 50.0 shows as "50元", while 12.5
        // stays "12.5元".
        if ((int) faceValue == faceValue) {
            faceValueStr = String.valueOf((int) faceValue);
        } else {
            faceValueStr = String.valueOf(faceValue);
        }
        faceValueText.setText(faceValueStr + "元");
    }

    @Override
    public void showSubmitSuccess(SubmitCouponOrderSuccessBean bean, String fromType) {
        // Hands the submitted order and its source type to the success screen. It then finishes
        // the host activity, so back navigation does not return to this already-submitted form.
        Intent intent = new Intent(activity, PlaceCouponOrderSuccessActivity.class);
        intent.putExtra("key_bean", bean);
        intent.putExtra("key_goods_type", fromType);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void setZfbPayChecked(boolean checked) {
        // Sets the checked state directly. Unlike a tap, this works even while setPayTypeClickable
        // has made the checkbox unclickable.
        useZfbPayCheckBox.setChecked(checked);
    }

    @Override
    public void setPayTypeClickable(int payType) {
        // setClickable only blocks taps. setZfbPayChecked and setWeChatPayChecked can still change
        // the checked state of either checkbox.
        if (payType == 1) { //为 1 时只有支付宝可点击，否则只有微信可点击
            useWeChatPayCheckBox.setClickable(false);
            useZfbPayCheckBox.setClickable(true);
        } else {
            useWeChatPayCheckBox.setClickable(true);
            useZfbPayCheckBox.setClickable(false);
        }
    }

    @Override
    public void setWeChatPayChecked(boolean checked) {
        useWeChatPayCheckBox.setChecked(checked);
    }

    @Override
    public void showSubmitText(String text) {
        submitButton.setText(text);
    }

    @Override
    public void setPayTypesVisible(boolean visible) {
        // Both pay rows share one visibility, so WeChat and Alipay are always shown or hidden
        // together.
        useWeChatPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        useZfbPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUseIntegralVisible(boolean visible) {
        useIntegralLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isUseIntegralChecked() {
        return selectUseIntegralCheckBox.isChecked();
    }

    @Override
    public void showGoodsMoney(String goodsMoney) {
        goodsMoneyText.setText(goodsMoney);
    }

    @Override
    public void showDiscountMoney(String discountMoney) {
        goodsDiscountMoneyText.setText(discountMoney);
    }

    @Override
    public void showIntegralRule(String integralRule) {
        integralRuleText.setText(integralRule);
    }

    @Override
    public void hideDiscountLayout(int activityFlag) {
        // Only flag 1 hides the layout. Any other value leaves it as it is, and nothing in this
        // class shows it again.
        if (activityFlag == 1) {
            discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPhoneNumber() {
        String remark = phoneNumberEdit.getText().toString();
        return remark;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed fragment stops receiving pay
        // results.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusWXPayResultBean bean) {
        // Runs on the main thread. A failed WeChat payment cancels the order through the presenter
        // and closes the screen, while a successful one lets the presenter continue the flow.
        if (!bean.isSuccess()) {
            presenter.cancelOrder();
            activity.finish();
        } else {
            presenter.notifyPaySuccess();
        }
    }
}
