/*
 * Drives the order confirmation screen: it takes the store groups being bought, loads the default
 * address, delivery time slots and points rule, and prices, submits and pays for the order. The
 * points rule reply triggers calculatePrice. That method totals goods and freight per store and
 * asks the server how much cash and how many points are owed. payAmountListener then fills
 * moneyNeedPay and scoreNeedPay and updates the submit text. Submitting creates the order, and
 * confirmOrderListener either starts a WeChat or Alipay payment for a positive amount or goes
 * straight to notifyOrderPaid, while Alipay runs on a worker thread and reports back through
 * payHandler into onPayResult.
 */
package xywg.garbage.user.exchange;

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
import java.util.List;
import java.util.Map;

import xywg.garbage.user.R;
import xywg.garbage.user.request.SubmitOrderRequest;
import xywg.garbage.user.presenter2.BasePresenter;
import xywg.garbage.user.util.PriceFormatter;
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
import xywg.garbage.user.supermarket.contract.ConfirmOrderView;
import xywg.garbage.user.supermarket.contract.PaymentBaseView;

/**
 * Serves as the presenter for ConfirmOrderView and also receives its clicks and the use-points
 * checkbox changes, so the view must route those events here for the flow to move on.
 */
public class ConfirmOrderPresenter extends BasePresenter
    implements PaymentBaseView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  private ConfirmOrderView view;
  private AppCompatActivity activity;
  private SubmitOrderRequest orderService;
  private IWXAPI wxApi;

  private ConfirmOrderBean orderBean;
  /**
   * -1 marks that no address is chosen; submit refuses while it stays -1, and clearAddress puts it
   * back there.
   */
  private int addressId = -1; //  收货地址Id
  /**
   * 1 selects WeChat and 2 Alipay; onClick only flips between these two, and confirmOrderListener
   * treats any value other than 1 as Alipay.
   */
  private int payType = 1;    //  支付方式
  private int userId;
  /**
   * Becomes 1 when any store carries an activity id, and is handed to hideDiscountLayout in start.
   */
  private int hasActivity = 0;
  /**
   * Set from the submit reply and sent with reportPayFailure when payment fails.
   */
  private String orderNo; //  待支付的订单号
  /**
   * Discounted goods sum plus freight, the base amount sent to calculateAfterDeduct.
   */
  private BigDecimal totalPrice;  //  支付总价
  /**
   * Its score is the divisor that turns points into cash in payAmountListener; it is set by
   * integralRuleListener, which also runs the first price calculation.
   */
  private IntegralRuleBean integralRule;
  /**
   * Both amounts are filled by payAmountListener. Submit waits for that server reply; a pay-option
   * click before it only changes the option.
   */
  private BigDecimal moneyNeedPay;
  private BigDecimal scoreNeedPay;

  private HttpOnNextListener<AddressBean> addressListener = new HttpOnNextListener<AddressBean>() {
    @Override
    public void onNext(AddressBean addressBean) {
      // Recipient fields and addressId change only when the address has a village name, yet the
      // view is always told to show the reply as received.
      if (addressBean != null && addressBean.getVillageName() != null) {
        addressId = addressBean.getId();

        orderBean.setUserName(addressBean.getUserName());
        orderBean.setUserTel(addressBean.getUserTel());
        orderBean.setVillageName(addressBean.getVillageName());
        orderBean.setAddress(addressBean.getAddress());
        orderBean.setProvinceName(addressBean.getProvinceName());
        orderBean.setProvince(addressBean.getProvince());
      }

      view.showAddress(addressBean);
    }
  };

  private HttpOnNextListener<BaseListBean<TimeBean>> timePlanListener
      = new HttpOnNextListener<BaseListBean<TimeBean>>() {
    @Override
    public void onNext(BaseListBean<TimeBean> baseListBean) {
      // The fetched slots are only shown beside the store list and not kept here; a chosen slot
      // comes back through setMerchantTimePlan.
      view.showConfirmList(orderBean.getList(), baseListBean.getList(), orderBean.getType());
    }
  };

  private HttpOnNextListener<IntegralRuleBean> integralRuleListener
      = new HttpOnNextListener<IntegralRuleBean>() {
    @Override
    public void onNext(IntegralRuleBean integralRuleBean) {
      integralRule = integralRuleBean;

      // Pricing waits for the rule because payAmountListener divides by its score.
      calculatePrice();
    }
  };

  private HttpOnNextListener<Map<String, BigDecimal>> payAmountListener = new HttpOnNextListener<Map<String, BigDecimal>>() {
    @Override
    public void onNext(Map<String, BigDecimal> map) {
      // 提交订单需要支付的积分和实际金额
      if (map != null) {
        moneyNeedPay = map.get("moneyNeedPay");
        scoreNeedPay = map.get("scoreNeedPay");

        // Any nonzero points amount shows the use-points option; a zero amount hides it and marks
        // the order as taking no deduction.
        if (scoreNeedPay.compareTo(BigDecimal.valueOf(0)) != 0) {
          view.setUseIntegralVisible(true);

          // With points unticked, their cash value is added back to the cent. For example, 250
          // points at a score of 100 add 2.5.
          if (!view.isUseIntegralChecked())//未勾选使用积分
          {
            moneyNeedPay = moneyNeedPay.add(scoreNeedPay.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
          }
          // The order carries "1" only when points are ticked, and this is the value the submitted
          // order sends.
          orderBean.setIsDeduction(view.isUseIntegralChecked() ? "1" : "0");

        } else {
          view.setUseIntegralVisible(false);
          orderBean.setIsDeduction("0");
        }
      }
      // The rule text is built from the points amount and that amount divided by the rule's score,
      // truncated down to two places.
      view.setIntegralRuleText("\u53ef\u4f7f\u7528" + scoreNeedPay + "\u79ef\u5206\uff0c\u62b5\u6263" + scoreNeedPay.divide(BigDecimal.valueOf(integralRule.getScore()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "\u5143");
      view.showTotalPrice(0, moneyNeedPay.doubleValue());
      // totalMoney is the amount later sent with the WeChat or Alipay payment request.
      orderBean.setTotalMoney(moneyNeedPay.toString());

      // A zero amount hides the payment options and leaves the submit text without a method or
      // price.
      boolean hasPrice = moneyNeedPay.doubleValue() != 0;
      view.showPayLayout(hasPrice);
      if (hasPrice) {
        String price = PriceFormatter.INSTANCE.formatPrice(moneyNeedPay.doubleValue());
        String payMethod = payType == 1 ? "微信" : "支付宝";
        view.setSubmitText("提交订单" + payMethod + "支付" + price + "元");

        view.updatePayOptions(payType);
      } else {
        view.setSubmitText("提交订单");
      }
    }
  };

  private HttpOnNextListener<ConfirmOrderSuccessBean> confirmOrderListener = new HttpOnNextListener<ConfirmOrderSuccessBean>() {

    @Override
    public void onNext(ConfirmOrderSuccessBean data) {
      if (data != null) {
        orderNo = data.getOrderNo();

        // Only a positive cash amount starts a payment; an order owing zero cash counts as paid at
        // once.
        if (moneyNeedPay.compareTo(BigDecimal.valueOf(0)) > 0) {
          if (payType == 1) {
            orderService.payWechat(wxPayListener, data.getOrderNo(), orderBean.getTotalMoney());
          } else {
            orderService.payAlipay(aliPayListener, data.getOrderNo(), orderBean.getTotalMoney());
          }
        } else {
          notifyOrderPaid();
        }
      }
    }

  };

  private HttpOnNextListener<WXPaySuccessBean> wxPayListener = new HttpOnNextListener<WXPaySuccessBean>() {
    @Override
    public void onNext(final WXPaySuccessBean data) {
      PayReq req = new PayReq();
      // Must match the app id given to createWXAPI in the constructor.
      req.appId = "YOUR_WECHAT_APP_ID";
      req.partnerId = data.getPartnerid();
      req.prepayId = data.getPrepayid();
      // Fixed package value the WeChat pay SDK expects for app payments.
      req.packageValue = "Sign=WXPay";
      req.nonceStr = data.getNoncestr();
      req.timeStamp = data.getTimestamp();
      req.sign = data.getSign();
      // Hands the request to WeChat; nothing in this listener waits for the outcome.
      wxApi.sendReq(req);
    }

  };

  private HttpOnNextListener<ZFBPaySuccessBean> aliPayListener = new HttpOnNextListener<ZFBPaySuccessBean>() {
    @Override
    public void onNext(final ZFBPaySuccessBean data) {
      if (data != null) {
        // A null or empty pay string reports a server error instead of opening Alipay.
        if (data.getPayPath() != null
            && !"".equals(data.getPayPath())) {
          Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
              String orderInfo = data.getPayPath();
              PayTask alipay = new PayTask(activity);
              // payV2 blocks until the user finishes in Alipay, and true asks it to show its
              // loading view; the result map is then posted to payHandler, created with the
              // presenter, so it is handled off the worker thread.
              Map<String, String> result = alipay.payV2(orderInfo, true);
              String payInfo = result.toString();
              Message msg = new Message();
              msg.what = 1;
              msg.obj = result;
              payHandler.sendMessage(msg);
            }
          };

          // 必须异步调用
          Thread payThread = new Thread(payRunnable);
          payThread.start();
        } else {
          view.onMessage("服务器错误，请稍后再试。");
        }
      }
    }
  };

  @SuppressLint({"HandlerLeak", "CheckResult"})
  private Handler payHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        @SuppressWarnings("unchecked")
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String memo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // Only status "9000" counts as success; every other status, including a cancelled payment,
        // goes down the failure path.
        onPayResult(TextUtils.equals(resultStatus, "9000"));
      }
    }
  };

  public ConfirmOrderPresenter(Context context, AppCompatActivity activity,
                               List<SaveStoreBean> list, ConfirmOrderView view) {
    super(context);
    this.view = view;
    this.activity = activity;
    userId = spUtil.getInt("user_id");

    view.setPresenter(this);
    if (orderService == null) { orderService = new SubmitOrderRequest(context); }

    orderBean = new ConfirmOrderBean();

    // Each store's delivery method starts from its first product's method, with 0 replaced by 1,
    // so every store needs at least one product. Type and activity ids are copied from each store
    // in turn, so the last store's values are the ones kept.
    for (SaveStoreBean storeBean : list){
      int method = storeBean.getProductList().get(0).getDeliveryMethod();
      if (method == 0) {
        method = 1;
      }
      storeBean.setMethod(method);
      orderBean.setType(storeBean.getType());
      orderBean.setActivityId(storeBean.getActivityId());
      orderBean.setActivityMrId(storeBean.getActivityMrId());
      if (storeBean.getActivityId() != null) {
        hasActivity = 1;
      }
    }

    orderBean.setSource("1");
    orderBean.setList(list);

    boolean ifShowTimePlan = false;
    for (SaveStoreBean bean : list){
      if ("1".equals(bean.getType())){
        ifShowTimePlan = true;
        break;
      }
    }


    // Registers with WeChat under the same app id used in the pay request; true turns on the SDK's
    // signature check.
    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
  }

  //设置小数点位数
  private BigDecimal formatPrice(BigDecimal value) {
    // Truncates rather than rounds: 3.456 becomes 3.45.
    return value.setScale(2, BigDecimal.ROUND_DOWN);
  }

  /**
   * 计算提交订单需要支付的金额
   */
  private void calculatePrice() {
    BigDecimal allGoodsScore = new BigDecimal(0), score = new BigDecimal(0);
    BigDecimal allGoodsPrice = new BigDecimal(0), price = new BigDecimal(0);
    totalPrice = new BigDecimal(0);
    BigDecimal expressMoney = new BigDecimal(0);
    for (SaveStoreBean save : orderBean.getList()) {
      BigDecimal allGoodsScore1 = save.getAllGoodsPrice();
      BigDecimal allGoodsScore2 = save.getAllGoodsPriceDiscounted();
      BigDecimal allGoodsScore3 = save.getAllGoodsScore();

      // If any of the three cached store totals is missing, all three are rebuilt from quantity
      // times each product's score, price and discounted price, truncated after every add. They
      // are then stored back, so later calls reuse them. For example, quantity 3 at price 1.25
      // adds 3.75.
      if (allGoodsScore1 == null ||
          allGoodsScore2 == null ||
          allGoodsScore3 == null) {
        allGoodsScore1 = new BigDecimal(0);
        allGoodsScore2 = new BigDecimal(0);
        allGoodsScore3 = new BigDecimal(0);

        for (SaveGoodsBean good : save.getProductList()) {
          BigDecimal count = BigDecimal.valueOf(good.getQuantity());

          allGoodsScore3 = formatPrice(allGoodsScore3.add(BigDecimal.valueOf(good.getExchangeScore()).multiply(count)));

          allGoodsScore1 = formatPrice(allGoodsScore1.add(BigDecimal.valueOf(good.getExchangePrice()).multiply(count)));
          allGoodsScore2 = formatPrice(allGoodsScore2.add(BigDecimal.valueOf(good.getDiscountedExchangePrice()).multiply(count)));
        }

        save.setAllGoodsPrice(allGoodsScore1);
        save.setAllGoodsPriceDiscounted(allGoodsScore2);
        save.setAllGoodsScore(allGoodsScore3);
      }


      // allGoodsPrice sums the undiscounted store totals and price the discounted ones across all
      // stores.
      allGoodsPrice = formatPrice(allGoodsPrice.add(allGoodsScore1));
      price = formatPrice(price.add(allGoodsScore2));
      allGoodsScore = formatPrice(allGoodsScore.add(allGoodsScore3));
      // Method 3 stores add their express fee only while their undiscounted goods total is below
      // getMoneyFree; goods of 30 with a threshold of 50 and a fee of 5 add 5, while goods of 50
      // add nothing.
      if (save.getMethod() == 3) {
        if (allGoodsScore1.compareTo(BigDecimal.valueOf(save.getMoneyFree())) < 0) {
          expressMoney = expressMoney.add(BigDecimal.valueOf(save.getExpressMoney()));
        }
      }
    }

    StringBuilder priceText = new StringBuilder();
    if (score.compareTo(BigDecimal.valueOf(0)) != 0) {
      double scoreDou = score.doubleValue();
      priceText.append(scoreDou == (int) scoreDou ? String.valueOf((int)scoreDou) : String.valueOf(scoreDou));
      priceText.append(" 积分");
      if (allGoodsPrice.compareTo(BigDecimal.valueOf(0)) != 0) {
        priceText.append(" + ");
        double priceDou = allGoodsPrice.doubleValue();
        priceText.append(priceDou == (int) priceDou ? String.valueOf((int)priceDou) : String.valueOf(priceDou));
        priceText.append(" 元");
      }
    } else {
      // A zero total prints as "0 元"; otherwise a whole amount drops its decimals, so 12.00 shows
      // as 12 and 12.50 as 12.5.
      if (allGoodsPrice.compareTo(BigDecimal.valueOf(0)) == 0) {
        priceText.append("0 元");
      } else {
        double priceDou = allGoodsPrice.doubleValue();
        priceText.append(priceDou == (int) priceDou ? String.valueOf((int)priceDou) : String.valueOf(priceDou));
        priceText.append(" 元");
      }
    }
    view.setGoodsMoneyText(priceText.toString());

    priceText = new StringBuilder();
    double priceDou = price.doubleValue();
    priceText.append(priceDou == (int) priceDou ? String.valueOf((int)priceDou) : String.valueOf(priceDou));
    priceText.append(" 元");
    view.setGoodsDiscountText(priceText.toString());


    // Only the discounted goods plus freight go to the server; what is actually owed comes back in
    // payAmountListener, so moneyNeedPay keeps its old value until then.
    totalPrice = price.add(expressMoney);

    orderService.calculateAfterDeduct(payAmountListener, totalPrice, userId, "cs");

    view.showFreight(expressMoney.doubleValue());
  }

  /** 检测是否已经选择配送时间 */
  private boolean checkTimePlans() {
    // Only method 3 stores need a slot; the first store lacking a date or period is named in the
    // message and ends the check.
    for (SaveStoreBean saveStore : orderBean.getList()){
      if (saveStore.getMethod() == 3) {
        if (saveStore.getTimePlan() == null
                || "".equals(saveStore.getTimePlan())
                || saveStore.getTimePlanPeriod() == null
                || "".equals(saveStore.getTimePlanPeriod())) {
          view.onMessage("请选择" + saveStore.getMerchantName() + "的配送时间");
          return false;
        }
      }
    }
    return true;
  }

  /** 提交订单成功，通知订单已支付 */
  private void notifyOrderPaid() {

      // Collects the commodity id of every product in every store, duplicates included, and posts
      // them on the default EventBus for any subscriber.
      List<Integer> IDs = new ArrayList<>();
      for (SaveStoreBean bean : orderBean.getList()){
        for (SaveGoodsBean goodsBean : bean.getProductList()){
          IDs.add(goodsBean.getCommodityId());
        }

      }


      EventBusBuyGoodsSuccessBean buyGoodsSuccess = new EventBusBuyGoodsSuccessBean(IDs);
      EventBus.getDefault().post(buyGoodsSuccess);

    view.onPaySuccess(orderBean.getType());
    view.postRefreshCart(orderBean.getList());
  }

  /** 设置配送时间 */
  public void setMerchantTimePlan(int merchantId, String merchantTimePlan, String timePlanPeriod) {
    // Updates every store with that merchant id; an unknown id changes nothing, and prices are not
    // recalculated.
    for (SaveStoreBean save : orderBean.getList()){
      if (save.getMerchantId() == merchantId){
        save.setTimePlan(merchantTimePlan);
        save.setTimePlanPeriod(timePlanPeriod);
      }
    }
  }

  /** 设置收货地址 */
  public void applyAddress(AddressBean addressBean) {
    // Same rule as addressListener: an address without a village name leaves the previous id and
    // recipient fields, but the view still shows the bean passed in.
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

  /** 支付完成 */
  public void onPayResult(boolean success) {

    // On failure the order is not resubmitted; its number is reported to the server and the user
    // is asked to retry.
    if (success) {
      notifyOrderPaid();
    } else {
      view.onMessage("支付失败，请重试。");
      orderService.reportPayFailure(orderNo);
    }

  }

  public void setDeliveryMethod(int merchantId, int method){
    for (SaveStoreBean bean : orderBean.getList()){
      if (bean.getMerchantId() == merchantId){
        bean.setMethod(method);
        // Switching to method 1 drops any chosen slot. Prices are then recalculated once per
        // matching store, each sending a new server request.
        if (method == 1){
          bean.setTimePlan(null);
          bean.setTimePlanPeriod(null);
        }
        calculatePrice();
      }
    }
  }

  public void clearAddress() {
    // Only the id is reset; recipient fields already copied into orderBean stay, but submit
    // refuses while addressId is -1.
    view.showAddress(null);
    addressId = -1;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean checked) {
    switch (view.getId()) {
      case R.id.select_use_integral:
        // Recalculating makes payAmountListener read the checkbox again and decide whether to add
        // the points' cash value back.
        orderBean.setIsDeduction(checked ? "1" : "0");
        calculatePrice();
        break;
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.address_layout:
        this.view.navigateToAddressList(addressId);
        break;
      case R.id.use_we_chat_pay:
        // Acts only when switching away from the other option, so repeated taps do nothing. With
        // no amount received yet or a zero amount, the submit text is left unchanged.
        if (payType == 2) {
          payType = 1;
          this.view.updatePayOptions(payType);
          this.view.setUseWeChatPay(true);
          this.view.setUseZfbPay(false);
          double moneyDou = moneyNeedPay == null ? 0 : moneyNeedPay.doubleValue();
          if (moneyDou == 0) { break; }
          // A whole amount drops its decimals, so 20.0 shows as 20.
          String money = moneyDou == (int) moneyDou ? String.valueOf((int)moneyDou) : String.valueOf(moneyDou);
          this.view.setSubmitText("提交订单微信支付" + money + "元");
        }
        break;
      case R.id.use_zfb_pay:
        if (payType == 1) {
          payType = 2;
          this.view.updatePayOptions(payType);
          this.view.setUseWeChatPay(false);
          this.view.setUseZfbPay(true);
          double moneyDou = moneyNeedPay == null ? 0 : moneyNeedPay.doubleValue();
          if (moneyDou == 0) { break; }
          String money = moneyDou == (int) moneyDou ? String.valueOf((int)moneyDou) : String.valueOf(moneyDou);
          this.view.setSubmitText("提交订单支付宝支付" + money + "元");
        }
        break;
      case R.id.submit_button:
        // Checks run in order: address chosen, province filled, delivery slots picked, amount
        // reply received; the first failure stops the submit.
        if (addressId == -1) { this.view.onMessage("请添加收货地址"); break; }
        if (orderBean.getProvinceName() == null||"".equals(orderBean.getProvinceName())) {
          this.view.onMessage("请完善收货地址");
          break;
        }

        if (!checkTimePlans()) { break; }
        // Until payAmountListener has answered, a tap does nothing and shows no message.
        if (moneyNeedPay == null) { break; }
        orderService.submitOrder(confirmOrderListener, orderBean);
        break;
    }
  }

  @Override
  public void start() {
    // The three requests run independently; pricing only begins once the points rule arrives.
    orderService.getDefaultAddress(addressListener);
    orderService.getRequestTime(timePlanListener, "SPPS");
    orderService.getIntegralRule(integralRuleListener);

    view.hideDiscountLayout(hasActivity);
  }

}
