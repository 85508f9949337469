/*
 * Drives a reset-password form. The text setters store four fields and enable the submit button
 * only when none of them is blank. sendCaptcha validates the phone and requests a code. A click on
 * the submit text resets the password when both entries match. After a code is sent, the captcha
 * button is disabled and CountdownTimer re-enables it about sixty seconds later. A successful
 * reset shows a message and moves to login.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.FindBackPasswordView;
import xywg.garbage.user.contract.FindPasswordPresenterApi;
import xywg.garbage.user.net.bean.RegisterBean;
import xywg.garbage.user.request.PasswordRequests;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

public class FindPasswordPresenter extends BasePresenter implements FindPasswordPresenterApi,
        View.OnClickListener{

    private FindBackPasswordView view;
    private String phone;
    private String captcha;
    private String password;
    private String confirmPassword;

    private HttpOnNextListener<RegisterBean> resetListener = new HttpOnNextListener<RegisterBean>() {
        @Override
        public void onNext(RegisterBean pop) {
            view.onMessage("找回成功，请登录");
            view.navigateToLogin();
        }
    };

    /**
     * When a code is sent, the button turns grey, reads 60 seconds and stops taking clicks before
     * the countdown starts.
     */
    private HttpOnNextListener<Object> captchaListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object s) {
            view.setCaptchaButtonBackground(R.drawable.get_captcha_gray_bg);
            view.setCaptchaButtonText("60秒后重新获取");
            view.setCaptchaButtonClickable(false);
            new CountdownTimer();
        }
    };

    private PasswordRequests model;

    public FindPasswordPresenter(Context context,FindBackPasswordView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new PasswordRequests(context);
        }
    }

    @Override
    public void start() {
        view.setFindBackEnabled(false);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        updateSubmitState();
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
        updateSubmitState();
    }

    public void setPassword(String password) {
        this.password = password;
        updateSubmitState();
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        updateSubmitState();
    }

    /**
     * Runs the same two checks as the form, blank first and then format; the captcha request goes
     * out only for a number that passes both.
     */
    public void sendCaptcha(String phone) {
        if (PriceFormatter2.isBlank(phone)) {
            view.onMessage("请先输入手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            view.onMessage("请输入正确的手机号");
            return;
        }
        model.getCaptcha(captchaListener,phone,2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_back_txt:
                // This is reached when the view lets the submit text be clicked, which
                // updateSubmitState allows only once all four fields are non-blank.
                // confirmPassword is sent as the new password, and it equals password at this
                // point. A mismatch only shows a message and sends nothing.
                if (password.equals(confirmPassword)) {
                    model.retrievePassword(resetListener,phone,captcha,confirmPassword,"");
                } else {
                    view.onMessage("两次密码不一致，请确认");
                }
                break;
        }
    }

    /**
     * Called after every setter so the button state follows the latest input; a single blank field
     * is enough to disable it.
     */
    private void updateSubmitState() {
        if (PriceFormatter2.isBlank(phone) || PriceFormatter2.isBlank(captcha) || PriceFormatter2.isBlank(password) || PriceFormatter2.isBlank(confirmPassword)) {
            view.setFindBackEnabled(false);
        } else {
            view.setFindBackEnabled(true);
        }
    }

    // counts down once per second until the captcha can be requested again
    public class CountdownTimer implements Runnable {
        private Handler handler = new Handler();

        /**
         * Starts at 59 because captchaListener sets the first text, 60. Each run shows the current
         * value and then decrements, so the texts read 60, 59 … 1. The 60th run, about 60 s after
         * the code was sent, restores the button.
         */
        private int secondsLeft = 59;

        public CountdownTimer() {
            // Constructing the timer is enough to start it; run reposts itself every second until
            // secondsLeft reaches 0.
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            if (secondsLeft == 0) {
                view.setCaptchaButtonText("获取验证码");
                view.setCaptchaButtonClickable(true);
                view.setCaptchaButtonBackground(R.drawable.get_captcha_orange_bg);
            } else {
                handler.postDelayed(this, 1000);
                view.setCaptchaButtonText(secondsLeft-- + "秒后重新获取");
            }
        }
    }
}
