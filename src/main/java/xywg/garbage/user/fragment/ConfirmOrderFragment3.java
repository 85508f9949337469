/*
 * Drives the confirmation screen for a paid garbage pickup order: it shows the delivery address,
 * the chosen service period and price, a points-deduction option and the WeChat/Alipay choice, and
 * it hands every tap to a ThrowPayPagePresenter, which calls back into the view methods here to
 * redraw. The presenter also holds shared order state that this fragment writes directly (remark
 * from the text field, throwTime from the time picker) and reads (payType and item) when labels
 * are built. EventBus delivers address changes and WeChat payment results from initData until
 * onDestroy. createView must run before initViews, because bindViews looks every view up in
 * rootView.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ThrowOrderView;
import xywg.garbage.user.presenter2.ThrowPayPagePresenter;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.EventBusSelectedAddressIsEmptyBean;
import xywg.garbage.user.net.bean.EventBusWXPayResultBean;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.net.bean.ToThrowTimeBean;
import xywg.garbage.user.net.bean.UseScoreBean;
import xywg.garbage.user.util.DialogFactory;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;
import xywg.garbage.user.view.activity.ToThrowSuccessActivity;

public class ConfirmOrderFragment3 extends BaseFragment implements ThrowOrderView {
    /**
     * 收货地址
     */
    private RelativeLayout addressLayout;
    private ImageView locationIcon;
    private TextView streetAddressText;
    private TextView houseAddressText;
    private TextView nameAndPhoneText;

    /**
     * 商品信息
     */
    private LinearLayout itemLayout;
    private ImageView goodsImage;
    private TextView goodsName;
    private TextView propertyName;
    private TextView exchangePay;
    private TextView goodsCount;
    private TextView goodsMoneyText;
    private EditText freightMoneyEdit;
    private TextView toThrowTip;

    /**
     * 价格、积分
     */
    private RelativeLayout useIntegralLayout;
    private RelativeLayout integralLayout;
    private TextView integralRule;
    private CheckBox selectUseIntegral;
    private TextView exchangePayTwo;

    /**
     * 支付方式布局
     */
    private RelativeLayout wechatPayLayout;
    private CheckBox wechatPayCheck;
    private RelativeLayout alipayLayout;
    private CheckBox alipayCheck;

    /**
     * 底部提交按钮
     */
    private TextView submitButton;
    private TextView allMoneyText;

    private View rootView;
    /**
     * Set only through setPresenter, which ignores null; it is also the click or check listener
     * for the address row, points box, submit button, both pay boxes and the time row.
     */
    private ThrowPayPagePresenter presenter;

    private void bindViews(View view) {
        addressLayout = view.findViewById(R.id.address_layout);
        locationIcon = view.findViewById(R.id.location_icon);
        streetAddressText = view.findViewById(R.id.street_address_text);
        houseAddressText = view.findViewById(R.id.house_address_text);
        nameAndPhoneText = view.findViewById(R.id.name_and_phone_text);

        itemLayout = view.findViewById(R.id.item_layout);
        goodsImage = view.findViewById(R.id.goods_image);
        goodsName = view.findViewById(R.id.goods_name);
        propertyName = view.findViewById(R.id.property_name);
        exchangePay = view.findViewById(R.id.exchange_pay);
        goodsCount = view.findViewById(R.id.goods_count);
        goodsMoneyText = view.findViewById(R.id.goods_money_text);
        freightMoneyEdit = view.findViewById(R.id.freight_money_text);
        toThrowTip = view.findViewById(R.id.to_throw_tip);

        useIntegralLayout = view.findViewById(R.id.use_integral_layout);
        integralLayout = view.findViewById(R.id.integral_layout);
        integralRule = view.findViewById(R.id.integral_rule);
        selectUseIntegral = view.findViewById(R.id.select_use_integral);
        exchangePayTwo = view.findViewById(R.id.exchange_pay_two);

        wechatPayLayout = view.findViewById(R.id.use_we_chat_pay_layout);
        wechatPayCheck = view.findViewById(R.id.use_we_chat_pay);
        alipayLayout = view.findViewById(R.id.use_zfb_pay_layout);
        alipayCheck = view.findViewById(R.id.use_zfb_pay);

        submitButton = view.findViewById(R.id.submit_button);
        allMoneyText = view.findViewById(R.id.all_money_text);

    }

    public static ConfirmOrderFragment3 newInstance() {
        ConfirmOrderFragment3 fragment = new ConfirmOrderFragment3();
        return fragment;
    }

    @Override
    protected void initViews() {
        // rootView stays null until createView has inflated the layout, so this depends on
        // createView having run first.
        bindViews(rootView);
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a second initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);

        }
        toThrowTip.setText(Html.fromHtml("请于<font color=\"#03C39A\">代扔时间内</font>将垃圾放置门前等显眼处，代扔服务人员将在 代扔时间内进行上门代扔服务。"));
        addressLayout.setOnClickListener(presenter);
        selectUseIntegral.setOnCheckedChangeListener(presenter);
        submitButton.setOnClickListener(presenter);
        wechatPayCheck.setOnClickListener(presenter);
        alipayCheck.setOnClickListener(presenter);
        // Taps on this row go to the presenter; the period later picked in showThrowTime is
        // written back into this same view.
        goodsMoneyText.setOnClickListener(presenter);
        freightMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole current text into presenter.remark, so the presenter
                // holds the latest value without reading the view.
                presenter.remark=freightMoneyEdit.getText().toString();
            }
        });

    }




    @Override
    public void loadData() {
        // Without a presenter, loading is skipped instead of failing.
        if (presenter!=null){
            presenter.start();

        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView=inflater.inflate(R.layout.fragment_to_thorw_confirm_order,container,false);
        return rootView;
    }

    @Override
    public void updatePayPrice(Boolean isUseScore) {
        //1微信，其余为支付宝
        if (!isUseScore){
            exchangePayTwo.setText(formatPrice(String.valueOf(presenter.item.getPrice()))+"元");
            String payText=presenter.payType == 1?
                    "提交订单微信支付":"提交订单支付宝支付";
            submitButton.setText(payText+formatPrice(String.valueOf(presenter.item.getPrice()))+"元");
        }

    }

    @Override
    public void setPresenter(ThrowPayPagePresenter presenter) {
        // A null argument leaves any earlier presenter in place.
        if (presenter!=null){
            this.presenter=presenter;

        }

    }

    @Override
    public void showAddress(AddressBean addressBean) {
        // An address without a village name is treated like no address and shows the add-address
        // prompt instead.
        if (addressBean != null  && addressBean.getVillageName() != null) {
            streetAddressText.setText(addressBean.getProvinceName());
            houseAddressText.setText(String.format("%s%s", addressBean.getVillageName(), addressBean.getAddress()));
            String userTel = addressBean.getUserTel();
            // The phone is masked to its first three and last four characters, e.g. 13800001234
            // becomes 138****1234.
            nameAndPhoneText.setText(String.format("%s  %s****%s", addressBean.getUserName(), userTel.substring(0, 3), userTel.substring(userTel.length() - 4)));
        } else {
            streetAddressText.setText("");
            houseAddressText.setText("添加收货地址");
            nameAndPhoneText.setText("");
        }
    }

    /**
     * Drops a trailing .0 from a number printed by String.valueOf: when the string has a dot and
     * ends in 0, its last two characters are removed, so "12.0" becomes "12", while "12.5" and
     * "12" come back unchanged.
     */
    public static String formatPrice(String s){
        if (s.contains(".")){
            if (s.endsWith("0")){
                return s.substring(0,s.length()-2);

            }

        }
        return s;

    }

    @Override
    public void showThrowItem(ToThrowListBean.ListBean item) {
        goodsName.setText("代扔服务");
        propertyName.setText(item.getPeriodName());
        exchangePay.setText(formatPrice(String.valueOf(item.getPrice())));

    }

    @Override
    public void showThrowTime(ToThrowTimeBean listBean) {
        // The picker lists each period string in server order, so the index it reports maps
        // straight back into this list.
        ArrayList<String> options1Items = new ArrayList<>();
        for (ToThrowTimeBean.ListBean one: listBean.getList()) {
            options1Items.add(one.getTimePlanPeriod());
        }
        DialogFactory.createOptionsDialog(activity, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1);
                goodsMoneyText.setText(tx);
                // The chosen period is both shown on the time row and stored as
                // presenter.throwTime for the order.
                presenter.throwTime=tx;

            }
        },"选择时间段","",options1Items).show();
    }

    @Override
    public void showScore(UseScoreBean resultBean) {
        // The total shows the undiscounted item price, while the pay line and submit button below
        // use the server's payPrice.
        allMoneyText.setText(formatPrice(String.valueOf(presenter.item.getPrice()))+"元");
        // With zero points available the whole deduction row is hidden.
        if (resultBean.getScore() == 0) {
            useIntegralLayout.setVisibility(View.GONE);
        } else {
            integralRule.setText("可使用" + resultBean.getScore() + "积分抵扣" + formatPrice(String.valueOf(resultBean.getScoreMoney())) + "元");
        }

        exchangePayTwo.setText(formatPrice(String.valueOf(resultBean.getPayPrice())) + "元");

        String payText=presenter.payType == 1?
                "提交订单微信支付":"提交订单支付宝支付";
        submitButton.setText(payText+formatPrice(String.valueOf(resultBean.getPayPrice())) + "元");
        // Applies the click lock for the current payType after the labels are refreshed.
        setPayTypeClickable(presenter.payType);

    }



    @Override
    public void setZfbPayChecked(boolean checked) {
        alipayCheck.setChecked(checked);
    }

    @Override
    public void setPayTypeClickable(int payType) {
        // Making the selected box unclickable means tapping it again cannot uncheck it, so a
        // method stays chosen and the user switches only by tapping the other box.
        if (payType == 0x01) {//微信
            wechatPayCheck.setClickable(false);
            alipayCheck.setClickable(true);
        } else {//支付宝
            wechatPayCheck.setClickable(true);
            alipayCheck.setClickable(false);
        }
    }

    @Override
    public void setWeChatPayChecked(boolean checked) {
        wechatPayCheck.setChecked(checked);
    }

    @Override
    public void showSubmitText(String text) {
        submitButton.setText(text);
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void navigateToAddressList(int addressId){
        Intent intent = new Intent(activity, ReceiveAddressListActivity.class);
        intent.putExtra("key_item_id",addressId);
        startActivity(intent);
    }

    @Override
    public void openToThrowSuccess() {
        Intent intent = new Intent(activity, ToThrowSuccessActivity.class);
        // Tab value 1 is passed to the success screen, and this screen is finished so Back does
        // not return to the submitted order.
        intent.putExtra("tab_select", 0x01);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressBean addressBean) {
        // Only addresses posted with source "list" are applied; other AddressBean posts on the bus
        // are ignored here.
        if ("list".equals(addressBean.getSource())) {
            presenter.updateAddress(addressBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusSelectedAddressIsEmptyBean isEmptyBean) {
        presenter.clearAddress();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusWXPayResultBean event){
        if (event!=null){
            // The WeChat payment success flag goes to the presenter to update the points state; a
            // null event is ignored.
            presenter.updateScoreState(event.isSuccess());

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
