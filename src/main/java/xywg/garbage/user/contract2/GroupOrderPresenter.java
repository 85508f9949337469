/*
 * Runs the confirm-and-pay step for a group order. The constructor builds a ConfirmGroupOrderBean
 * from the given stores, and start() loads the default address, the delivery time slots and the
 * points rule through SubmitOrderRequest. Prices move in a chain: the rule reply triggers
 * refreshPrices, which sums the store totals and freight and asks the server for the cash and
 * points split, and payInfoListener then stores payMoney and updates the view. Submitting checks
 * the address and delivery times, posts the order, and then starts WeChat or Alipay payment by
 * payType, or finishes at once when nothing is owed. On success, an EventBus event with the bought
 * commodity ids is posted and the group success screen opens.
 */
package xywg.garbage.user.contract2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xywg.garbage.user.R;
import xywg.garbage.user.presenter2.BasePresenter;
import xywg.garbage.user.request.SubmitOrderRequest;
import xywg.garbage.user.util.PriceFormatter;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmGroupOrderBean;
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean;
import xywg.garbage.user.net.bean.GroupConfirmOrderSuccessBean;
import xywg.garbage.user.net.bean.IntegralRuleBean;
import xywg.garbage.user.net.bean.PayResult;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.WXPaySuccessBean;
import xywg.garbage.user.net.bean.ZFBPaySuccessBean;

public class GroupOrderPresenter extends BasePresenter implements MvpBaseView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private OrderConfirmView view;
    private ConfirmGroupOrderBean orderBean;
    private SubmitOrderRequest orderApi;

    /**
     * Set to 1 in the constructor when any store carries an activity id; start() passes it to the
     * view to decide whether the discount layout shows.
     */
    private int activityFlag = 0;

    /**
     * -1 means no usable address. Submit refuses to go on while it is -1, and clearAddress puts it
     * back to -1.
     */
    private int addressId = -1;

    private String groupCode;

    private IWXAPI wxApi;

    /**
     * 1 selects WeChat Pay and 2 selects Alipay; onClick switches between them and orderListener
     * reads it to choose the payment request.
     */
    private int payType = 1;

    /**
     * Null until the rule request returns, and refreshPrices does nothing before then. Its score
     * is the points-per-yuan divisor used when turning points into cash.
     */
    private IntegralRuleBean integralRule;

    /**
     * Discounted goods total plus freight, rebuilt on each refreshPrices call and sent to the
     * server for the deduction calculation.
     */
    private BigDecimal discountedTotal;
    /**
     * Cash to pay, taken from the server reply; null until the first reply, and submit is blocked
     * while it is null.
     */
    private BigDecimal payMoney;
    private BigDecimal scoreToPay;

    private int userId;

    public boolean scMode;

    private AppCompatActivity activity;

    private HttpOnNextListener<AddressBean> addressListener = new HttpOnNextListener<AddressBean>() {
        @Override
        public void onNext(AddressBean bean) {
            // Only an address with a village name is copied into the order and remembered by id;
            // the view gets the bean either way, null included.
            if (bean != null && bean.getVillageName() != null) {
                addressId = bean.getId();
                orderBean.setUserName(bean.getUserName());
                orderBean.setUserTel(bean.getUserTel());
                orderBean.setVillageName(bean.getVillageName());
                orderBean.setAddress(bean.getAddress());
                orderBean.setProvinceName(bean.getProvinceName());
                orderBean.setProvince(bean.getProvince());
            }
            view.showAddress(bean);
        }
    };

    /**
     * Set from outside the class; copied onto the first store at submit time, and only when not in
     * scMode.
     */
    public String remarks;

    private HttpOnNextListener<BaseListBean<TimeBean>> timeListener = new HttpOnNextListener<BaseListBean<TimeBean>>() {
        @Override
        public void onNext(BaseListBean<TimeBean> bean) {
            // Shows the stores together with the time slots returned for the "SPPS" request.
            view.showOrderInfo(orderBean.getList(), bean.getList(), orderBean.getType());
        }
    };

    private HttpOnNextListener<IntegralRuleBean> integralRuleListener = new HttpOnNextListener<IntegralRuleBean>() {
        @Override
        public void onNext(IntegralRuleBean bean) {
            integralRule = bean;

            refreshPrices();
        }
    };

    private HttpOnNextListener<Map<String, BigDecimal>> payInfoListener = new HttpOnNextListener<Map<String, BigDecimal>>() {
        @Override
        public void onNext(Map<String, BigDecimal> map) {
            // The reply carries the cash part under "moneyNeedPay" and the points part under
            // "scoreNeedPay"; a zero points part hides the deduction option and forces the flag to
            // "0".
            if (map != null) {
                payMoney = map.get("moneyNeedPay");
                scoreToPay = map.get("scoreNeedPay");
                if (scoreToPay.compareTo(BigDecimal.valueOf(0)) != 0) {
                    view.setUseIntegralVisible(true);

                    if (!view.isUseIntegralChecked()) {
                        // With deduction off, the points' cash value goes back on top, to the
                        // cent. For example, 250 points at a rule score of 100 adds 2.5 yuan.
                        payMoney = payMoney.add(scoreToPay.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
                    }

                    // The deduction flag follows the checkbox state at the time of this reply, so
                    // it stays in step with what the view shows.
                    orderBean.setIsDeduction(view.isUseIntegralChecked() ? "1" : "0");
                } else {
                    view.setUseIntegralVisible(false);
                    orderBean.setIsDeduction("0");
                }
            }
            // With 250 points and a rule score of 100, this reads 可使用250积分，抵扣2.5元; the division
            // truncates to cents.
            view.showIntegralRule("可使用" + scoreToPay + "积分，抵扣" + scoreToPay.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "元");
            view.showTotalPrice(0, payMoney.doubleValue());
            // The same amount is later sent to the payment request, so it has to be set here
            // before the order is submitted.
            orderBean.setTotalMoney(payMoney.toString());

            double finalPayPrice = payMoney.doubleValue();

            // A zero cash amount hides the payment choices, and the submit text then carries no
            // method or price.
            view.setPayTypesVisible(finalPayPrice != 0);
            if (finalPayPrice != 0) {
                String priceText = PriceFormatter.INSTANCE.formatPrice(finalPayPrice);
                String packageName = (payType == 1) ? "微信" : "支付宝";
                view.showSubmitText("提交订单" + packageName + "支付" + priceText + "元");
                view.updatePayOptions(payType);
            } else {
                view.showSubmitText("提交订单");
            }
        }
    };

    private HttpOnNextListener<GroupConfirmOrderSuccessBean> orderListener = new HttpOnNextListener<GroupConfirmOrderSuccessBean>() {
        @Override
        public void onNext(GroupConfirmOrderSuccessBean bean) {
            if (bean != null) {
                // The order number is kept for failure reporting, and the group code from the
                // server replaces the one given to the constructor before the success screen
                // opens.
                orderNo = bean.getOrderNo();
                groupCode = bean.getGroupCode();

                // A positive cash amount starts the payment request chosen by payType; zero or
                // less skips payment and completes the order directly.
                if (payMoney.compareTo(BigDecimal.valueOf(0)) > 0) {
                    if (payType == 1) {
                        orderApi.payWechat(wxPayListener, bean.getOrderNo(), orderBean.getTotalMoney());
                    } else {
                        orderApi.payAlipay(zfbPayListener, bean.getOrderNo(), orderBean.getTotalMoney());
                    }
                } else {
                    onOrderSuccess();
                }
            }
        }
    };

    private HttpOnNextListener<WXPaySuccessBean> wxPayListener = new HttpOnNextListener<WXPaySuccessBean>() {
        @Override
        public void onNext(WXPaySuccessBean bean) {
            // Fills a WeChat Pay request from the server's prepay fields; "Sign=WXPay" is the
            // fixed package value the SDK expects for app payments.
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.sign = bean.getSign();

            wxApi.sendReq(req);
        }
    };

    private HttpOnNextListener<ZFBPaySuccessBean> zfbPayListener = new HttpOnNextListener<ZFBPaySuccessBean>() {
        @Override
        public void onNext(ZFBPaySuccessBean bean) {
            if (bean != null) {
                // A null or empty pay path cannot start Alipay, so a server error message is shown
                // instead.
                if (bean.getPayPath() != null && !"".equals(bean.getPayPath())) {
                    // PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs on
                    // a new thread and hands its result map to payHandler with what set to 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            String orderInfo = bean.getPayPath();

                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    view.onMessage("服务器错误，请稍后再试。");
                }
            }
        }
    };

    private String orderNo;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so the
     * Alipay result is handled there. Only what 1 is handled, and result status "9000" counts as
     * success while any other status reports failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPayResult(true);
                    } else {
                        onPayResult(false);
                    }
                    break;
            }
        }
    };

    /**
     * Needs every store to have at least one product, since the first product's delivery method
     * sets the store's method.
     */
    public GroupOrderPresenter(Context context, AppCompatActivity activity,
                               List<SaveStoreBean> stores, String groupCode,
                               boolean scMode, OrderConfirmView orderConfirmView) {
        super(context);

        this.view = orderConfirmView;
        this.activity = activity;

        // spUtil comes from BasePresenter; the stored user id is sent with each deduction
        // calculation.
        userId = spUtil.getInt("user_id");

        this.groupCode = groupCode;
        this.scMode = scMode;

        view.setPresenter(this);

        // orderApi is always null at this point, so a new request object is created for each
        // presenter.
        if (orderApi == null) {
            orderApi = new SubmitOrderRequest(context);
        }

        orderBean = new ConfirmGroupOrderBean();
        orderBean.setGroupCode(groupCode);

        for (SaveStoreBean store : stores) {
            int method = store.getProductList().get(0).getDeliveryMethod();
            // A method of 0 becomes 1, and any other value is kept, so 0 becomes 1 and 3 stays 3.
            store.setMethod((method == 0) ? 1 : method);

            if (!scMode) {
                // Outside scMode every store is forced to method 3, which makes a visit time
                // required at submit.
                store.setMethod(3);
            }

            // These order-level fields are overwritten on each pass, so the last store's type and
            // activity ids are the ones sent.
            orderBean.setType(store.getType());
            orderBean.setActivityId(store.getActivityId());
            orderBean.setActivityMrId(store.getActivityMrId());

            if (store.getActivityId() != null) {
                activityFlag = 1;
            }
        }

        orderBean.setSource("1");
        orderBean.setList(stores);

        Iterator<SaveStoreBean> iterator = stores.iterator();
        while (iterator.hasNext() && !"1".equals(iterator.next().getType())) {
            // stops at the first store of type "1"
        }

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * Truncates to two decimals without rounding up, so 12.345 becomes 12.34 and -1.239 becomes
     * -1.23.
     */
    private BigDecimal roundMoney(BigDecimal originValue) {
        return originValue.setScale(2, BigDecimal.ROUND_DOWN);
    }

    /**
     * Recomputes the goods, discount and freight figures, updates the view, and then asks the
     * server to split the payable amount. The figures are shown only after the points rule has
     * arrived.
     */
    private void refreshPrices() {
        if (integralRule == null) {
            return;
        }
        BigDecimal allPrice = new BigDecimal(0);
        BigDecimal totalPrice = new BigDecimal(0);
        discountedTotal = new BigDecimal(0);
        BigDecimal expressMoney = new BigDecimal(0);

        for (SaveStoreBean store : orderBean.getList()) {
            BigDecimal subTotalPrice = store.getAllGoodsPrice();
            BigDecimal subTotalPriceDiscounted = store.getAllGoodsPriceDiscounted();
            BigDecimal subAllScore = store.getAllGoodsScore();

            // If any cached store total is missing, all three are rebuilt from the products and
            // cached on the store for later calls. Each running sum is truncated, so 3 items at
            // 1.999 give 5.99.
            if (subTotalPrice == null || subAllScore == null || subTotalPriceDiscounted == null) {
                subTotalPrice = new BigDecimal(0);
                subTotalPriceDiscounted = new BigDecimal(0);
                subAllScore = new BigDecimal(0);

                for (SaveGoodsBean commodity : store.getProductList()) {
                    BigDecimal count = BigDecimal.valueOf(commodity.getQuantity());
                    subAllScore = roundMoney(subAllScore.add(BigDecimal.valueOf(commodity.getExchangeScore()).multiply(count)));
                    subTotalPrice = roundMoney(subTotalPrice.add(BigDecimal.valueOf(commodity.getExchangePrice()).multiply(count)));
                    subTotalPriceDiscounted = roundMoney(subTotalPriceDiscounted.add(BigDecimal.valueOf(commodity.getDiscountedExchangePrice()).multiply(count)));
                }

                store.setAllGoodsPrice(subTotalPrice);
                store.setAllGoodsPriceDiscounted(subTotalPriceDiscounted);
                store.setAllGoodsScore(subAllScore);
            }

            allPrice = roundMoney(allPrice.add(subTotalPrice));
            discountedTotal = roundMoney(discountedTotal.add(subTotalPriceDiscounted));
            totalPrice = roundMoney(totalPrice.add(subAllScore));

            // Freight applies only to method 3 stores whose undiscounted subtotal is below the
            // free-shipping amount. For example, a subtotal of 20 with a free-shipping amount of
            // 30 and freight of 5 adds 5.
            if (store.getMethod() == 3 &&
                    subTotalPrice.compareTo(BigDecimal.valueOf(store.getMoneyFree())) < 0) {
                expressMoney = expressMoney.add(BigDecimal.valueOf(store.getExpressMoney()));
            }
        }

        StringBuilder priceBuilder = new StringBuilder();
        BigDecimal shownScore = BigDecimal.ZERO;
        if (shownScore.compareTo(BigDecimal.valueOf(0)) != 0) {
            double score = shownScore.doubleValue();
            int scoreInt = (int) score;
            // A whole-number score prints without decimals, so 12.0 shows as 12.
            priceBuilder.append(score == scoreInt ? String.valueOf(scoreInt) : String.valueOf(score));
            priceBuilder.append(" 积分");
            if (allPrice.compareTo(BigDecimal.valueOf(0)) != 0) {
                priceBuilder.append(" + ");
                priceBuilder.append(PriceFormatter.INSTANCE.formatPrice(allPrice.doubleValue()));
                priceBuilder.append(" 元");
            }
        } else if (allPrice.compareTo(BigDecimal.valueOf(0)) == 0) {
            // A zero total prints as 0 元 rather than going through the formatter.
            priceBuilder.append("0 元");
        } else {
            priceBuilder.append(PriceFormatter.INSTANCE.formatPrice(allPrice.doubleValue()));
            priceBuilder.append(" 元");
        }

        view.showGoodsMoney(priceBuilder.toString());
        view.showFreight(expressMoney.doubleValue());

        String priceValue = PriceFormatter.INSTANCE.formatPrice(discountedTotal.doubleValue());
        view.showDiscountMoney(priceValue + " 元");

        // Freight is added only after the discount line is shown, so the view shows goods only
        // while the server gets goods plus freight. The mode tag sent is "sc" or "jz".
        discountedTotal = discountedTotal.add(expressMoney);
        orderApi.calculateAfterDeduct(payInfoListener, discountedTotal, userId, scMode ? "sc" : "jz");
    }

    /**
     * Only method 3 stores need both a time plan and a period. The first store missing either one
     * stops the check, with a message naming its merchant in scMode and a generic visit-time
     * message otherwise.
     */
    private boolean checkDeliveryTimes() {
        if (scMode) {
            for (SaveStoreBean storeBean : orderBean.getList()) {
                if (storeBean.getMethod() == 3) {
                    if (storeBean.getTimePlan() == null || "".equals(storeBean.getTimePlan()) ||
                            storeBean.getTimePlanPeriod() == null || "".equals(storeBean.getTimePlanPeriod())) {
                        view.onMessage("请选择" + storeBean.getMerchantName() + "的配送时间");
                        return false;
                    }
                }
            }
        } else {
            for (SaveStoreBean storeBean : orderBean.getList()) {
                if (storeBean.getMethod() == 3) {
                    if (storeBean.getTimePlan() == null || "".equals(storeBean.getTimePlan()) ||
                            storeBean.getTimePlanPeriod() == null || "".equals(storeBean.getTimePlanPeriod())) {
                        view.onMessage("请选择上门时间");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * The three requests are independent, and their replies arrive through the listeners above in
     * any order.
     */
    @Override
    public void start() {
        orderApi.getDefaultAddress(addressListener);
        orderApi.getRequestTime(timeListener, "SPPS");
        orderApi.getIntegralRule(integralRuleListener);

        // Uses activityFlag, which is already final here because the constructor set it.
        view.hideDiscountLayout(activityFlag);
    }

    private void onOrderSuccess() {
        // Gathers every commodity id from every store so listeners of the EventBus event can react
        // to what was bought.
        List<Integer> ids = new ArrayList<>();
        for (SaveStoreBean store : orderBean.getList()) {
            for (SaveGoodsBean commodity : store.getProductList()) {
                ids.add(commodity.getCommodityId());
            }
        }

        EventBus.getDefault().post(new EventBusBuyGoodsSuccessBean(ids));
        view.openGroupPaySuccess(groupCode);
        view.postRefreshCart(orderBean.getList());
    }

    /**
     * Updates every store with the matching merchant id. Prices are not refreshed, since times do
     * not change the amounts.
     */
    public void setTimePlan(int merchantId, String timePlan, String timePeriod) {
        for (SaveStoreBean storeBean : orderBean.getList()) {
            if (storeBean.getMerchantId() == merchantId) {
                storeBean.setTimePlan(timePlan);
                storeBean.setTimePlanPeriod(timePeriod);
            }
        }
    }

    public void setAddress(AddressBean addressBean) {
        if (addressBean != null && addressBean.getVillageName() != null) {
            addressId = addressBean.getId();
            orderBean.setUserName(addressBean.getUserName());
            orderBean.setUserTel(addressBean.getUserTel());
            orderBean.setVillageName(addressBean.getVillageName());
            orderBean.setAddress(addressBean.getAddress());
            orderBean.setProvince(addressBean.getProvince());
            orderBean.setProvinceName(addressBean.getProvinceName());
        }

        view.showAddress(addressBean);
    }

    /**
     * On failure the order number recorded in orderListener is reported to the server; it is null
     * if no order was created.
     */
    public void onPayResult(boolean success) {
        if (success) {
            onOrderSuccess();
        } else {
            view.onMessage("支付失败，请重试。");
            orderApi.reportPayFailure(orderNo);
        }
    }

    /**
     * Freight depends on the method, so prices are refreshed after each matching store changes.
     */
    public void setDeliveryMethod(int merchantId, int method) {
        for (SaveStoreBean storeBean : orderBean.getList()) {
            if (storeBean.getMerchantId() == merchantId) {
                storeBean.setMethod(method);
                // Switching to method 1 clears the store's time plan and period, so the submitted
                // order carries no time slot for that store.
                if (method == 1) {
                    storeBean.setTimePlan(null);
                    storeBean.setTimePlanPeriod(null);
                }

                refreshPrices();
            }
        }
    }

    /**
     * Only the id and the view are reset; the order keeps the old recipient fields, but submit is
     * blocked until a new address sets the id.
     */
    public void clearAddress() {
        view.showAddress(null);
        addressId = -1;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is set before refreshing, and payInfoListener reads the checkbox again when the
        // new amounts arrive.
        if (buttonView.getId() == R.id.select_use_integral) {
            orderBean.setIsDeduction(isChecked ? "1" : "0");
            refreshPrices();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_we_chat_pay:
                // Acts only on an actual change of method, so tapping the method already chosen
                // does nothing.
                if (payType == 2) {
                    payType = 1;

                    this.view.updatePayOptions(1);
                    this.view.setWeChatPayChecked(true);
                    this.view.setZfbPayChecked(false);

                    double finalPayPrice = payMoney.doubleValue();

                    if (finalPayPrice != 0) {
                        // Whole amounts print without decimals, so 12.0 shows as 12 and 12.5 stays
                        // 12.5.
                        int priceInt = (int) finalPayPrice;
                        String priceText = finalPayPrice == priceInt ? String.valueOf(priceInt) : String.valueOf(finalPayPrice);

                        this.view.showSubmitText("提交订单微信支付" + priceText + "元");
                    }
                }
                break;
            case R.id.use_zfb_pay:
                if (payType == 1) {
                    payType = 2;

                    this.view.updatePayOptions(2);
                    this.view.setWeChatPayChecked(false);
                    this.view.setZfbPayChecked(true);

                    double finalPayPrice = payMoney.doubleValue();

                    if (finalPayPrice != 0) {
                        int priceInt = (int) finalPayPrice;
                        String priceText = finalPayPrice == priceInt ? String.valueOf(priceInt) : String.valueOf(finalPayPrice);

                        this.view.showSubmitText("提交订单支付宝支付" + priceText + "元");
                    }
                }
                break;
            case R.id.address_layout:
                this.view.navigateToAddressList(addressId);
                break;
            case R.id.submit_button:
                // Checks run in order: an address must exist, it must have a province name, every
                // delivery store needs a time, and the payable amount must already be known.
                if (addressId == -1) {
                    this.view.onMessage("请添加收货地址");
                    return;
                }

                if (orderBean.getProvinceName() == null || "".equals(orderBean.getProvinceName())) {
                    this.view.onMessage("请完善收货地址");
                    return;
                }

                if (!checkDeliveryTimes() || payMoney == null) {
                    return;
                }

                if (!scMode) {
                    // Outside scMode the order is sent with a single remark on the first store.
                    orderBean.getList().get(0).setRemarks(remarks);
                }

                orderApi.submitGroupOrder(orderListener, orderBean);
                break;
            default:
                break;
        }
    }
}
