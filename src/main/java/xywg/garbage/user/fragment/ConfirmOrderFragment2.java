/*
 * Drives the order checkout screen, with the presenter passed to setPresenter making every
 * decision and this fragment only drawing what it is told through the CheckoutView methods.
 * createView must run first because it stores rootView, which initViews searches for each widget.
 * initData then registers with EventBus and makes the presenter the listener for the address row,
 * submit button, points checkbox and both pay checkboxes, so the presenter has to be set before
 * initData or those widgets get null listeners. Address picks, an emptied address and WeChat pay
 * results arrive as main-thread EventBus events and go straight to the presenter until onDestroy
 * unregisters.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CheckoutView;
import xywg.garbage.user.presenter2.ConfirmOrderPresenter2;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.EventBusSelectedAddressIsEmptyBean;
import xywg.garbage.user.net.bean.EventBusWXPayResultBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.adapter.StoreAdapter2;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ApplyOrReserveSuccessActivity;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;

/**
 * 确定订单
 */

public class ConfirmOrderFragment2 extends BaseFragment implements CheckoutView {

    /**
     * Set only by createView; initViews dereferences it, so it is null until the layout has been
     * inflated.
     */
    private View rootView;
    /**
     * Stays null until setPresenter receives a non-null value. loadData checks for null, but the
     * event handlers and the store adapter callbacks call it without a check.
     */
    private ConfirmOrderPresenter2 presenter;
    private RelativeLayout addressLayout;
    /**
     * Null until the first showStoreList call; whether it is null decides between building the
     * adapter and only refreshing it.
     */
    private StoreAdapter2 storeAdapter;
    private TextView freightMoneyText;
    private CheckBox useWeChatPay;
    private CheckBox useZfbPay;
    private TextView submitButton;
    private CheckBox selectUseIntegral;
    private TextView exchangePayText;
    private RelativeLayout useIntegralLayout;
    private RelativeLayout useWeChatPayLayout;
    private RelativeLayout useZfbPayLayout;
    private TextView goodsMoneyText;
    private TextView goodsDiscountMoneyText;
    private TextView integralRuleText;
    private RecyclerView confirmRecyclerView;
    private TextView streetAddressText;
    private TextView houseAddressText;
    private TextView nameAndPhoneText;
    private LinearLayout discountLayout;

    public static ConfirmOrderFragment2 newInstance() {
        return new ConfirmOrderFragment2();
    }

    @Override
    protected void initViews() {
        addressLayout = rootView.findViewById(R.id.address_layout);
        streetAddressText = rootView.findViewById(R.id.street_address_text);
        houseAddressText = rootView.findViewById(R.id.house_address_text);
        nameAndPhoneText = rootView.findViewById(R.id.name_and_phone_text);
        confirmRecyclerView = rootView.findViewById(R.id.confirm_recycler_view);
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
        discountLayout = rootView.findViewById(R.id.discount_layout);
    }

    @Override
    protected void initData() {
        // The guard keeps a second initData run from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        confirmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        confirmRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));

        // The presenter is handed over as the click and checked-change listener itself, so it must
        // implement both listener interfaces; all interpretation of these taps happens there.
        addressLayout.setOnClickListener(presenter);
        submitButton.setOnClickListener(presenter);
        selectUseIntegral.setOnCheckedChangeListener(presenter);
        useWeChatPay.setOnClickListener(presenter);
        useZfbPay.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // loadData is a no-op until a presenter has been set, so nothing is fetched before
        // setPresenter.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_confirm_order, container, false);
        return rootView;
    }

    /**
     * The adapter is built once, from the first lists and deliveryType. Later calls ignore their
     * arguments and only notifyDataSetChanged, so updates show only if the presenter changes those
     * same list instances.
     */
    private void showStoreList(List<SaveStoreBean> list, List<TimeBean> times, String deliveryType) {
        if (storeAdapter == null) {
            storeAdapter = new StoreAdapter2(activity, deliveryType, list, times);
            // Both callbacks pass the adapter's positions and chosen week and time straight to the
            // presenter unchanged; the presenter keeps the per-store delivery choices.
            storeAdapter.setOnClickListener(new StoreAdapter2.OnStoreChangeListener() {
                @Override
                public void onMethodChanged(int parentPosition, int position) {
                    presenter.setMerchantDeliveryMethod(parentPosition, position);
                }

                @Override
                public void onTimePlanChanged(int parentPosition, String week, String time) {
                    presenter.setMerchantTimePlan(parentPosition, week, time);
                }
            });
            confirmRecyclerView.setAdapter(storeAdapter);
        } else {
            storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFreight(double freight) {
        String amountStr;
        // Exact comparison with zero: only a freight of exactly 0 shows the free-shipping text.
        if (freight == 0.00) {
            amountStr = "免运费";
        } else {
            // The int cast drops the fraction, so equality holds only for whole amounts. For
            // example, 5.0 gives "5元" and 5.5 gives "5.5元".
            int moneyInt = (int) freight;
            if (moneyInt == freight) {
                amountStr = String.valueOf(moneyInt) + "元";
            } else {
                amountStr = String.valueOf(freight) + "元";
            }
        }
        freightMoneyText.setText(amountStr);
    }

    @Override
    public void showExchangePay(double score, double money) {
        SpannableStringBuilder discountStr = PriceFormatter2.formatPrice(score, money,
                "#EE5252", "#EE5252");
        // formatPrice may return null; the old text then stays on screen.
        if (discountStr != null) {
            exchangePayText.setText(discountStr);
        }
    }

    @Override
    public void showDeliveryOptions(List<SaveStoreBean> list, List<TimeBean> timeBeans, String deliveryType) {
        showStoreList(list, timeBeans, deliveryType);
    }

    @Override
    public void setPresenter(ConfirmOrderPresenter2 presenter) {
        // A null argument is ignored and the earlier presenter is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        // Either a missing bean or a missing village name counts as no address and shows the
        // add-address prompt.
        if (addressBean == null || addressBean.getVillageName() == null) {
            streetAddressText.setText("");
            houseAddressText.setText("添加收货地址");
            nameAndPhoneText.setText("");
        } else {
            streetAddressText.setText(addressBean.getProvinceName());
            houseAddressText.setText(String.format("%s%s", addressBean.getVillageName(), addressBean.getAddress()));
            // The phone must be non-null and at least four characters long for both substrings.
            // For "13812345678" the line reads the name, two spaces, then "138****5678".
            String phone = addressBean.getUserTel();
            nameAndPhoneText.setText(String.format("%s  %s****%s", addressBean.getUserName(), phone.substring(0, 3),
                    phone.substring(phone.length() - 4)));
        }
    }

    @Override
    public void setZfbPayChecked(boolean checked) {
        useZfbPay.setChecked(checked);
    }

    @Override
    public void setPayTypeClickable(int payType) {
        // Pay type 1 leaves only useZfbPay clickable. Any other value leaves only useWeChatPay
        // clickable.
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
        // The posted event carries the submitted stores so whoever handles it can remove those
        // goods from the cart.
        EventBusRefreshShoppingCartBean bean = new EventBusRefreshShoppingCartBean("submit order success and need to delete goods in shopping cart");
        bean.setList(stores);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void setPayTypesVisible(boolean visible) {
        // Both pay rows are always shown or hidden together.
        useWeChatPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        useZfbPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToAddressList(int addressId) {
        Intent intent = new Intent(activity, ReceiveAddressListActivity.class);
        // The address id travels under "key_item_id".
        intent.putExtra("key_item_id", addressId);
        startActivity(intent);
    }

    @Override
    public void setUseIntegralVisible(boolean visible) {
        useIntegralLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isUseIntegralChecked() {
        // The presenter reads the points checkbox state through this instead of keeping its own
        // copy.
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
    public void hideDiscountLayout(int hasActivity) {
        // Only 1 hides the discount layout. Nothing here shows it again.
        if (hasActivity == 1) {
            discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void openApplyOrReserveSuccess(String type) {
        Intent intent = new Intent(activity, ApplyOrReserveSuccessActivity.class);
        // key_type is always 2 here; only the goods type varies with the argument.
        intent.putExtra("key_type", 2);
        intent.putExtra("key_goods_type", type);
        startActivity(intent);
        // Finishing right after starting the success screen removes checkout from the back stack,
        // so Back does not return to a submitted order.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressBean bean) {
        // Only addresses whose source is "list" are applied; AddressBean events from any other
        // source are ignored.
        if ("list".equals(bean.getSource())) {
            presenter.setAddress(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusSelectedAddressIsEmptyBean bean) {
        // Sent when the selected address has become empty; the presenter decides what to show
        // next.
        presenter.resetAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusWXPayResultBean bean) {
        // Forwards only the success flag; a null event is dropped.
        if (bean != null) {
            presenter.onPayResult(bean.isSuccess());
        }
    }

}
