/*
 * Confirms an order: it shows the delivery address, a per-store goods list with delivery time
 * choices, money totals, a points option and two payment choices, and hands every user action to a
 * ConfirmOrderPresenter. The presenter is injected through setPresenter and registered directly as
 * the click and checked-change listener, so it must be set before initData runs. The presenter
 * pushes results back through the AddressView methods, which only write into views. EventBus
 * events for a picked address, an emptied address selection and a WeChat pay result are turned
 * into presenter calls, with registration lasting from initData to onDestroy.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AddressView;
import xywg.garbage.user.presenter2.ConfirmOrderPresenter;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.EventBusSelectedAddressIsEmptyBean;
import xywg.garbage.user.net.bean.EventBusWXPayResultBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.adapter.StoreAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;
import xywg.garbage.user.view.activity.ToThrowSuccessActivity;

public class ConfirmOrderFragment extends BaseFragment implements AddressView {

    /**
     * Null until setPresenter receives a non-null value; the listeners, event handlers and
     * onResume all dereference it.
     */
    private ConfirmOrderPresenter presenter;
    private RelativeLayout addressLayout;
    private RecyclerView goodsRecyclerView;
    private TextView streetAddressText, houseAddressText, nameAndPhoneText, goodsMoneyText,
            goodsDiscountMoneyText, freightMoneyText, integralRuleText, exchangePayText, submitButton;
    /**
     * Built on the first showDeliveryOptions call and reused afterwards.
     */
    private StoreAdapter goodsAdapter;
    private CheckBox selectUseIntegral, useWeChatPay, useZfbPay;
    private RelativeLayout useIntegralLayout, useWeChatPayLayout, useZfbPayLayout;
    private View rootView;

    public static ConfirmOrderFragment newInstance() {
        return new ConfirmOrderFragment();
    }

    @Override
    protected void initViews() {
        // Every lookup reads rootView, so createView must already have inflated the layout.
        addressLayout = rootView.findViewById(R.id.address_layout);
        streetAddressText = rootView.findViewById(R.id.street_address_text);
        houseAddressText = rootView.findViewById(R.id.house_address_text);
        nameAndPhoneText = rootView.findViewById(R.id.name_and_phone_text);
        goodsRecyclerView = rootView.findViewById(R.id.confirm_recycler_view);
        goodsMoneyText = rootView.findViewById(R.id.goods_money_text);
        goodsDiscountMoneyText = rootView.findViewById(R.id.goods_discount_money_text);
        freightMoneyText = rootView.findViewById(R.id.freight_money_text);
        submitButton = rootView.findViewById(R.id.submit_button);
        useIntegralLayout = rootView.findViewById(R.id.use_integral_layout);
        selectUseIntegral = rootView.findViewById(R.id.select_use_integral);
        integralRuleText = rootView.findViewById(R.id.integral_rule);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
        useWeChatPayLayout = rootView.findViewById(R.id.use_we_chat_pay_layout);
        useWeChatPay = rootView.findViewById(R.id.use_we_chat_pay);
        useZfbPayLayout = rootView.findViewById(R.id.use_zfb_pay_layout);
        useZfbPay = rootView.findViewById(R.id.use_zfb_pay);
    }

    @Override
    protected void initData() {
        // The guard stops a repeated initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        // Passing the presenter as listener sends all taps and check changes on these views to its
        // handlers; if it is still null here, no listener is set.
        addressLayout.setOnClickListener(presenter);
        submitButton.setOnClickListener(presenter);
        selectUseIntegral.setOnCheckedChangeListener(presenter);
        useWeChatPay.setOnClickListener(presenter);
        useZfbPay.setOnClickListener(presenter);
        // Each change to this text view's text is copied into presenter.remarks, so the presenter
        // holds the current text without reading the view.
        freightMoneyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.remarks = freightMoneyText.getText().toString();
            }
        });
    }

    @Override
    public void loadData() {
        // Starting is skipped while no presenter has been injected; onResume starts it again
        // without this check.
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_confirm_home_making_order, container, false);
        return rootView;
    }

    @Override
    public void showExchangePay(double score, double money) {
        // The same colour is passed for both parts; a null result leaves the previous text in
        // place.
        SpannableStringBuilder stringBuilder = PriceFormatter2.formatPrice(score, money, "#EE5252", "#EE5252");
        if (stringBuilder != null) {
            exchangePayText.setText(stringBuilder);
        }
    }

    /**
     * Only the first call builds the adapter from the given lists and delivery type. Later calls
     * just refresh it, so rows reflect whatever the first call's lists now contain, and newly
     * passed lists or a new delivery type are not picked up.
     */
    private void initGoodsList(List<SaveStoreBean> storeBeans, List<TimeBean> timeBean, String deliveryType) {
        if (null == goodsAdapter) {
            goodsAdapter = new StoreAdapter(activity, deliveryType, storeBeans, timeBean);
            // A time chosen in a row is passed back with that row's position, so the presenter
            // knows which row it belongs to.
            goodsAdapter.setOnClickListener(new StoreAdapter.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int position, String time, String anchorStr) {
                    presenter.setTimePlan(position, time, anchorStr);
                }
            });
            goodsRecyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeliveryOptions(List<SaveStoreBean> storeBeans, List<TimeBean> timeBean,
                                    String deliveryType) {
        initGoodsList(storeBeans, timeBean, deliveryType);
    }

    @Override
    public void setPresenter(ConfirmOrderPresenter presenter) {
        // A null argument is ignored, keeping any presenter already set.
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        // An address without a village name is treated like no address and falls through to the
        // empty prompt state.
        if (null != addressBean && addressBean.getVillageName() != null) {
            streetAddressText.setText(addressBean.getProvinceName());
            // Village name and detail address are joined with no separator.
            houseAddressText.setText(String.format("%s%s",
                    addressBean.getVillageName(), addressBean.getAddress()));
            String phone = addressBean.getUserTel();
            // Masks the middle of the phone number after the user name and two spaces:
            // "12345678901" becomes "123****8901". Both substrings need the phone to be non-null
            // and at least four characters long.
            nameAndPhoneText.setText(String.format("%s  %s****%s",
                    addressBean.getUserName(), phone.substring(0, 3), phone.substring(phone.length() - 4)));
        } else {
            // Clears name and street and puts a prompt to add a delivery address in the house
            // line.
            streetAddressText.setText("");
            houseAddressText.setText("添加收货地址");
            nameAndPhoneText.setText("");
        }
    }

    @Override
    public void setZfbPayChecked(boolean checked) {
        useZfbPay.setChecked(checked);
    }

    @Override
    public void setPayTypeClickable(int payType) {
        // Type 1 makes the WeChat box untappable and the zfb box tappable; any other value does
        // the reverse, so exactly one of the two accepts taps.
        if (payType == 1) {
            useWeChatPay.setClickable(false);
            useZfbPay.setClickable(true);
        } else {
            useWeChatPay.setClickable(true);
            useZfbPay.setClickable(false);
        }
    }

    @Override
    public void setWeChatPayChecked(boolean checked) {
        useWeChatPay.setChecked(checked);
    }

    @Override
    public void showSubmitText(String text) {
        submitButton.setText(text);
    }

    @Override
    public void postRefreshCart(List<SaveStoreBean> stores) {
        // The stores passed in are attached to the event, so subscribers receive exactly the
        // stores that went into this order.
        EventBusRefreshShoppingCartBean bean = new EventBusRefreshShoppingCartBean("submit" +
                " order success and need to delete goods in shopping cart");
        bean.setList(stores);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void setPayTypesVisible(boolean visible) {
        // Both payment rows are shown or hidden together.
        useWeChatPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        useZfbPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToAddressList(int addressId) {
        Intent selectAddressIntent = new Intent(activity, ReceiveAddressListActivity.class);
        // The current address id goes to the list screen under "key_item_id". No activity result
        // is requested, so a picked address reaches this fragment only through the AddressBean
        // subscriber below.
        selectAddressIntent.putExtra("key_item_id", addressId);
        startActivity(selectAddressIntent);
    }

    @Override
    public void setUseIntegralVisible(boolean visible) {
        useIntegralLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isUseIntegralChecked() {
        return selectUseIntegral.isChecked();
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
    public void openToThrowSuccess(String type) {
        Intent intent = new Intent(activity, ToThrowSuccessActivity.class);
        // Opens the success screen on tab 0 and finishes the host activity, so Back does not
        // return to the confirmed order.
        intent.putExtra("tab_select", 0);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressBean addressBean) {
        // Only addresses whose source is "list" are applied; AddressBean events from any other
        // source are ignored.
        if ("list".equals(addressBean.getSource())) {
            presenter.applyAddress(addressBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusSelectedAddressIsEmptyBean bean) {
        // The event's contents are unused; its arrival alone makes the presenter clear the current
        // address.
        presenter.clearAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusWXPayResultBean wxPayResultBean) {
        if (null != wxPayResultBean) {
            // Only the success flag of the WeChat pay result is passed on.
            presenter.onPayResult(wxPayResultBean.isSuccess());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the presenter on every resume, for example after coming back from the address
        // list; unlike loadData, there is no null check.
        presenter.start();
    }

}
