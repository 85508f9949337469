/*
 * Shows the group-buy order confirmation screen and hands every user action to
 * GroupOrderPresenter, which calls back into the OrderConfirmView methods to fill in the address,
 * prices, freight, pay options and store list. createView sets rootView, so initViews, which looks
 * up every widget under it, depends on createView having run first. initData then registers on
 * EventBus and wires the click and check listeners to the presenter. Address picks, empty-address
 * notices and WeChat pay results arrive as main-thread EventBus events and are passed on to the
 * presenter. presenter.scMode decides whether freight is shown and which store adapter bindAdapter
 * builds.
 */
package xywg.garbage.user.group.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import xywg.garbage.user.contract2.GroupOrderPresenter;
import xywg.garbage.user.contract2.OrderConfirmView;
import xywg.garbage.user.group.activity.GroupPaySuccessActivity;
import xywg.garbage.user.group.adapter.ConfirmStoreAdapter;
import xywg.garbage.user.group.adapter.OrderStoreAdapter;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.EventBusSelectedAddressIsEmptyBean;
import xywg.garbage.user.net.bean.EventBusWXPayResultBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.fragment.BaseFragment;
import xywg.garbage.user.util.PriceFormatter;
import xywg.garbage.user.view.activity.ReceiveAddressListActivity;

/**
 * 拼团订单确认
 */
public class GroupConfirmOrderFragment extends BaseFragment implements OrderConfirmView {

    /**
     * Assigned only through setPresenter, which ignores null. showFreight, bindAdapter,
     * openGroupPaySuccess and the event handlers read it without a null check, so it has to be
     * set before those run.
     */
    private GroupOrderPresenter presenter;

    /**
     * Set only in createView, and every findViewById in initViews reads from it, so it is null
     * until the layout has been inflated.
     */
    private View rootView;
    private RelativeLayout addressLayout;
    private TextView streetAddressText;
    private TextView houseAddressText;
    private TextView nameAndPhoneText;
    private RecyclerView confirmRecyclerView;
    private TextView goodsMoneyText;
    private TextView goodsDiscountMoneyText;
    private View freightLayout;
    private TextView freightMoneyText;
    private TextView submitButton;
    //积分抵扣
    private View useIntegralLayout;
    private CheckBox selectUseIntegral;
    private TextView integralRuleText;
    private TextView exchangePayText;
    private RelativeLayout useWeChatPayLayout;
    private CheckBox useWeChatPay;
    private RelativeLayout useZfbPayLayout;
    private CheckBox useZfbPay;
    private LinearLayout discountLayout;

    /**
     * Takes no arguments; the presenter is attached afterwards through setPresenter.
     */
    public static GroupConfirmOrderFragment newInstance() {
        return new GroupConfirmOrderFragment();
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
        freightLayout = rootView.findViewById(R.id.layoutFreight);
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
        // The check keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        confirmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The presenter is the single listener for several widgets, so it has to tell them apart
        // by view id. A presenter that is still null here installs no handler.
        addressLayout.setOnClickListener(presenter);
        submitButton.setOnClickListener(presenter);

        //根据积分抵扣开关来判断
        selectUseIntegral.setOnCheckedChangeListener(presenter);

        //微信支付选择
        useWeChatPay.setOnClickListener(presenter);
        //支付宝支付选择
        useZfbPay.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // loadData can run before setPresenter; the null check skips start instead of crashing.
        if (this.presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        rootView = layoutInflater.inflate(R.layout.fragment_group_confirm_order, viewGroup, false);
        return rootView;
    }

    @Override
    public void showFreight(double freight) {
        // Freight applies only in scMode, and otherwise the whole freight row is hidden. Example:
        // freight 0 shows 免运费, and 12.5 shows PriceFormatter's text for 12.5 followed by 元.
        if (presenter.scMode) {
            freightLayout.setVisibility(View.VISIBLE);
            String text;
            // The comparison is exact, so a small nonzero value such as 0.001 is shown as a price
            // rather than as free.
            if (freight == 0) {
                text = "免运费";
            } else {
                text = PriceFormatter.INSTANCE.formatPrice(freight) + "元";
            }

            freightMoneyText.setText(text);
        } else {
            freightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTotalPrice(double score, double money) {
        // score is not shown; only money fills the exchange text.
        exchangePayText.setText(PriceFormatter.INSTANCE.toSpannedPriceWithUnit(money));
    }

    @Override
    public void showOrderInfo(List<SaveStoreBean> shopList, List<TimeBean> timeList, String orderType) {
        // orderType goes into bindAdapter's tel parameter and from there into the adapter
        // constructors.
        bindAdapter(shopList, timeList, orderType);
    }

    @Override
    public void setPresenter(GroupOrderPresenter presenter) {
        // A null argument is ignored, so any presenter set earlier stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showAddress(AddressBean m_bean) {
        // A missing bean and a bean with a null village name both count as no address. Either one
        // shows the add-address prompt and blanks the other two lines.
        if (m_bean == null || m_bean.getVillageName() == null) {
            streetAddressText.setText("");
            houseAddressText.setText("添加收货地址");
            nameAndPhoneText.setText("");
            return;
        }
        streetAddressText.setText(m_bean.getProvinceName());
        houseAddressText.setText(String.format("%s%s", m_bean.getVillageName(), m_bean.getAddress()));
        String tel = m_bean.getUserTel();
        // Masks the phone number down to its first three and last four characters, so 12345678901
        // becomes 123****8901. tel must be non-null with at least four characters, or substring
        // throws.
        nameAndPhoneText.setText(String.format("%s  %s****%s", m_bean.getUserName(), tel.substring(0, 3), tel.substring((tel.length() - 4))));
    }

    @Override
    public void setZfbPayChecked(boolean checked) {
        useZfbPay.setChecked(checked);
    }

    @Override
    public void updatePayOptions(int payType) {
        // Pay type 1 allows only Alipay; every other value allows only WeChat. setClickable blocks
        // user taps only, and setChecked from code still works.
        if (payType == 1) {
            //不可微信选择
            useWeChatPay.setClickable(false);
            //可以支付宝选择
            useZfbPay.setClickable(true);
        } else {
            //可以微信选择
            useWeChatPay.setClickable(true);
            //不可支付宝选择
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
        //发布一个事件用于刷新购物车列表
        EventBusRefreshShoppingCartBean eventBusRefreshShoppingCartBean = new EventBusRefreshShoppingCartBean("submit order success and need to delete goods in shopping cart");
        // The submitted stores travel with the event, so its subscribers receive the exact goods
        // list that was ordered.
        eventBusRefreshShoppingCartBean.setList(stores);
        EventBus.getDefault().post(eventBusRefreshShoppingCartBean);
    }

    @Override
    public void setPayTypesVisible(boolean visible) {
        // Both pay rows always share one visibility; this method cannot show one without the
        // other.
        useWeChatPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        useZfbPayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToAddressList(int itemId) {
        //跳转到地址列表
        Intent intent = new Intent(activity, ReceiveAddressListActivity.class);
        // Only an AddressBean event tagged "list" is applied here afterwards.
        intent.putExtra("key_item_id", itemId);
        startActivity(intent);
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
    public void hideDiscountLayout(int activityFlag) {
        // Only flag 1 changes anything. Nothing in this class makes the row visible again, so once
        // hidden it stays hidden for this view.
        if (activityFlag == 1) {
            discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void openGroupPaySuccess(String groupCode) {
        // scMode is passed on to the success screen. The hosting activity is then finished, so
        // going back does not return to the confirm page.
        GroupPaySuccessActivity.Companion.start(activity,groupCode,presenter.scMode);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressBean m_bean) {
        // Address beans posted with any other source tag are ignored, and so is a null source,
        // because equals is called on the literal.
        if ("list".equals(m_bean.getSource())) {
            presenter.setAddress(m_bean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusSelectedAddressIsEmptyBean m_bean) {
        // The event carries nothing that is used; its arrival alone makes the presenter clear the
        // chosen address.
        presenter.clearAddress();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusWXPayResultBean bean) {
        // A null event is skipped; otherwise only the success flag of the pay result reaches the
        // presenter.
        if (bean != null) {
            presenter.onPayResult(bean.isSuccess());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void bindAdapter(List<SaveStoreBean> list, List<TimeBean> time, String tel) {
        // scMode picks OrderStoreAdapter, which reports delivery type and delivery time, over
        // ConfirmStoreAdapter, which reports time and remarks.
        if (presenter.scMode) {
            // The adapter is built from the first lists it is given, and later calls only notify
            // it. A later call therefore shows new data only if those same list objects were
            // changed in place.
            if (storeAdapter == null) {
                //先绑定Adapter
                storeAdapter = new OrderStoreAdapter(activity, tel, list, time);
                //设置点击事件
                storeAdapter.setOnClickListener(new OrderStoreAdapter.OnDeliveryTypeListener() {
                    @Override
                    public void onDeliveryTypeSelected(int position, int whichChild) {
                        presenter.setDeliveryMethod(position, whichChild);
                    }

                    @Override
                    public void onDeliveryTimeSelected(int position, String time1, String time2) {
                        presenter.setTimePlan(position, time1, time2);
                    }
                });
                //设置Adapter
                confirmRecyclerView.setAdapter(storeAdapter);
            } else {
                storeAdapter.notifyDataSetChanged();
            }
        } else {
            if (goodsAdapter == null) {
                //先绑定Adapter
                goodsAdapter = new ConfirmStoreAdapter(activity, tel, list, time);
                //设置点击事件
                goodsAdapter.setOnClickListener(new ConfirmStoreAdapter.OnDeliveryTimeListener() {
                    @Override
                    public void onTimeSelected(int position, String time1, String time2) {
                        presenter.setTimePlan(position, time1, time2);
                    }
                });
                // Every remark change writes straight into the presenter's remarks field; there is
                // no separate submit step for it.
                goodsAdapter.setOnRemarkChangeListener(s -> presenter.remarks = s);
                //设置Adapter
                confirmRecyclerView.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each adapter is created by its own scMode branch in bindAdapter on first use and reused
     * afterwards.
     */
    private OrderStoreAdapter storeAdapter;
    private ConfirmStoreAdapter goodsAdapter;
}
