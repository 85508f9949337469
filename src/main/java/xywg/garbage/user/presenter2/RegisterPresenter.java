/*
 * Runs the registration screen: the field setters keep the register button enabled only while
 * phone, captcha, password and confirmation are all non-blank, requestCaptcha validates a phone
 * before asking for a code, and onClick checks agreement and matching passwords before
 * registering. A successful captcha request greys and disables the captcha button and starts
 * CaptchaCountdown, which updates the button once a second until it restores it. A successful
 * registration shows a message and sends the view to login.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.RegisterPresenterContract;
import xywg.garbage.user.contract.AccountSettingsView;
import xywg.garbage.user.net.bean.RegisterBean;
import xywg.garbage.user.request.RegisterRequests;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

public class RegisterPresenter extends BasePresenter implements RegisterPresenterContract, View.OnClickListener {
    private AccountSettingsView view;
    private RegisterRequests registerRequest;
    /**
     * Latest form values from the setters; each is null until its setter runs.
     */
    private String phone, captcha, password, confirmPassword, referralCode;

    private HttpOnNextListener<RegisterBean> registerListener = new HttpOnNextListener<RegisterBean>() {
        @Override
        public void onNext(RegisterBean registerBean) {//注册成功
            view.onMessage("注册成功，请登录");
            view.navigateToLogin();
        }
    };

    private HttpOnNextListener<Object> captchaListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            //获取验证码倒计时
            view.setCaptchaBackground(R.drawable.get_captcha_gray_bg);
            // The button text starts at 60. The first tick, one second later, shows 59.
            view.setCaptchaButtonText("60秒后重新获取");
            view.setCaptchaEnabled(false);
            new CaptchaCountdown();
        }
    };


    public RegisterPresenter(Context context, AccountSettingsView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (registerRequest == null) {
            registerRequest = new RegisterRequests(context);
        }

    }

    public void setPhone(String phone) {
        this.phone = phone;
        updateButtonState();
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
        updateButtonState();
    }

    public void setPassword(String password) {
        this.password = password;
        updateButtonState();
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        updateButtonState();
    }


    /**
     * Called after each of the four field setters; setReferralCode skips it, so the referral code
     * plays no part in enabling the button.
     */
    private void updateButtonState() {
        if (!PriceFormatter2.isBlank(phone) &&
                !PriceFormatter2.isBlank(captcha) &&
                !PriceFormatter2.isBlank(password) &&
                !PriceFormatter2.isBlank(confirmPassword)) {
            view.setRegisterEnabled(true);
        } else {
            view.setRegisterEnabled(false);
        }
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void requestCaptcha(String phone) {
        // Checks its argument, not the stored phone: a blank phone and then one PhoneUtils rejects
        // each get a message, and only a phone passing both reaches the captcha request.
        if (PriceFormatter2.isBlank(phone)) {
            view.onMessage("请先输入手机号");
        } else if (!PhoneUtils.isValidPhone(phone)) {
            view.onMessage("请输入正确的手机号");
        } else {
            registerRequest.getCaptcha(captchaListener, phone, 1);
        }
    }

    public void showPrivacyPolicy() {
        String url = "https://www.recycle-portal.example/garbage_h5/#/privacyPolicy";
        view.openWebPage(url);
    }

    public void showUserProtocol() {
        String url = "https://www.recycle-portal.example/garbage_h5/#/userProtocol";
        view.openWebPage(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_txt) {
            if (!view.isAgreed()) {
                view.onMessage("请阅读并同意《用户协议》和《隐私政策》");
            } else {
                // The passwords are compared only after the agreement check; since they are equal
                // here, confirmPassword stands for the password in the request.
                if (password.equals(confirmPassword)) {
                    registerRequest.register(registerListener, phone, captcha, referralCode, confirmPassword);
                } else {
                    view.onMessage("两次密码不一致，请确认");
                }
            }
        }
    }

    @Override
    public void start() {
        view.setPromptText("已阅读并同意《用户协议》和《隐私政策》");
        view.setRegisterEnabled(false);
    }

    public class CaptchaCountdown implements Runnable {
        private Handler handler;
        private int time = 59;

        public CaptchaCountdown() {
            // The constructor posts the first tick, so creating the object, as captchaListener
            // does, is enough to start the countdown.
            handler = new Handler();
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            // At 0 the button text, enabled state and orange background are restored, and nothing
            // is reposted.
            if (time == 0) {
                view.setCaptchaButtonText("获取验证码");
                view.setCaptchaEnabled(true);
                view.setCaptchaBackground(R.drawable.get_captcha_orange_bg);
            } else {
                // Each tick reposts first, then shows time and decrements it, so ticks show 59
                // down to 1, and the next tick, 60 seconds after start, finds 0 and restores the
                // button.
                handler.postDelayed(this, 1000);
                view.setCaptchaButtonText(time-- + "秒后重新获取");
            }
        }
    }
}
