/*
 * Runs the order confirmation screen. On start it requests the default address, the delivery times
 * and the points rule, and the rule's arrival triggers a price total. refreshPrices sums the store
 * prices and asks the server what money and points are owed. priceListener turns that reply into
 * the points checkbox, the pay row and the submit text, and stores it in the shared
 * ConfirmOrderBean. A submit tap checks the address and delivery times and sends the order, then
 * pays by WeChat or Alipay when money is owed or finishes at once. Success posts a bought-goods
 * event and refreshes the cart; failure reports the stored order number.
 */
package xywg.garbage.user.presenter2;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common2.Listener;
import xywg.garbage.user.contract.AddressView;
import xywg.garbage.user.contract.ConfirmOrderView;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmOrderBean;
import xywg.garbage.user.net.bean.ConfirmOrderSuccessBean;
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean;
import xywg.garbage.user.net.bean.IntegralRuleBean;
import xywg.garbage.user.net.bean.PayResult;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.WXPaySuccessBean;
import xywg.garbage.user.net.bean.ZFBPaySuccessBean;
import xywg.garbage.user.request.SubmitOrderRequest;

/**
 * One instance serves as presenter, click listener and points checkbox listener, so every screen
 * event works on the same order bean and price fields.
 */
public class ConfirmOrderPresenter extends BasePresenter implements ConfirmOrderView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private AppCompatActivity activity;
    private AddressView view;
    /**
     * Read from shared preferences under user_id in the constructor and sent with each price
     * calculation.
     */
    private int userId;
    /**
     * -1 means no address is chosen. It is passed as-is to navigateToAddressList when the address row is
     * tapped.
     */
    private int addressId = -1;
    /*
     * 支付方式（1微信 2支付宝）
     * */
    private int payType = 1;
    /**
     * Copied onto the first store of the order only, just before submitting.
     */
    public String remarks;
    /*
     * 积分换算规则
     * */
    private IntegralRuleBean integralRule;
    /*
     * 需支付的金额和积分
     * */
    private BigDecimal moneyNeedPay, scoreNeedPay;

    /**
     * After refreshPrices this holds the discounted goods total plus express fees. That sum is
     * what is sent to calculateAfterDeduct, not the figure shown by showDiscountMoney.
     */
    private BigDecimal totalDiscountedPrice;
    /*
     * 拿到默认地址
     * */
    private HttpOnNextListener<AddressBean> addressListener = new HttpOnNextListener<AddressBean>() {
        // Handles each reply to the default-address request made in start; the guard below decides
        // whether the reply may replace the current choice.
        @Override
        public void onNext(AddressBean bean) {
            // An address picked from the list stays when the default comes again on resume; the
            // default only fills an empty choice or refreshes itself.
            if (addressId != -1 && (bean == null || bean.getId() != addressId)) {
                return;
            }
            // Only an address with a village name is copied into the order and remembered; a null
            // or incomplete one leaves the order fields as they were but is still handed to the
            // view.
            if (bean != null && bean.getVillageName() != null) {
                addressId = bean.getId();
                order.setUserName(bean.getUserName());
                order.setUserTel(bean.getUserTel());
                order.setVillageName(bean.getVillageName());
                order.setAddress(bean.getAddress());
                order.setProvinceName(bean.getProvinceName());
                order.setProvince(bean.getProvince());
            }
            view.showAddress(bean);
        }
    };
    /*
     * 拿到时间列表
     * */
    private HttpOnNextListener<BaseListBean<TimeBean>> timeListener = new HttpOnNextListener<BaseListBean<TimeBean>>() {
        @Override
        public void onNext(BaseListBean<TimeBean> bean) {
            // The time options are shown with the store list and with the order type that the
            // constructor took from the stores.
            view.showDeliveryOptions(order.getList(), bean.getList(), order.getType());
        }
    };
    /*
     * 拿到积分换算规则
     * */
    private HttpOnNextListener<IntegralRuleBean> integralRuleListener = new HttpOnNextListener<IntegralRuleBean>() {
        @Override
        public void onNext(IntegralRuleBean bean) {
            // The rule's score is the divisor that turns points into yuan in priceListener, so
            // prices are recomputed here once that divisor is known.
            integralRule = bean;
            refreshPrices();
        }
    };
    /*
     * 拿到积分和金额
     * */
    private HttpOnNextListener<Map<String, BigDecimal>> priceListener = new HttpOnNextListener<Map<String, BigDecimal>>() {
        // Handles the server's reply to calculateAfterDeduct, whose map holds the money still owed
        // and the points that would be spent.
        @Override
        public void onNext(Map<String, BigDecimal> map) {
            if (map != null) {
                moneyNeedPay = map.get("moneyNeedPay");
                scoreNeedPay = map.get("scoreNeedPay");

                // A nonzero points figure shows the deduction checkbox, and the box's state
                // decides whether the points stay a deduction or are priced back into the money.
                if (scoreNeedPay.compareTo(BigDecimal.valueOf(0)) != 0) {
                    view.setUseIntegralVisible(true);
                    // When the box is unchecked, the points' money value is added back, truncated
                    // to two places: 20 yuan owed with 500 points at a score of 100 becomes 20 + 5
                    // = 25 yuan.
                    if (!view.isUseIntegralChecked()) {
                        /*
                         * 未选择积分抵扣时，积分折算为金额
                         * */
                        moneyNeedPay = moneyNeedPay.add(scoreNeedPay.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
                    }
                    // The deduction flag sent with the order mirrors the checkbox at the time of
                    // this reply.
                    order.setIsDeduction(view.isUseIntegralChecked() ? "1" : "0");
                } else {
                    view.setUseIntegralVisible(false);
                    order.setIsDeduction("0");
                }
            }

            // Built even when the checkbox is hidden; 333 points at a score of 100 read as 3.33
            // yuan, because the division truncates rather than rounds.
            String integralText = "可使用" + scoreNeedPay + "积分，抵扣" + scoreNeedPay.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "元";

            view.showIntegralRule(integralText);

            view.showExchangePay(0, moneyNeedPay.doubleValue());

            // Stored as text, and the payment calls in submitListener send exactly this amount.
            order.setTotalMoney(moneyNeedPay.toString());


            // Whole amounts drop the trailing .0 for display: 25.0 shows as 25, while 25.5 stays
            // 25.5.
            double money = moneyNeedPay.doubleValue();
            // With nothing to pay, the pay-type row is hidden and the submit text carries no
            // amount.
            view.setPayTypesVisible(money != 0d);
            int temp = (int) money;



            if (money != 0d) {
                String moneyText;
                if (temp == money)
                    moneyText = String.valueOf(temp);
                else
                    moneyText = String.valueOf(money);

                String payText;
                if (payType == 1)
                    payText = "微信";
                else
                    payText = "支付宝";

                view.showSubmitText("提交订单" + payText + "支付" + moneyText + "元");
                view.setPayTypeClickable(payType);
            } else {
                view.showSubmitText("提交订单");
            }
        }
    };
    /*
     * 提交订单
     * */
    private HttpOnNextListener<ConfirmOrderSuccessBean> submitListener = new HttpOnNextListener<ConfirmOrderSuccessBean>() {
        @Override
        public void onNext(ConfirmOrderSuccessBean bean) {
            if (bean != null) {
                // Kept so that a failed payment can be reported with reportPayFailure.
                orderNo = bean.getOrderNo();
                // Money owed goes to the chosen payment channel with the order number the server
                // just issued; a zero amount, fully covered by points, counts as paid at once.
                if (moneyNeedPay.compareTo(BigDecimal.valueOf(0)) > 0) {
                    if (payType == 1)
                        orderApi.payWechat(wxPayListener, bean.getOrderNo(), order.getTotalMoney());
                    else
                        orderApi.payAlipay(zfbPayListener, bean.getOrderNo(), order.getTotalMoney());
                } else {
                    onPaySuccess();
                }
            }
        }
    };
    /*
     * 微信支付
     * */
    private HttpOnNextListener<WXPaySuccessBean> wxPayListener = new HttpOnNextListener<WXPaySuccessBean>() {

        @Override
        public void onNext(WXPaySuccessBean bean) {
            // The prepay fields come signed from the server; only the fixed package value and the
            // app id are set here, and sendReq hands the request to the WeChat app with no result
            // awaited in this listener.
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();

            wxApi.sendReq(request);
        }
    };
    /**
     * Created in the constructor and used only by wxPayListener.
     */
    private IWXAPI wxApi;
    /*
     * 支付宝支付
     * */
    private HttpOnNextListener<ZFBPaySuccessBean> zfbPayListener = new HttpOnNextListener<ZFBPaySuccessBean>() {
        @Override
        public void onNext(final ZFBPaySuccessBean e) {
            if (e != null) {
                // A missing or empty pay string means no payment can start, so the user sees a
                // server error instead.
                if (e.getPayPath() != null && !"".equals(e.getPayPath())) {

                    // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and
                    // hands its result map to payHandler rather than touching the view from that
                    // thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            String orderInfo = e.getPayPath();
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            result.toString();

                            Message msg = new Message();
                            // Code 1 is the only one payHandler acts on.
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
    /**
     * Created while the presenter is built, so handleMessage runs on the looper of the thread that
     * built it.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();


                // Only the status string 9000 counts as success; every other status, a missing one
                // included, goes to the failure path.
                boolean isSuccess = TextUtils.equals(resultStatus, "9000");
                onPayResult(isSuccess);
            }
        }
    };
    /**
     * Built in the constructor and filled by the address, price and checkbox handlers; this one
     * object is what submitOrder sends.
     */
    private ConfirmOrderBean order;
    private SubmitOrderRequest orderApi;
    /**
     * Null until the submit reply arrives; onPayResult reports failures against it.
     */
    private String orderNo;

    public ConfirmOrderPresenter(Context context, AppCompatActivity activity, List<SaveStoreBean> list, AddressView
            view) {
        super(context);

        this.view = view;
        this.activity = activity;
        userId = spUtil.getInt("user_id");
        view.setPresenter(this);

        if (orderApi == null)
            orderApi = new SubmitOrderRequest(context);

        order = new ConfirmOrderBean();

        // Every store is switched to method 3, which refreshPrices and checkTimePlans treat as
        // needing express fees and a delivery time. Order type, activity ids and province name are
        // overwritten for each store, so the last store's values remain.
        for (SaveStoreBean item : list) {
            String tag ="aaaa : " + item.getProductList().get(0).getDeliveryMethod();
            String tag2 ="aaaa : " + item.toString();
            item.setMethod(3);
            order.setType(item.getType());
            order.setActivityId(item.getActivityId());
            order.setActivityMrId(item.getActivityMrId());
            order.setProvinceName(item.getProvinceName());
        }
        order.setSource("1");
        order.setList(list);

        /*
         * 查找 type 为 "1" 的店铺
         * */
        boolean hasDiscount = true;
        for (SaveStoreBean v : list) {
            if ("1".equals(v.getType())) {
                hasDiscount = false;
                break;
            }
        }

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * Truncates, not rounds, to two decimals: 12.349 becomes 12.34 and 0.005 becomes 0.00.
     */
    private BigDecimal roundMoney(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_DOWN);
    }

    /*
     * 获取合计店铺总价格、总积分
     * */
    private void refreshPrices() {
        // Sums the undiscounted price, the discounted price and the points over all stores, adds
        // express fees, shows the totals and sends the amount owed to the server, whose reply
        // arrives in priceListener.
        BigDecimal totalScore = new BigDecimal(0);
        BigDecimal totalPrice = new BigDecimal(0);
        totalDiscountedPrice = new BigDecimal(0);
        BigDecimal expressFee = new BigDecimal(0);
        for (SaveStoreBean item : order.getList()) {
            BigDecimal storePrice = item.getAllGoodsPrice();
            BigDecimal discountedPrice = item.getAllGoodsPriceDiscounted();
            BigDecimal score = item.getAllGoodsScore();
            // A store's cached totals are reused only when all three are present; otherwise they
            // are rebuilt from its goods and written back, so later refreshes skip this loop.
            if (storePrice == null || score == null || discountedPrice == null) {
                storePrice = new BigDecimal(0);
                discountedPrice = new BigDecimal(0);
                score = new BigDecimal(0);
                for (SaveGoodsBean v : item.getProductList()) {
                    /*
                     * 根据价格、积分和数量统计
                     * */
                    BigDecimal quantity = BigDecimal.valueOf(v.getQuantity());
                    BigDecimal goodsScore = BigDecimal.valueOf(v.getExchangeScore());
                    score = score.add(goodsScore.multiply(quantity));
                    // Each running sum is truncated after every item, so 3 units at 1.999 add
                    // 5.997, which is kept as 5.99.
                    score = roundMoney(score);

                    BigDecimal goodsPrice = BigDecimal.valueOf(v.getExchangePrice());
                    storePrice = storePrice.add(goodsPrice.multiply(quantity));
                    storePrice = roundMoney(storePrice);

                    BigDecimal discountedGoodsPrice = BigDecimal.valueOf(v.getDiscountedExchangePrice());
                    discountedPrice = discountedPrice.add(discountedGoodsPrice.multiply(quantity));
                    discountedPrice = roundMoney(discountedPrice);
                }
                item.setAllGoodsPrice(storePrice);
                item.setAllGoodsPriceDiscounted(discountedPrice);
                item.setAllGoodsScore(score);
            }

            totalPrice = totalPrice.add(storePrice);
            totalPrice = roundMoney(totalPrice);

            totalDiscountedPrice = totalDiscountedPrice.add(discountedPrice);
            totalDiscountedPrice = roundMoney(totalDiscountedPrice);

            totalScore = totalScore.add(score);
            totalScore = roundMoney(totalScore);

            // Express is charged for each method-3 store whose undiscounted total is below its
            // free threshold: a 30 yuan store with a 50 yuan threshold adds its express money, and
            // a 60 yuan one adds none.
            if (item.getMethod() == 3)
                if (storePrice.compareTo(BigDecimal.valueOf(item.getMoneyFree())) < 0)
                    expressFee = expressFee.add(BigDecimal.valueOf(item.getExpressMoney()));
        }

        StringBuilder priceTextBuilder = new StringBuilder();
        /*
         * 显示的积分固定为 0，只显示金额
         * */
        BigDecimal shownScore = BigDecimal.ZERO;

        if (shownScore.compareTo(BigDecimal.valueOf(0)) != 0) {
            double temp = shownScore.doubleValue();
            int value = (int) temp;
            priceTextBuilder.append((temp == value) ? String.valueOf(value) : String.valueOf(temp)).append(" 积分");


            if (totalPrice.compareTo(BigDecimal.valueOf(0)) != 0) {

                priceTextBuilder.append(" + ");

                temp = totalPrice.doubleValue();
                value = (int) temp;
                priceTextBuilder.append((temp == value) ? String.valueOf(value) : String.valueOf(temp)).append(" 元");

            }

        } else {
            // A zero total leaves the goods text empty.
            if (totalPrice.compareTo(BigDecimal.valueOf(0)) != 0) {
                double temp = totalPrice.doubleValue();
                int value = (int) temp;
                priceTextBuilder.append((temp == value) ? String.valueOf(value) : String.valueOf(temp)).append(" " +
                        "元");
            }
        }

        // The goods line shows the undiscounted total.
        view.showGoodsMoney(priceTextBuilder.toString());

        double totalDiscounted = totalDiscountedPrice.doubleValue();
        int totalDiscountedInt = (int) totalDiscounted;
        String moneyText;
        if (totalDiscounted == totalDiscountedInt)
            moneyText = String.valueOf(totalDiscountedInt);
        else
            moneyText = String.valueOf(totalDiscounted);

        view.showDiscountMoney(new StringBuilder(moneyText).append(" 元").toString());
        totalDiscountedPrice = totalDiscountedPrice.add(expressFee);
        // The reply goes to priceListener, which divides by integralRule's score.
        orderApi.calculateAfterDeduct(priceListener, totalDiscountedPrice, userId, "jz");
    }

    /**
     * Every method-3 store needs both a time plan and a period, and the first store missing either
     * stops the check with a prompt. Because the constructor sets method 3 on each store, this
     * covers all stores.
     */
    private boolean checkTimePlans() {
        for (SaveStoreBean store : order.getList()) {
            if (store.getMethod() == 3) {
                if (store.getTimePlan() == null || "".equals(store.getTimePlan()) || store.getTimePlanPeriod() ==
                        null || "".equals(store.getTimePlanPeriod())) {
                    view.onMessage("请选择上门时间");
                    return false;
                }
            }
        }
        return true;
    }

    private void onPaySuccess() {
        // Commodity ids from every store, duplicates included, go into one list for the
        // bought-goods event.
        List<Integer> goodsList = new ArrayList<>();
        for (SaveStoreBean store : order.getList()) {
            for (SaveGoodsBean goods : store.getProductList()) {
                goodsList.add(goods.getCommodityId());
            }
        }


        EventBus.getDefault().post(new EventBusBuyGoodsSuccessBean(goodsList));
        view.openToThrowSuccess(order.getType());

        view.postRefreshCart(order.getList());
    }

    /**
     * Every store with this merchant id gets the same plan and period; an unknown id changes
     * nothing.
     */
    public void setTimePlan(int merchantId, String value, String value2) {
        for (SaveStoreBean store : order.getList()) {
            if (store.getMerchantId() == merchantId) {
                store.setTimePlan(value);
                store.setTimePlanPeriod(value2);
            }
        }
    }

    /*
     * 将地址应用到页面上
     * */
    public void applyAddress(AddressBean bean) {
        // Unlike addressListener, this replaces the current choice whenever the address has a
        // village name.
        if (bean != null && bean.getVillageName() != null) {
            addressId = bean.getId();
            order.setUserName(bean.getUserName());
            order.setUserTel(bean.getUserTel());
            order.setVillageName(bean.getVillageName());
            order.setAddress(bean.getAddress());
            order.setProvince(bean.getProvince());
            order.setProvinceName(bean.getProvinceName());
        }
        view.showAddress(bean);
    }

    /**
     * Failure keeps the user on this screen with a message and reports the order number saved by
     * submitListener.
     */
    public void onPayResult(boolean isSuccess) {
        if (isSuccess) {
            onPaySuccess();
        } else {
            view.onMessage("支付失败，请重试。");
            orderApi.reportPayFailure(orderNo);
        }
    }

    @Override
    public void start() {
        // The three requests are independent, and their replies may come in any order.
        orderApi.getDefaultAddress(addressListener);
        orderApi.getRequestTime(timeListener, "SPPS");
        orderApi.getIntegralRule(integralRuleListener);
    }

    /**
     * Only the address text is cleared, so submit then stops at the address check; resetting the
     * id lets the next default address fill the empty choice.
     */
    public void clearAddress() {
        view.showAddress(null);
        addressId = -1;
        order.setAddress(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Toggling points runs the whole price calculation with the server again rather than
        // adjusting the shown amount locally.
        if (id == R.id.select_use_integral) {
            order.setIsDeduction(isChecked ? "1" : "0");//购物车选择积分抵用时
            refreshPrices();
        }
    }

    @Override
    public void onClick(View v) {
        Listener listener = view;
        switch (v.getId()) {
            case R.id.address_layout:
                view.navigateToAddressList(addressId);
                break;
            case R.id.submit_button:
                // Checks run in order: address, province name, then a known amount and delivery
                // times. Before the first price reply moneyNeedPay is null, and the tap does
                // nothing.
                if (order.getAddress() == null || "".equals(order.getAddress()))
                    ((Listener) view).onMessage("请添加收货地址");
                else if (order.getProvinceName() == null || "".equals(order.getProvinceName()))
                    listener.onMessage("请完善收货地址");
                else if (moneyNeedPay != null && checkTimePlans()) {
                    order.getList().get(0).setRemarks(remarks);
                    orderApi.submitOrder(submitListener, order);
                }
                break;
            case R.id.use_we_chat_pay:
                // Tapping the pay type already selected does nothing; a switch updates the checks
                // and rewrites the submit text with the same amount formatting as priceListener.
                if (payType == 2) {
                    payType = 1;
                    view.setPayTypeClickable(payType);
                    view.setWeChatPayChecked(true);
                    view.setZfbPayChecked(false);
                    double money = moneyNeedPay.doubleValue();
                    int temp = (int) money;
                    if (money != 0d) {
                        String moneyText;
                        if (temp == money)
                            moneyText = String.valueOf(temp);
                        else
                            moneyText = String.valueOf(money);

                        view.showSubmitText("提交订单微信支付" + moneyText + "元");
                    }
                }
                break;
            case R.id.use_zfb_pay:
                // Same as the WeChat branch, for Alipay.
                if (payType == 1) {
                    payType = 2;
                    view.setPayTypeClickable(payType);
                    view.setWeChatPayChecked(false);
                    view.setZfbPayChecked(true);
                    double money = moneyNeedPay.doubleValue();
                    int temp = (int) money;
                    if (money != 0d) {
                        String moneyText;
                        if (temp == money)
                            moneyText = String.valueOf(temp);
                        else
                            moneyText = String.valueOf(money);

                        view.showSubmitText("提交订单支付宝支付" + moneyText + "元");
                    }
                }
                break;
        }
    }
}
