/*
 * Runs checkout for a paid throw-away order. start requests the default address and a
 * score-discount quote for the item's price, and shows the item. The address, throw time, score
 * checkbox and pay-method buttons fill shared fields; submit checks them and sends either a WeChat
 * or an Alipay pay request with the chosen price and score values. A WeChat reply is handed to the
 * WeChat SDK, while an Alipay reply runs PayTask on a worker thread and reports back through
 * payHandler, which calls updateScoreState to open the success page or close this one.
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

import java.util.Map;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PayPresenter;
import xywg.garbage.user.contract.ThrowOrderView;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.PayResult;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.net.bean.ToThrowTimeBean;
import xywg.garbage.user.net.bean.UseScoreBean;
import xywg.garbage.user.net.bean.WXPaySuccessBean;
import xywg.garbage.user.net.bean.ZFBPaySuccessBean;
import xywg.garbage.user.request.PayRequest;
import xywg.garbage.user.util.ToastUtil;

/**
 * 支付功能
 */

public class ThrowPayPagePresenter extends BasePresenter implements PayPresenter, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ThrowOrderView view;

    /**
     * Source of the price sent in the quote request and paid in full when scores are off.
     */
    public ToThrowListBean.ListBean item;
    private PayRequest payModel;


    public int payType = 1;//1微信2支付宝
    /**
     * -1 means no address is chosen. clearAddress resets it to -1, and the value is handed to
     * view.navigateToAddressList when the address row is tapped.
     */
    private int addressId = -1;
    private String address = "";
    public String throwTime = "";
    public String remark;
    /**
     * Starts true, matching start's quote request; the checkbox changes it and submit reads it.
     */
    public boolean useIntegral = true;
    private String userName = "";
    private String userTel = "";
    private AppCompatActivity activity;
    /**
     * Latest score quote; null until scoreListener runs. Submit reads its garbage and mission
     * scores even when scores are off, which is why unchecking zeroes them.
     */
    private UseScoreBean useScore;
    private IWXAPI wxApi;

    /**
     * These three are set only at submit, from the quote or from the item price.
     */
    private double scoreMoney;
    private int scoreUsed;
    private double payPrice;


    /**
     * 选择地址监听
     */
    private HttpOnNextListener<AddressBean> addressListener = new HttpOnNextListener<AddressBean>() {
        @Override
        public void onNext(AddressBean addressBean) {
            if (addressBean != null) {
                if (addressBean.getVillageName() != null) {
                    addressId = addressBean.getId();
                    // The stored address joins province, village and street text with ";". Only
                    // addresses with a village name replace the stored fields, but the view is
                    // shown the bean either way, including null.
                    address = addressBean.getProvinceName() + ";" + addressBean.getVillageName() + ";" + addressBean.getAddress();
                    userName = addressBean.getUserName();
                    userTel = addressBean.getUserTel();
                }
            }
            view.showAddress(addressBean);
        }
    };

    /**
     * 使用积分监听
     */
    private HttpOnNextListener<UseScoreBean> scoreListener = new HttpOnNextListener<UseScoreBean>() {
        @Override
        public void onNext(UseScoreBean bean) {
            if (bean != null) {
                useScore = bean;
                view.showScore(bean);
            }
        }
    };

    /**
     * 微信支付监听
     */
    private HttpOnNextListener<WXPaySuccessBean> wxPayListener = new HttpOnNextListener<WXPaySuccessBean>() {
        @Override
        public void onNext(WXPaySuccessBean bean) {
            PayReq req = new PayReq();
            // The app id matches the one used to create wxApi in the constructor; the other fields
            // come from the server's prepay reply.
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
    /**
     * 支付宝支付监听
     */
    private HttpOnNextListener<ZFBPaySuccessBean> zfbPayListener = new HttpOnNextListener<ZFBPaySuccessBean>() {
        @Override
        public void onNext(ZFBPaySuccessBean bean) {
            if (bean != null) {
                // A missing or empty pay path shows a server error and starts no payment.
                if (bean.getPayPath() == null || "".equals(bean.getPayPath())) {
                    view.onMessage("服务器错误，请稍后再试。");
                } else {
                    // payV2 returns only when the payment flow ends, so it runs on its own thread
                    // and the result map is posted to payHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            String orderInfo = bean.getPayPath();

                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(orderInfo, true);// 调用支付接口，获取支付结果
                            String test = result.toString();

                            //消息队列
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;

                            payHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    String testPayResult = payResult.getResult();

                    // 9000 表示支付成功
                    updateScoreState(TextUtils.equals(resultStatus, "9000"));

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 选择代投时间监听
     */
    private HttpOnNextListener<ToThrowTimeBean> throwTimeListener = new HttpOnNextListener<ToThrowTimeBean>() {
        @Override
        public void onNext(ToThrowTimeBean bean) {
            if (bean != null) {
                view.showThrowTime(bean);
            }
        }
    };
    /**
     * Order id sent with the score quote and with both pay requests.
     */
    private String throwId;

    /**
     * Drops the last two characters when the text has a dot and ends in 0, so "12.0" becomes "12";
     * other text is returned unchanged.
     */
    public static String formatPrice(String price) {
        if (price.contains(".") && price.endsWith("0")) {
            return price.substring(0, price.length() - 2);
        }
        return price;
    }

    public ThrowPayPagePresenter(Context context, AppCompatActivity activity, ToThrowListBean.ListBean item, String throwId, ThrowOrderView view) {
        super(context);
        this.view = view;
        this.item = item;
        this.throwId = throwId;
        this.activity = activity;
        view.setPresenter(this);
        if (payModel == null) {
            payModel = new PayRequest(context);
        }

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * Same rules as addressListener, for an address bean supplied by the caller.
     */
    public void updateAddress(AddressBean addressBean) {
        if (addressBean != null) {
            if (addressBean.getVillageName() != null) {
                addressId = addressBean.getId();
                address = addressBean.getProvinceName() + ";" + addressBean.getVillageName() + ";" + addressBean.getAddress();
                userName = addressBean.getUserName();
                userTel = addressBean.getUserTel();
            }
        }
        view.showAddress(addressBean);
    }

    /**
     * 处理支付结果
     *
     * @param isSucceed 是否支付成功
     */
    public void updateScoreState(boolean isSucceed) {
        // On success the view's openToThrowSuccess is called; on failure, its closePage.
        if (isSucceed) {
            view.openToThrowSuccess();
        } else {
            view.closePage();
        }
    }

    public void clearAddress() {
        // address is emptied, so submit asks for an address again until a new one is set.
        view.showAddress(null);
        this.addressId = -1;
        this.address = "";
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.select_use_integral:
                useIntegral = isChecked;
                if (isChecked) {
                    // Re-checking requests a fresh quote; the view is updated at once below,
                    // before that reply arrives.
                    payModel.useScore(scoreListener, throwId, 1, item.getPrice());
                } else if (useScore != null) {
                    // Unchecking keeps the quote but zeroes its garbage and mission scores, since
                    // submit still sends them whenever useScore is not null.
                    useScore.setScoreMission(0);
                    useScore.setScoreGarbage(0);
                }
                view.updatePayPrice(useIntegral);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_money_text:
                // Requests the available throw times; the reply goes to view.showThrowTime.
                payModel.getToThrowTime(throwTimeListener, "DR");
                break;
            case R.id.address_layout:
                // Passes the current addressId, which is -1 when none is chosen.
                this.view.navigateToAddressList(addressId);
                break;
            case R.id.submit_button:
                // Address is checked before throw time, so only one message shows per tap.
                if (address.equals("")) {
                    ToastUtil.showLongToast("请完善收货地址");
                } else if (throwTime.equals("")) {
                    ToastUtil.showLongToast("请选择代扔时间");
                } else {
                    // With integral on, the price and score come from the server quote, so submit
                    // waits for it. With it off, the full item price is paid and no score is used.
                    if (useIntegral && useScore == null) {
                        break;
                    }
                    if (useIntegral) {
                        payPrice = useScore.getPayPrice();
                        scoreUsed = useScore.getScore();
                        scoreMoney = useScore.getScoreMoney();
                    } else {
                        payPrice = item.getPrice();
                        scoreUsed = 0;
                        scoreMoney = 0;
                    }
                    // payType 1 sends a WeChat request and any other value an Alipay one; both
                    // carry the same arguments.
                    if (payType == 1) {
                        payModel.payWithWeChat(wxPayListener, throwId, payPrice, scoreUsed, scoreMoney,
                                useScore == null ? 0 : useScore.getScoreGarbage(), useScore == null ? 0 : useScore.getScoreMission(),
                                throwTime, remark, address, userName, userTel);
                    } else {
                        payModel.payWithAlipay(zfbPayListener, throwId, payPrice, scoreUsed, scoreMoney,
                                useScore == null ? 0 : useScore.getScoreGarbage(), useScore == null ? 0 : useScore.getScoreMission(),
                                throwTime, remark, address, userName, userTel);
                    }
                }
                break;
            case R.id.use_we_chat_pay:
                // The switch acts only when the other method was selected, so tapping the current
                // method does nothing.
                if (payType == 2) {
                    payType = 1;
                    this.view.setPayTypeClickable(payType);
                    this.view.setWeChatPayChecked(true);
                    this.view.setZfbPayChecked(false);
                    // The shown price is the quote's pay price when scores are on and a quote
                    // exists, otherwise the item price. A zero price returns before the label
                    // changes. Example: 12.0 prints as "12" and 12.5 as "12.5".
                    double price = useIntegral && useScore != null ? useScore.getPayPrice() : item.getPrice();
                    int intPrice = (int) price;
                    if (price == 0) {
                        return;
                    }
                    String strPrice = intPrice == price ? String.valueOf(intPrice) : String.valueOf(price);
                    this.view.showSubmitText("提交订单微信支付" + formatPrice(strPrice) + "元");
                }
                break;
            case R.id.use_zfb_pay:
                // Mirrors the WeChat branch, with payType 2 and the Alipay label.
                if (payType == 1) {
                    payType = 2;
                    this.view.setPayTypeClickable(payType);
                    this.view.setWeChatPayChecked(false);
                    this.view.setZfbPayChecked(true);
                    double price = useIntegral && useScore != null ? useScore.getPayPrice() : item.getPrice();
                    int intPrice = (int) price;
                    if (price == 0) {
                        return;
                    }
                    String strPrice = intPrice == price ? String.valueOf(intPrice) : String.valueOf(price);
                    this.view.showSubmitText("提交订单支付宝支付" + formatPrice(strPrice) + "元");
                }
                break;
        }
    }

    @Override
    public void start() {
        // The address and score replies arrive later through their listeners, while the item is
        // shown at once.
        payModel.getDefaultAddress(addressListener);
        view.showThrowItem(item);
        payModel.useScore(scoreListener, throwId, 1, item.getPrice());
    }
}
