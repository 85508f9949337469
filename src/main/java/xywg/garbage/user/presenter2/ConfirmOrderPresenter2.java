/*
 * Drives a checkout screen: it builds one order from the given store lists, works out goods,
 * discount, delivery-fee and payable amounts, submits the order and starts WeChat or Alipay
 * payment. start() fires three requests: default address, delivery times and the points rule. When
 * the rule arrives, refreshTotal sums each store and either asks the server to split the amount
 * into money and points, or, when an activity is present, passes the discounted total straight to
 * updatePayInfo. updatePayInfo sets payMoney and the order's total money, which submit and both
 * payment requests read later. After submit, the order-number callback picks a channel by payType,
 * and Alipay results come back through payHandler to onPayResult.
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
import xywg.garbage.user.contract.CheckoutView;
import xywg.garbage.user.contract.IConfirmOrderPresenter;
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
import xywg.garbage.user.util.PriceFormatter;

public class ConfirmOrderPresenter2 extends BasePresenter implements
        IConfirmOrderPresenter, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CheckoutView view;
    private SubmitOrderRequest orderModel;
    private ConfirmOrderBean confirmOrder;
    /**
     * -1 means no address is chosen, and submit refuses until setAddress or addressListener stores
     * a real id.
     */
    private int addressId = -1;
    private IWXAPI wxApi;
    private String orderNo;
    /**
     * 1 selects WeChat and 2 selects Alipay; the two pay-button cases in onClick swap between
     * them.
     */
    private int payType = 1;
    private IntegralRuleBean integralRule;

    /**
     * Null until the first updatePayInfo runs, which is why submit checks it before sending the
     * order.
     */
    private BigDecimal payMoney;
    private BigDecimal scoreNeedPay;
    private BigDecimal discountedTotal;
    private AppCompatActivity activity;
    private int userId;
    /**
     * Becomes 1 when any store carries an activity id; refreshTotal then skips the server
     * deduction call, and start passes the flag to the view.
     */
    private int hasActivity = 0;

    public ConfirmOrderPresenter2(Context context, AppCompatActivity activity, List<SaveStoreBean> list, CheckoutView view) {
        super(context);
        this.view = view;
        this.activity = activity;
        userId = spUtil.getInt("user_id");
        view.setPresenter(this);
        //提交订单
        if (orderModel == null) {
            orderModel = new SubmitOrderRequest(context);
        }

        confirmOrder = new ConfirmOrderBean();

        // Each store's method comes from its first product, so every product list must be
        // non-empty; a method of 0 becomes 1.
        int method = 0;
        for (SaveStoreBean se : list) {

            method = se.getProductList().get(0).getDeliveryMethod();

            if (method == 0) {
                method = 1;
            }
            se.setMethod(method);
            // Type and activity ids are overwritten on each pass, so the order keeps the last
            // store's values.
            confirmOrder.setType(se.getType());
            confirmOrder.setActivityId(se.getActivityId());
            confirmOrder.setActivityMrId(se.getActivityMrId());
            if (se.getActivityId() != null) {
                hasActivity = 1;
            }
        }
        confirmOrder.setSource("1");
        confirmOrder.setList(list);

        // 查找首个类型为"1"的店铺，结果未使用
        for (SaveStoreBean ss : list) {
            if ("1".equals(ss.getType())) {
                break;
            }
        }

        // Created once here; wxPayListener sends every WeChat pay request through this instance.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * 保留两位小数，多余位直接舍去
     */
    private BigDecimal roundMoney(BigDecimal val) {
        // Cuts instead of rounding, e.g. 12.349 becomes 12.34 and 0.999 becomes 0.99.
        return val.setScale(2, BigDecimal.ROUND_DOWN);
    }

    /**
     * 配送时间选择
     */
    private HttpOnNextListener<BaseListBean<TimeBean>> timeListener = new HttpOnNextListener<BaseListBean<TimeBean>>() {
        @Override
        public void onNext(BaseListBean<TimeBean> list) {
            // Passes the order's stores, the fetched time slots and the order type together, so
            // the view can offer slots per store.
            view.showDeliveryOptions(confirmOrder.getList(), list.getList(), confirmOrder.getType());
        }
    };


    /**
     * 获取平台积分兑换规则数据回调
     */
    private HttpOnNextListener<IntegralRuleBean> integralRuleListener =
            new HttpOnNextListener<IntegralRuleBean>() {
                @Override
                public void onNext(IntegralRuleBean bean) {
                    // The rule must be stored before refreshTotal, because updatePayInfo divides
                    // by its score; this is the first point where totals are computed.
                    integralRule = bean;
                    refreshTotal();
                }
            };

    /**
     * 支付金额与积分的运算结果
     */
    private HttpOnNextListener<Map<String, BigDecimal>> deductionListener =
            new HttpOnNextListener<Map<String, BigDecimal>>() {
                @Override
                public void onNext(Map<String, BigDecimal> data) {
                    updatePayInfo(data);
                }
            };

    /**
     * 接口回调(请求订单号)
     */
    private HttpOnNextListener<ConfirmOrderSuccessBean> confirmOrderListener =
            new HttpOnNextListener<ConfirmOrderSuccessBean>() {
                @Override
                public void onNext(ConfirmOrderSuccessBean bean) {
                    if (bean != null) {
                        // Kept so that onPayResult can report a failed payment for this order.
                        orderNo = bean.getOrderNo();
                        // The amount sent to either channel is the total-money string that
                        // updatePayInfo set from payMoney.
                        if (payMoney.compareTo(BigDecimal.valueOf(0)) > 0) {
                            if (payType == 1) {
                                //请求调取微信支付
                                orderModel.payWechat(wxPayListener, bean.getOrderNo(), confirmOrder.getTotalMoney());
                            } else {
                                orderModel.payAlipay(zfbPayListener, bean.getOrderNo(), confirmOrder.getTotalMoney());
                            }
                        } else {
                            // Nothing is owed, so no payment channel is opened and the success
                            // flow runs at once.
                            onPaySuccess();
                        }
                    }
                }
            };

    /**
     * 接口回调(请求微信支付)
     */
    private HttpOnNextListener<WXPaySuccessBean> wxPayListener =
            new HttpOnNextListener<WXPaySuccessBean>() {
                @Override
                public void onNext(WXPaySuccessBean e) {

                    // Fields come from the server's signed response; packageValue is the fixed
                    // value the WeChat SDK expects for app pay, and the outcome does not return
                    // through this listener.
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = e.getPartnerid();
                    request.prepayId = e.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = e.getNoncestr();
                    request.timeStamp = e.getTimestamp();
                    request.sign = e.getSign();
                    wxApi.sendReq(request);

                }
            };

    private HttpOnNextListener<ZFBPaySuccessBean> zfbPayListener =
            new HttpOnNextListener<ZFBPaySuccessBean>() {
                @Override
                public void onNext(final ZFBPaySuccessBean e) {
                    if (e != null) {
                        // A null or empty pay path shows a server-error message instead of opening
                        // Alipay.
                        if (e.getPayPath() != null && !"".equals(e.getPayPath())) {

                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(activity);
                                    // 调用支付接口，获取支付结果
                                    String orderInfo = e.getPayPath();
                                    // payV2 blocks until the user finishes in Alipay, which is why
                                    // it runs on the worker thread started below.
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    result.toString();
                                    // what = 1 tags the Alipay result; payHandler ignores every
                                    // other code.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中调用支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            view.onMessage("服务器错误，请稍后再试。");
                        }
                    }
                }
            };

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                onPayResult(TextUtils.equals(resultStatus, "9000"));
            }
        }
    };

    /**
     * 更新支付信息
     */
    private void updatePayInfo(Map<String, BigDecimal> data) {
        // moneyNeedPay is the cash part and scoreNeedPay the points part of the server's split;
        // the activity branch of refreshTotal supplies zero points.
        if (data != null) {
            payMoney = data.get("moneyNeedPay");
            scoreNeedPay = data.get("scoreNeedPay");
            if (scoreNeedPay.compareTo(BigDecimal.valueOf(0)) != 0) {
                view.setUseIntegralVisible(true);
                if (!view.isUseIntegralChecked()) {
                    // With points unchecked, their cash value is added back, e.g. moneyNeedPay 20,
                    // scoreNeedPay 300 and a rule score of 100 give 23.
                    payMoney = payMoney.add(new BigDecimal(scoreNeedPay.intValue() /
                            integralRule.getScore()));
                }
                // The deduction flag follows the checkbox, so the submitted order matches the
                // amount shown.
                confirmOrder.setIsDeduction(view.isUseIntegralChecked() ? "1" : "0");
            } else {
                view.setUseIntegralVisible(false);
                confirmOrder.setIsDeduction("0");
            }
        }
        // Uses the same points-to-money division as above, so scoreNeedPay and integralRule must
        // both be set by now.
        view.showIntegralRule("可使用" + scoreNeedPay + "积分，抵扣" + scoreNeedPay.intValue() /
                integralRule.getScore() + "元");
        view.showExchangePay(0.0,
                payMoney.doubleValue());
        // This string is the amount the WeChat and Alipay requests later send.
        confirmOrder.setTotalMoney(payMoney.toString());
        double firstMoney = payMoney.doubleValue();
        boolean isZero = firstMoney == 0;
        // A zero amount hides the pay choices and the submit text shows no channel or price.
        view.setPayTypesVisible(!isZero);
        if (!isZero) {
            String val = PriceFormatter.INSTANCE.formatPrice(firstMoney);
            String payType = this.payType == 1 ? "微信" : "支付宝";
            view.showSubmitText("提交订单" + payType + "支付" + val + "元");
            view.setPayTypeClickable(this.payType);
        } else {
            view.showSubmitText("提交订单");
        }
    }

    /**
     * Sums prices, discounted prices, points and delivery fees over all stores, shows them, then
     * routes the payable amount to updatePayInfo, directly or through the server.
     */
    private void refreshTotal() {
        //商品原价总计
        BigDecimal total = new BigDecimal(0);
        //商品优惠价之总计
        BigDecimal disCountMoney = new BigDecimal(0);
        //商品原价
        BigDecimal goodsOriginalPrice;
        //商户商品优惠总价
        BigDecimal menPrepareDiscount;
        //积分
        BigDecimal score;
        //商品积分合计
        BigDecimal goodsScoreSum = new BigDecimal(0);
        //商品 配送费用
        BigDecimal smallPrice = new BigDecimal(0);
        for (SaveStoreBean se : confirmOrder.getList()) {
            goodsOriginalPrice = se.getAllGoodsPrice();
            menPrepareDiscount = se.getAllGoodsPriceDiscounted();
            score = se.getAllGoodsScore();

            //如果尚未计算过 则逐个商品计算
            if (goodsOriginalPrice == null || score == null || menPrepareDiscount == null) {
                goodsOriginalPrice = new BigDecimal(0);
                score = new BigDecimal(0);
                menPrepareDiscount = new BigDecimal(0);
                for (SaveGoodsBean ss : se.getProductList()) {
                    //原价
                    BigDecimal sum = BigDecimal.valueOf(ss.getExchangePrice());
                    BigDecimal num = BigDecimal.valueOf(ss.getQuantity());
                    //积分
                    BigDecimal goodsScoreOne = BigDecimal.valueOf(ss.getExchangeScore());
                    score = score.add(goodsScoreOne.multiply(num));
                    goodsOriginalPrice = goodsOriginalPrice.add(sum.multiply(num));

                    score = roundMoney(score);
                    goodsOriginalPrice = roundMoney(goodsOriginalPrice);

                    BigDecimal preparDiscount = BigDecimal.valueOf(ss.getDiscountedExchangePrice());
                    menPrepareDiscount = menPrepareDiscount.add(preparDiscount.multiply(num));

                    menPrepareDiscount = roundMoney(menPrepareDiscount);
                }
                se.setAllGoodsPrice(goodsOriginalPrice);

                se.setAllGoodsPriceDiscounted(menPrepareDiscount);

                se.setAllGoodsScore(score);

            }

            total = total.add(goodsOriginalPrice);
            total = roundMoney(total);

            disCountMoney = disCountMoney.add(menPrepareDiscount);
            disCountMoney = roundMoney(disCountMoney);

            goodsScoreSum = goodsScoreSum.add(score);
            goodsScoreSum = roundMoney(goodsScoreSum);

            //商家配送费用 商城配送且没有超过免运费金额
            boolean isExpensive = se.getMethod() == 3
                    && (goodsOriginalPrice.compareTo(BigDecimal.valueOf(se.getMoneyFree())) < 0);

            if (isExpensive) {
                smallPrice = smallPrice.add(BigDecimal.valueOf(se.getExpressMoney()));
            }

        }

        //顶部显示的商品原价总计
        StringBuilder tempstr = new StringBuilder();

        if (BigDecimal.ZERO.compareTo(BigDecimal.valueOf(0)) != 0) {
            double dou;
            int in;

            //不用浪费的小数位 ( 有多少显示多少 )
            dou = BigDecimal.ZERO.doubleValue();
            in = (int) dou;

            tempstr.append(dou != in ? String.valueOf(dou) :
                    String.valueOf(in));
            tempstr.append(" 积分");
            if (total.compareTo(BigDecimal.valueOf(0)) != 0) {
                tempstr.append(" + ");
                //不用浪费的小数位 ( 有多少显示多少 )
                dou = total.doubleValue();
                in = (int) dou;

                tempstr.append(dou != in ? String.valueOf(dou) :
                        String.valueOf(in));
                tempstr.append(" 元");
            }
        } else {
            // A zero total prints "0 元"; otherwise whole amounts drop the decimals, e.g. 12.0
            // prints "12 元" and 12.5 prints "12.5 元".
            if (total.compareTo(BigDecimal.valueOf(0)) == 0) {
                tempstr.append("0 元");
            } else {
                double dou = total.doubleValue();

                //不用浪费的小数位 ( 有多少显示多少 )
                int in = (int) dou;
                tempstr.append(dou != in ? String.valueOf(dou) :
                        String.valueOf(in));
                tempstr.append(" 元");
            }
        }

        view.showGoodsMoney(tempstr.toString());

        //商品优惠价总计
        //不用浪费的小数位 ( 有多少显示多少 )
        double dou = disCountMoney.doubleValue();
        int in = (int) dou;
        tempstr = new StringBuilder();
        tempstr.append(dou != in ? String.valueOf(dou) : String.valueOf(in));
        tempstr.append(" 元");
        view.showDiscountMoney(tempstr.toString());

        // The delivery fee joins the discounted amount, e.g. 20.00 plus 5 gives a payable base of
        // 25.00.
        disCountMoney = disCountMoney.add(smallPrice);
        //优惠价总计加配送费用
        discountedTotal = disCountMoney;

        if (hasActivity == 0) {
            // The server splits the amount into money and points for this user; its reply reaches
            // updatePayInfo through deductionListener.
            orderModel.calculateAfterDeduct(deductionListener, disCountMoney, userId, "sc");
        } else {
            //处理 付款的 价格 在payMoney=显示 实际需要支付的总价 scoreNeedPay=需要兑换成积分的总额
            Map<String, BigDecimal> data = new HashMap<>();
            // With an activity no points are used, so the whole discounted total is charged in
            // money.
            data.put("moneyNeedPay", discountedTotal);
            data.put("scoreNeedPay", BigDecimal.valueOf(0));
            updatePayInfo(data);
        }
        view.showFreight(smallPrice.doubleValue());
    }

    /**
     * 检查是否选择了配送时间
     *
     * @return 选择了返回true，没有选择返回false
     */
    private boolean checkDelivery() {
        // Only method-3 stores need both a date and a period; the first store missing either stops
        // the check with a message naming that merchant.
        for (SaveStoreBean ele : confirmOrder.getList()) {
            if (ele.getMethod() == 3) {
                if (ele.getTimePlan() == null || "".equals(ele.getTimePlan())
                        || ele.getTimePlanPeriod() == null ||
                        "".equals(ele.getTimePlanPeriod())) {
                    view.onMessage("请选择" + ele.getMerchantName() + "的配送时间");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 设置商家配送时间
     */
    public void setMerchantTimePlan(int merchantId, String timePlan, String timePlanPeriod) {
        // Every store with the merchant id gets the times; totals are not recomputed because time
        // does not change any price.
        for (SaveStoreBean ele : confirmOrder.getList()) {
            if (ele.getMerchantId() == merchantId) {
                ele.setTimePlan(timePlan);
                ele.setTimePlanPeriod(timePlanPeriod);
            }
        }
    }

    /**
     * 设置配送地址
     */
    public void setAddress(AddressBean entity) {
        // Only an address with a village name is applied, but the view is updated in every case,
        // including null.
        if (entity != null && entity.getVillageName() != null) {
            addressId = entity.getId();
            confirmOrder.setUserName(entity.getUserName());
            confirmOrder.setUserTel(entity.getUserTel());
            confirmOrder.setVillageName(entity.getVillageName());
            confirmOrder.setAddress(entity.getAddress());
            confirmOrder.setProvince(entity.getProvince());
            confirmOrder.setProvinceName(entity.getProvinceName());
        }
        view.showAddress(entity);
    }

    /**
     * 支付成功处理
     */
    private void onPaySuccess() {
        List<Integer> list = new ArrayList<>();

        // Collects every product's commodity id across all stores for the purchase event.
        for (SaveStoreBean ss : confirmOrder.getList()) {
            for (SaveGoodsBean e : ss.getProductList()) {
                list.add(e.getCommodityId());
            }
        }
        //发送购买成功事件
        EventBus.getDefault().post(new EventBusBuyGoodsSuccessBean(list));

        // The success page is chosen by the order type, and the cart view is given the bought
        // stores to refresh.
        view.openApplyOrReserveSuccess(confirmOrder.getType());
        view.postRefreshCart(confirmOrder.getList());
    }

    public void onPayResult(boolean result) {
        if (result) {
            onPaySuccess();
        } else {
            view.onMessage("支付失败，请重试。");
            // Uses the order number stored by confirmOrderListener.
            orderModel.reportPayFailure(orderNo);
        }
    }

    /**
     * 选择配送方式
     *
     * @param merchantId 商家id
     * @param method     配送方式
     */
    public void setMerchantDeliveryMethod(int merchantId, int method) {
        for (SaveStoreBean ele : confirmOrder.getList()) {
            if (ele.getMerchantId() == merchantId) {
                ele.setMethod(method);
                // Choosing method 1 drops any chosen time plan for that store.
                if (method == 1) {
                    ele.setTimePlan(null);
                    ele.setTimePlanPeriod(null);
                }

                // Recomputed per matching store because the delivery fee depends on the method.
                refreshTotal();

            }
        }
    }

    public void resetAddress() {
        view.showAddress(null);
        // Back to -1, so submit asks for an address again.
        addressId = -1;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if (viewId == R.id.select_use_integral) {
            // Flips the deduction flag, then refreshTotal recomputes, and updatePayInfo reads the
            // checkbox to decide whether points cash is added back.
            confirmOrder.setIsDeduction(isChecked ? "1" : "0");
            refreshTotal();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        String val, payName;
        switch (viewId) {
            //地址
            case R.id.address_layout:
                view.navigateToAddressList(addressId);
                break;
            //提交订单
            case R.id.submit_button:
                // Checks run in order: an address, a province name, computed totals and delivery
                // times; a null payMoney makes submit do nothing.
                if (addressId == -1) {
                    view.onMessage("请添加收货地址");
                } else {
                    if (confirmOrder.getProvinceName() == null || "".equals(confirmOrder.getProvinceName())) {
                        view.onMessage("请完善收货地址");
                    } else {
                        if (payMoney != null && checkDelivery()) {
                            orderModel.submitOrder(confirmOrderListener, confirmOrder);
                        }
                    }
                }
                break;
            case R.id.use_we_chat_pay:
                // Only acts when Alipay was selected, so a second tap changes nothing.
                if (payType == 2) {
                    payType = 1;
                    view.setPayTypeClickable(1);
                    view.setWeChatPayChecked(true);
                    view.setZfbPayChecked(false);
                    double firstMoney = payMoney.doubleValue();
                    int secondMoney = (int) firstMoney;

                    boolean isZero = firstMoney == 0;
                    if (!isZero) {
                        // Whole amounts drop the decimals, e.g. 23.0 shows "23" and 23.5 shows
                        // "23.5".
                        val = secondMoney == firstMoney ? String.valueOf(secondMoney) :
                                String.valueOf(firstMoney);

                        payName = "微信支付";
                        view.showSubmitText("提交订单" + payName + val + "元");
                    }
                }
                break;
            case R.id.use_zfb_pay:
                // Mirror of the WeChat case; it acts only when WeChat was selected.
                if (payType == 1) {
                    payType = 2;
                    view.setPayTypeClickable(2);
                    view.setWeChatPayChecked(false);
                    view.setZfbPayChecked(true);

                    double firstMoney = payMoney.doubleValue();
                    int secondMoney = (int) firstMoney;
                    boolean isZero = firstMoney == 0;
                    if (!isZero) {
                        val = secondMoney == firstMoney ? String.valueOf(secondMoney) :
                                String.valueOf(firstMoney);
                        payName = "支付宝支付";
                        view.showSubmitText("提交订单" + payName + val + "元");
                    }
                }
                break;
        }
    }

    @Override
    public void start() {
        // The three requests are independent and may answer in any order; totals wait only for the
        // points rule.
        orderModel.getDefaultAddress(addressListener);
        //获取配送时间
        orderModel.getRequestTime(timeListener, "SPPS");
        //获取平台积分兑换规则
        orderModel.getIntegralRule(integralRuleListener);
        //传递活动标记
        view.hideDiscountLayout(hasActivity);
    }

    private HttpOnNextListener<AddressBean> addressListener =
            new HttpOnNextListener<AddressBean>() {
                @Override
                public void onNext(AddressBean entity) {
                    // Same rule as setAddress: only an address with a village name fills the
                    // order, while the view always gets the entity.
                    if (entity != null && entity.getVillageName() != null) {
                        addressId = entity.getId();
                        confirmOrder.setUserName(entity.getUserName());
                        confirmOrder.setUserTel(entity.getUserTel());
                        confirmOrder.setVillageName(entity.getVillageName());
                        confirmOrder.setAddress(entity.getAddress());
                        confirmOrder.setProvinceName(entity.getProvinceName());
                        confirmOrder.setProvince(entity.getProvince());
                    }
                    view.showAddress(entity);
                }
            };
}
