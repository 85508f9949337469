/*
 * Binds a new phone number to the stored user after a captcha check. sendCaptcha validates the
 * number and requests a captcha. When that succeeds, loginListener greys out the captcha button
 * and starts a 60-second CountdownTask that re-enables it at the end. login keeps the phone and
 * sends the bind request, and when that succeeds sendCaptchaListener finishes the view with that
 * phone. The bind button stays disabled from start until afterTextChanged finds the view's input
 * valid.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ChangePhoneNumberView;
import xywg.garbage.user.contract.ChangePhoneNumberPresenterApi;
import xywg.garbage.user.request.PhoneBindRequest;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

/**
 * 输入验证码
 */
public class VerifyCodePresenter extends BasePresenter implements ChangePhoneNumberPresenterApi, TextWatcher {

    private ChangePhoneNumberView view;
    private PhoneBindRequest repository;
    /**
     * Phone from the last login call. It is handed back to the view once the bind succeeds.
     */
    private String phone;

    public VerifyCodePresenter(Context context, ChangePhoneNumberView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        if (repository == null) {
            repository = new PhoneBindRequest(context);
        }
    }

    private HttpOnNextListener<Object> sendCaptchaListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object object) {

            view.finishWithPhone(phone);
        }
    };

    /**
     * Handles the getCaptcha reply by locking the captcha button for the countdown.
     */
    private HttpOnNextListener<Object> loginListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object object) {

            view.setCaptchaBackground(R.drawable.get_captcha_gray_bg);
            view.setCaptchaText(60 + "秒后重新获取");
            view.setCaptchaEnabled(false);

            // The task schedules itself in its constructor, so creating it is enough to start the
            // countdown.
            new CountdownTask();

        }
    };

    @Override
    public void start() {
        view.setBindEnabled(false);
    }

    // 根据传入手机号发送验证码

    public void sendCaptcha(String phone) {

        // A blank number and an invalid number get separate messages, and neither sends a request.
        if (PriceFormatter2.isBlank(phone)) {
            view.onMessage("请先输入手机号");
            return;
        }

        if (!PhoneUtils.isValidPhone(phone)) {
            view.onMessage("请输入正确的手机号");
            return;
        }

        repository.getCaptcha(loginListener, phone, 1);

    }

    public void login(String phone, String captcha) {
        this.phone = phone;
        // The user id comes from stored preferences.
        repository.bindPhoneNumber(sendCaptchaListener, spUtil.getInt("user_id"), phone, captcha);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, so the bind button follows the view's own validity check.
        view.setBindEnabled(view.isInputValid());
    }

    public class CountdownTask implements Runnable {

        private int timeLeft;
        private Handler handler;

        public CountdownTask() {
            handler = new Handler();
            // Starts at 59 because the view already shows 60 when the task is created.
            timeLeft = 60 - 1;
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {

            // Trace: at 1 s the task shows 59 and sets 58, and so on until at 59 s it shows 1 and
            // sets 0. At 60 s this branch restores the button and stops posting.
            if (timeLeft == 0) {
                view.setCaptchaText("获取验证码");
                view.setCaptchaEnabled(true);
                view.setCaptchaBackground(R.drawable.get_captcha_orange_bg);
                return;
            }

            handler.postDelayed(this, 1000);
            view.setCaptchaText(timeLeft-- + "秒后重新获取");

        }
    }
}
