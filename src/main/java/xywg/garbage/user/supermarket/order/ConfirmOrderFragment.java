/*
 * Renders the order-confirmation screen for ConfirmOrderPresenter. The presenter pushes address,
 * store list, freight, totals and pay-option state into it, and the fragment sends clicks,
 * checkbox changes, adapter callbacks and EventBus events back. The presenter must arrive through
 * setPresenter before initData, because the view listeners and adapter callbacks call it directly.
 * EventBus supplies a picked address, the cleared-address signal and the payment result;
 * registration starts in initData and ends in onDestroy. On a successful payment the fragment
 * broadcasts a refresh, opens the success screen and finishes its activity.
 */
package xywg.garbage.user.supermarket.order;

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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.StoreAdapter2;
import xywg.garbage.user.fragment.BaseFragment;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.EventBusSelectedAddressIsEmptyBean;
import xywg.garbage.user.net.bean.EventBusWXPayResultBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.supermarket.activity.SupermarketPaySuccessActivity;
import xywg.garbage.user.supermarket.contract.ConfirmOrderView;
import xywg.garbage.user.exchange.ConfirmOrderPresenter;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;

/**
 * @description：确认订单
 */
public class ConfirmOrderFragment extends BaseFragment implements ConfirmOrderView {
    private CheckBox useWeChatPay;
    private CheckBox useZfbPay;
    private CheckBox selectUseIntegral;
    private RelativeLayout addressLayout;
    private TextView submitButton;
    private RecyclerView confirmRecyclerView;
    private RelativeLayout useZfbPayLayout;
    private RelativeLayout useIntegralLayout;
    private RelativeLayout useWeChatPayLayout;
    private TextView freightMoneyText;
    private TextView goodsMoneyText;
    private TextView goodsDiscountMoneyText;
    private TextView integralRuleText;
    private TextView exchangePayText;
    private TextView streetAddressText;
    private TextView houseAddressText;
    private StoreAdapter2 adapter;
    private TextView nameAndPhoneText;
    private LinearLayout discountLayout;
    /**
     * Set only through setPresenter. It is also the click or checked-change listener for the
     * address row, submit button, integral box and both pay boxes.
     */
    private ConfirmOrderPresenter presenter;
    private View rootView;

    public static ConfirmOrderFragment newInstance() {
        return new ConfirmOrderFragment();
    }

    /**
     * Builds StoreAdapter2 on the first call with the given stores, time slots and delivery date.
     * Later calls only notify, so their arguments are not passed on, and changes show only if they
     * were made in the lists the adapter was built with.
     */
    private void refreshAdapter(List<SaveStoreBean> stores, List<TimeBean> timeList, String deliveryDate) {
        if (adapter == null) {
            adapter = new StoreAdapter2(activity, deliveryDate, stores, timeList);
            adapter.setOnClickListener(new StoreAdapter2.OnStoreChangeListener() {
                @Override
                public void onMethodChanged(int pos, int method) {
                    // Passes the row position and the chosen delivery method to the presenter
                    // unchanged.
                    presenter.setDeliveryMethod(pos, method);
                }

                @Override
                public void onTimePlanChanged(int pos, String start, String end) {
                    //商家配送时间改变
                    presenter.setMerchantTimePlan(pos, start, end);
                }

            });
            confirmRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up every widget from rootView, so createView must have run first; the fields stay null
     * until this runs.
     */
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
        // The check stops a second initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        confirmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        confirmRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        // Binds whatever presenter is held now; if setPresenter has not run, null is passed and
        // these views get no listener.
        addressLayout.setOnClickListener(presenter);
        submitButton.setOnClickListener(presenter);
        // The integral box uses a checked-change listener, so a programmatic setChecked on it also
        // reaches the presenter. The pay boxes use click listeners, so setUseWeChatPay and
        // setUseZfbPay do not call back.
        selectUseIntegral.setOnCheckedChangeListener(presenter);
        useWeChatPay.setOnClickListener(presenter);
        useZfbPay.setOnClickListener(presenter);
    }

    /**
     * Does nothing while no presenter is set; otherwise it hands control to presenter.start().
     */
    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.frag_supermarket_confirm_order, container, false);
        return rootView;
    }

    @Override
    public void showFreight(double freight) {
        String content = "";
        // Exact comparison: only 0.0 gives the fixed label instead of an amount. Any other value
        // is printed with the 元 suffix.
        if (freight == 0.00) {
            content = "免运费";
        } else {
            // Truncating to int and comparing back detects a zero fraction. 12.0 truncates to 12
            // and matches, so it prints as 12. For 12.5 the truncated 12.0 differs, so the full
            // 12.5 is printed.
            double v1 = (int) freight;
            if (v1 == freight) {
                content = String.valueOf((int) freight);
            } else {
                content = String.valueOf(freight);
            }
            content += "元";
        }
        freightMoneyText.setText(content);
    }

    @Override
    public void showTotalPrice(double goodsMoney, double discountMoney) {
        // Both parts of the price share one colour. A null result from the formatter leaves the
        // previous text in place.
        SpannableStringBuilder currentSombined = PriceFormatter2.formatPrice(goodsMoney, discountMoney, "#EE5252", "#EE5252");
        if (currentSombined != null) {
            exchangePayText.setText(currentSombined);
        }
    }

    @Override
    public void showConfirmList(List<SaveStoreBean> list, List<TimeBean> timeList, String content) {
        refreshAdapter(list, timeList, content);
    }

    @Override
    public void setPresenter(ConfirmOrderPresenter presenter) {
        // A null argument is ignored, keeping any presenter already set.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showAddress(AddressBean bean) {
        // A missing bean or village name counts as no address: the street and contact lines are
        // cleared and the house line shows the add-address prompt.
        if (bean == null || bean.getVillageName() == null) {
            streetAddressText.setText("");
            houseAddressText.setText("添加收货地址");
            nameAndPhoneText.setText("");
        } else {
            streetAddressText.setText(bean.getProvinceName());
            houseAddressText.setText(String.format("%s%s", bean.getVillageName(), bean.getAddress()));
            String mobile = bean.getUserTel();
            // Masks the middle of the phone number, so 13812345678 becomes 138****5678. userTel
            // must be non-null and at least four characters long.
            nameAndPhoneText.setText(String.format("%s  %s****%s", bean.getUserName(), mobile.substring(0, 3), mobile.substring(mobile.length() - 4)));
        }
    }

    @Override
    public void setUseZfbPay(boolean selected) {
        useZfbPay.setChecked(selected);
    }

    @Override
    public void updatePayOptions(int resultState) {
        //为1时微信支付不可点击，否则支付宝不可点击
        if (resultState == 1) {
            useWeChatPay.setClickable(false);
            useZfbPay.setClickable(true);
        } else {
            useWeChatPay.setClickable(true);
            useZfbPay.setClickable(false);
        }
    }

    @Override
    public void setUseWeChatPay(boolean selected) {
        useWeChatPay.setChecked(selected);
    }

    @Override
    public void setSubmitText(String txt) {
        submitButton.setText(txt);
    }

    @Override
    public void postRefreshCart(List<SaveStoreBean> saveStoreBeans) {
        // ShoppingCartFragment subscribes to this event type and passes the list to its
        // presenter's saveStores; the message string is only a label.
        EventBusRefreshShoppingCartBean busRefreshShoppingCartBean = new EventBusRefreshShoppingCartBean("submit order success and need to delete goods in shopping cart");
        busRefreshShoppingCartBean.setList(saveStoreBeans);
        EventBus.getDefault().post(busRefreshShoppingCartBean);
    }

    @Override
    public void showPayLayout(boolean show) {
        // Both pay rows always share one visibility.
        useWeChatPayLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        useZfbPayLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToAddressList(int itemId) {
        // No activity result is read from this launch; addresses reach this fragment only through
        // the AddressBean subscriber below.
        Intent intent = new Intent(activity, ReceiveAddressListActivity.class);
        intent.putExtra("key_item_id", itemId);
        startActivity(intent);
    }

    @Override
    public void setUseIntegralVisible(boolean visible) {
        useIntegralLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isUseIntegralChecked() {
        // Reads the live checkbox state; the fragment keeps no copy of it.
        return selectUseIntegral.isChecked();
    }

    @Override
    public void setGoodsMoneyText(String text) {
        goodsMoneyText.setText(text);
    }

    @Override
    public void setGoodsDiscountText(String text) {
        goodsDiscountMoneyText.setText(text);
    }

    @Override
    public void setIntegralRuleText(String text) {
        integralRuleText.setText(text);
    }

    @Override
    public void hideDiscountLayout(int source) {
        // Only source 1 hides the discount row. Other values change nothing, and nothing in this
        // fragment shows the row again.
        if (source == 1) discountLayout.setVisibility(View.GONE);
    }

    /**
     * 支付后跳转到支付成功界面
     *
     * @param orderNo 支付返回信息
     */
    @Override
    public void onPaySuccess(String orderNo) {
        // A plain String event, so subscribers that take String must match this exact text.
        EventBus.getDefault().post("supermarketRefreshList");
        SupermarketPaySuccessActivity.launcher.start(requireContext());
        // Finishing the host activity removes the confirmation screen, so going back from the
        // success screen skips it.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; after this no further events reach the
        // presenter.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressBean bean) {
        // Only addresses tagged with source "list" are applied. Other AddressBean posts, and ones
        // with a null source, are ignored.
        if ("list".equals(bean.getSource())) {
            presenter.applyAddress(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusSelectedAddressIsEmptyBean bean) {
        // Every such event clears the address, whatever its contents.
        presenter.clearAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusWXPayResultBean bean) {
        // Null events are skipped, and the presenter receives only the success flag.
        if (bean != null) {
            presenter.onPayResult(bean.isSuccess());
        }
    }

}
