/*
 * Runs checkout for a coupon or goods exchange order. start() fetches the points rule, and its
 * arrival runs refreshPrice(). For orders outside an activity, refreshPrice() asks the server how
 * much cash and how many points remain after deduction; for activity orders it prices the whole
 * discounted total as cash. Either way showPayInfo() fills the pay section and writes isDeduction
 * and totalMoney into submitBean. The submit click sends submitBean; the response leads to WeChat
 * pay, Alipay, or, for a zero total, straight to success. The Alipay result returns from a worker
 * thread to the main thread through payHandler.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponOrderPayContract;
import xywg.garbage.user.contract.CouponOrderView;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean;
import xywg.garbage.user.net.bean.IntegralRuleBean;
import xywg.garbage.user.net.bean.PayResult;
import xywg.garbage.user.net.bean.SubmitCouponOrderBean;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.net.bean.WXPaySuccessBean;
import xywg.garbage.user.net.bean.ZFBPaySuccessBean;
import xywg.garbage.user.request.CouponOrderRequest;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.PriceFormatter;

/**
 * 提交订单 Presenter
 */

public class CouponOrderPayPresenter extends BasePresenter implements CouponOrderPayContract, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CouponOrderView view;
    private AppCompatActivity activity;

    private CouponOrderRequest orderRepository;

    /**
     * Order being confirmed; the source of commodity, merchant, quantity and both unit prices.
     */
    private ConfirmCouponOrderBean confirmOrder;
    /**
     * Request body: most of it is filled in the constructor, isDeduction and totalMoney by
     * pricing, and userTel on submit.
     */
    private SubmitCouponOrderBean submitBean;
    /**
     * Set only when a submit response arrives; cancelOrder() and notifyPaySuccess() read it, so
     * they may only run after that.
     */
    private SubmitCouponOrderSuccessBean submitResult;
    /**
     * Set by integralRuleListener; showPayInfo() divides by its score, so pricing cannot run
     * before it arrives.
     */
    private IntegralRuleBean integralRule;
    private int userId;

    /**
     * Discounted unit price times quantity, truncated to cents; this is the amount sent for
     * deduction calculation.
     */
    private BigDecimal payMoney;//支付金额
    /**
     * Cash the user actually pays, set in showPayInfo() and read again by the pay type clicks.
     */
    private BigDecimal needPayMoney;
    /**
     * Points the server reports as deductible; zero for activity orders.
     */
    private BigDecimal needPayScore;
    private int payType = 1;//1.微信支付.2.支付宝支付

    /**
     * Picks how prices are computed in refreshPrice() and is passed to the view to hide the
     * discount layout.
     */
    private int activityFlag = 0;//标记是否参加了活动 0.未参与 1.参与了

    private IWXAPI wxApi;

    public CouponOrderPayPresenter(Context context, AppCompatActivity activity, ConfirmCouponOrderBean confirmOrder, CouponOrderView view) {
        super(context);
        this.view = view;
        this.confirmOrder = confirmOrder;
        this.activity = activity;
        // The user id stored at login is sent with each deduction calculation.
        userId = spUtil.getInt("user_id");
        this.view.setPresenter(this);

        if (orderRepository == null) {
            orderRepository = new CouponOrderRequest(context);
        }

        submitBean = new SubmitCouponOrderBean();
        submitBean.setCommodityId(confirmOrder.getCommodityId());//兑换商品ID
        submitBean.setMerchantAddress(confirmOrder.getMerchantAddress());//商家地址
        submitBean.setMerchantId(confirmOrder.getMerchantId());//商家ID
        submitBean.setQuantity(confirmOrder.getQuantity());//商品数量
        submitBean.setSource("1");//用户来源
        submitBean.setMerchantName(confirmOrder.getMerchantName());//商家名称
        submitBean.setType(confirmOrder.getType());//兑换商品类型
        submitBean.setActivityId(confirmOrder.getActivityId());//活动Id
        submitBean.setActivityMrId(confirmOrder.getActivityMrId());
        // Any non-null activity id marks the order as an activity order, which disables points
        // deduction.
        if (confirmOrder.getActivityId() != null) {
            activityFlag = 1;
        }
        submitBean.setMerchantName(confirmOrder.getMerchantName());

        // The handle is created with the same app id string that wxPayListener later puts into
        // each PayReq.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * When prices is null, the earlier needPayMoney and needPayScore are reused, so they must
     * already hold values from a previous call.
     */
    private void showPayInfo(Map<String, BigDecimal> prices) {//显示支付金额
        if (prices != null) {
            needPayMoney = prices.get("moneyNeedPay");
            needPayScore = prices.get("scoreNeedPay");

            // A nonzero point amount means deduction is possible, so the checkbox is shown and its
            // state decides the cash amount.
            if (needPayScore.compareTo(BigDecimal.valueOf(0)) != 0) {//不为0说明用户可以用积分抵扣
                view.setUseIntegralVisible(true);
                // When points are not used, their money value, to the cent, is added back onto the
                // cash amount.
                if (!view.isUseIntegralChecked()) {//未选择使用积分时，把抵扣的积分换算成钱
                    // For example, 150 points at a rule score of 100 gives 150 / 100 = 1.50,
                    // stripped to 1.5, so a cash amount of 8.5 becomes 10.
                    needPayMoney = needPayMoney.add(needPayScore.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
                }
                // The server learns whether points are spent from this flag, which always mirrors
                // the checkbox at pricing time.
                submitBean.setIsDeduction(view.isUseIntegralChecked() ? "1" : "0");

            } else {
                view.setUseIntegralVisible(false);
                submitBean.setIsDeduction("0");
            }

        }

        // Built even when no points apply, for example "可使用0积分，抵扣0元"; a rule score of zero would
        // make the division throw ArithmeticException.
        view.showIntegralRule("可使用" + needPayScore + "积分，抵扣" + needPayScore.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "元");

        view.showExchangePay(0, needPayMoney.doubleValue());
        // Kept as a decimal string; submitOrderListener parses it again to decide whether online
        // payment is needed.
        submitBean.setTotalMoney(needPayMoney.toString());

        double readyPay = needPayMoney.doubleValue();
        // A zero cash amount hides the pay type choices and leaves a plain "提交订单" label.
        view.setPayTypesVisible(readyPay != 0);
        if (readyPay != 0) {//需要支付的金额不等于0的情况下才显示
            String moneyStr = PriceFormatter.INSTANCE.formatPrice(readyPay);
            String payTypeStr = payType == 1 ? "微信" : "支付宝";
            view.showSubmitText("提交订单" + payTypeStr + "支付" + moneyStr + "元");
            view.setPayTypeClickable(payType);
        } else {
            view.showSubmitText("提交订单");
        }
    }

    private void refreshPrice() {//刷新用户可能支付的钱(如果没有参与活动主要考虑是否使用积分抵扣)
        BigDecimal money;
        BigDecimal needPayScore = new BigDecimal(0);
        // Full exchange price for display, truncated to cents: for example, 3.999 × 2 = 7.998
        // becomes 7.99.
        money = BigDecimal.valueOf(confirmOrder.getExchangePrice()).multiply(BigDecimal.valueOf(confirmOrder.getQuantity()))
                .setScale(2, BigDecimal.ROUND_DOWN);//兑换价
        // The same truncation is applied to the discounted price; this value drives all later
        // payment amounts.
        payMoney = BigDecimal.valueOf(confirmOrder.getDiscountExchangePrice()).multiply(BigDecimal.valueOf(confirmOrder.getQuantity()))
                .setScale(2, BigDecimal.ROUND_DOWN);//折扣兑换价

        StringBuilder stringBuilder = new StringBuilder();
        if (needPayScore.compareTo(BigDecimal.valueOf(0)) != 0) {
            String score = needPayScore.doubleValue() == (int) needPayScore.doubleValue() ? (String.valueOf((int) needPayScore.doubleValue())) : String.valueOf(needPayScore.doubleValue());
            stringBuilder.append(score).append(" 积分");

            if (money.compareTo(BigDecimal.valueOf(0)) != 0) {
                stringBuilder.append(" + ").append(PriceFormatter.INSTANCE.formatPrice(money.doubleValue())).append(" 元");
            }
        } else {
            // A zero price still prints "0 元" rather than an empty label.
            if (money.compareTo(BigDecimal.valueOf(0)) == 0) {
                stringBuilder.append("0 元");
            } else {
                stringBuilder.append(PriceFormatter.INSTANCE.formatPrice(money.doubleValue()))
                        .append(" 元");
            }
        }
        view.showGoodsMoney(stringBuilder.toString());

        String pay = PriceFormatter.INSTANCE.formatPrice(payMoney.doubleValue());
        view.showDiscountMoney(pay + " 元");

        // Non-activity orders wait for the server's split, which reaches payMoneyListener and then
        // showPayInfo(). Activity orders are priced locally with zero points, so the deduction
        // checkbox is hidden and isDeduction becomes "0".
        if (activityFlag == 0) {
            orderRepository.calculateAfterDeduct(payMoneyListener, payMoney, userId, "sc");
        } else {
            Map<String, BigDecimal> prices = new HashMap<>();
            prices.put("moneyNeedPay", payMoney);
            prices.put("scoreNeedPay", BigDecimal.valueOf(0));
            showPayInfo(prices);
        }
    }

    /**
     * Tells the server the submitted order's payment failed, identified by its order number.
     */
    public void cancelOrder() {
        orderRepository.reportPayFailure(submitResult.getOrderNo());
    }

    /**
     * Called for zero-total orders and after an Alipay "9000" result. It posts the bought
     * commodity id on the default EventBus for subscribers, then shows the success screen.
     */
    public void notifyPaySuccess() {
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(submitBean.getCommodityId()));
        EventBus.getDefault().post(new EventBusBuyGoodsSuccessBean(ids));
        view.showSubmitSuccess(submitResult, submitBean.getType());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the use-points checkbox is handled. Re-running refreshPrice() repeats the server
        // calculation, and showPayInfo() then reads the new checkbox state.
        if (buttonView.getId() == R.id.select_use_integral) {
            submitBean.setIsDeduction(isChecked ? "1" : "0");
            refreshPrice();
        }
    }

    @Override
    public void onClick(View v) {
        String priceStr = "";
        double priceDouble = 0;
        switch (v.getId()) {
            case R.id.submit_button:
                // A blank phone and a malformed phone get different messages; only a valid number
                // is stored and triggers the submit request.
                String phone = view.getPhoneNumber();
                if (PriceFormatter2.isBlank(phone)) {
                    view.onMessage("请输入手机号");
                } else if (PhoneUtils.isPhoneNumber(phone)) {
                    submitBean.setUserTel(phone);
                    orderRepository.submitCouponOrder(submitOrderListener, submitBean);
                } else {
                    view.onMessage("请输入正确的手机号");
                }
                break;

            case R.id.use_we_chat_pay:
                // Ignored unless Alipay is currently selected, so repeated taps on the active
                // choice do nothing.
                if (payType != 2) {
                    return;
                }
                payType = 1;
                view.setPayTypeClickable(1);
                view.setWeChatPayChecked(true);
                view.setZfbPayChecked(false);

                priceDouble = needPayMoney.doubleValue();
                // Whole amounts lose their decimal part: 12.0 prints as "12", while 12.5 prints as
                // "12.5".
                priceStr = ((priceDouble == (int) priceDouble) ? String.valueOf((int) priceDouble) : String.valueOf(priceDouble));

                // The pay type still switches, but with nothing to pay the submit label is left
                // unchanged.
                if (priceDouble == 0) {
                    return;
                }

                view.showSubmitText("提交订单" + "微信支付" + priceStr + "元");
                break;

            case R.id.use_zfb_pay:
                // Mirrors the WeChat case: it only acts when WeChat is the current choice.
                if (payType != 1) {
                    return;
                }
                payType = 2;
                view.setPayTypeClickable(2);
                view.setWeChatPayChecked(false);
                view.setZfbPayChecked(true);

                priceDouble = needPayMoney.doubleValue();
                priceStr = ((priceDouble == (int) priceDouble) ? String.valueOf((int) priceDouble) : String.valueOf(priceDouble));

                if (priceDouble == 0) {
                    return;
                }

                view.showSubmitText("提交订单" + "支付宝支付" + priceStr + "元");
                break;
        }
    }

    @Override
    public void start() {
        // Pricing waits on this rule request; no prices are shown until its listener fires.
        orderRepository.getIntegralRule(integralRuleListener);
        view.hideDiscountLayout(activityFlag);
    }

    /**
     * The rule is stored even when null, but a null rule leaves the page unpriced and the confirm
     * view unset.
     */
    private HttpOnNextListener<IntegralRuleBean> integralRuleListener = new HttpOnNextListener<IntegralRuleBean>() {
        @Override
        public void onNext(IntegralRuleBean ruleBean) {
            integralRule = ruleBean;
            if (ruleBean != null) {
                refreshPrice();
                // The trailing 1 is passed to the view together with the order and the rule.
                view.showConfirmOrder(confirmOrder, ruleBean, 1);//初始化积分兑换规则界面
            }
        }
    };

    private HttpOnNextListener<Map<String, BigDecimal>> payMoneyListener = new HttpOnNextListener<Map<String, BigDecimal>>() {
        @Override
        public void onNext(Map<String, BigDecimal> result) {
            showPayInfo(result);
        }
    };

    private HttpOnNextListener<SubmitCouponOrderSuccessBean> submitOrderListener = new HttpOnNextListener<SubmitCouponOrderSuccessBean>() {
        @Override
        public void onNext(SubmitCouponOrderSuccessBean result) {
            if (result != null) {
                submitResult = result;
                // For example, a total of "0" or "0.00" skips payment and goes straight to
                // success; any positive amount is paid with the chosen method, using the same
                // amount string.
                if (Double.parseDouble(submitBean.getTotalMoney()) > 0) {//判断订单金额是否为0,大于0说明需要走微信/支付宝付款
                    if (payType == 1) {
                        orderRepository.payWechat(wxPayListener, result.getOrderNo(), submitBean.getTotalMoney());
                    } else {
                        orderRepository.payAlipay(zfbPayListener, result.getOrderNo(), submitBean.getTotalMoney());
                    }
                } else {
                    notifyPaySuccess();
                }
            }
        }
    };

    private HttpOnNextListener<WXPaySuccessBean> wxPayListener = new HttpOnNextListener<WXPaySuccessBean>() {
        @Override
        public void onNext(WXPaySuccessBean result) {
            // Builds the WeChat request from the server's prepay fields; the fixed package value
            // "Sign=WXPay" is the value the WeChat SDK expects.
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WECHAT_APP_ID";
            payReq.partnerId = result.getPartnerid();
            payReq.prepayId = result.getPrepayid();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = result.getNoncestr();
            payReq.timeStamp = result.getTimestamp();
            payReq.sign = result.getSign();
            wxApi.sendReq(payReq);
        }
    };

    private HttpOnNextListener<ZFBPaySuccessBean> zfbPayListener = new HttpOnNextListener<ZFBPaySuccessBean>() {
        @Override
        public void onNext(ZFBPaySuccessBean result) {
            if (result != null) {
                // A missing or empty order string leaves nothing to pay with, so the user gets a
                // server error message instead.
                if (result.getPayPath() == null || "".equals(result.getPayPath())) {
                    view.onMessage("服务器错误，请稍后再试。");
                    return;
                }
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
                // result is sent to payHandler rather than touching the view from that thread.
                Runnable payRunnable = new Runnable() {//支付宝支付
                    @Override
                    public void run() {
                        // PayTask needs the Activity to show the Alipay screens.
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> resultMap = alipay.payV2(result.getPayPath(), true);
                        resultMap.toString();

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = resultMap;
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as paid; any other status, including a cancelled
                    // payment, shows the failure message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        notifyPaySuccess();
                    } else {
                        view.onMessage("支付失败，请重试。");
                    }
                    break;
            }
        }
    };
}
