/*
 * Runs the login screen, whose two tabs share the same two input fields: tab 0 takes phone plus
 * password, and the other tab takes phone plus captcha. Each tab keeps its own two-item list of
 * values. Field edits write into the current tab's list, a tab switch swaps the on-screen inputs
 * between the lists, and the login button is enabled only when both values of the current tab are
 * non-blank. Login requests are sent according to the tab; a successful reply opens the main
 * screen and is written to shared preferences. WeChat login and the mini-program launch go through
 * the SDK handle registered in the constructor.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.LoginView;
import xywg.garbage.user.net.bean.LoginBean;
import xywg.garbage.user.request.LoginRequest;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

public class LoginPresenter extends BasePresenter implements xywg.garbage.user.contract.LoginPresenterApi, XTabLayout.OnTabSelectedListener, View.OnClickListener {

    private LoginView view;

    private LoginRequest request;

    private IWXAPI wxApi;

    /**
     * 0 selects the password tab and any other value the captcha tab; only onTabSelected changes
     * it.
     */
    private int tabIndex = 0;

    /**
     * Phone at index 0 and password at index 1; both start as empty strings, so both indexes exist
     * from the start.
     */
    private List<String> passwordValues;

    private List<String> captchaValues;

    /**
     * Once the captcha is sent, the button is greyed and disabled, and a new countdown object
     * schedules itself to re-enable it later.
     */
    private HttpOnNextListener<Object> captchaListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {
            view.setCaptchaBackground(R.drawable.get_captcha_gray_bg);
            view.setCaptchaButtonText("60秒后重新获取");
            view.setCaptchaEnabled(false);

            // 60秒倒计时
            new CaptchaCountdown();
        }
    };


    /**
     * A null login reply is ignored, so the user stays on the login screen.
     */
    private HttpOnNextListener<LoginBean> loginListener = new HttpOnNextListener<LoginBean>() {

        @Override
        public void onNext(LoginBean bean) {
            if (bean != null) {
                saveLoginInfo(bean);
            }
        }
    };


    public LoginPresenter(Context context, LoginView v) {
        super(context);

        this.view = v;
        v.setPresenter(this);

        if (request == null) {
            request = new LoginRequest(context);
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        // APP_ID 替换为你的应用从官方网站申请到的合法appID
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");

        passwordValues = new ArrayList<>();
        passwordValues.add("");
        passwordValues.add("");

        captchaValues = new ArrayList<>();
        captchaValues.add("");
        captchaValues.add("");
    }


    @Override
    public void start() {
        String protocol = "已阅读并同意《用户协议》和《隐私政策》";
        view.setPromptText(protocol);
        view.setLoginEnabled(false);
    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // The inputs on screen belong to the tab being left, so they are saved into that tab's
        // list before the arriving tab's stored values are filled back in. This needs
        // getLoginInputs to return at least two items, because the lists are read later at index 0
        // and 1.
        tabIndex = tab.getPosition();
        if (tabIndex == 0) {
            captchaValues.clear();
            captchaValues.addAll(view.getLoginInputs());
            String phone = passwordValues.get(0);
            String password = passwordValues.get(1);
            view.fillPasswordLogin(phone, password);
            view.setCaptchaVisible(false);
        } else {
            passwordValues.clear();
            passwordValues.addAll(view.getLoginInputs());
            String phone = captchaValues.get(0);
            String captcha = captchaValues.get(1);
            view.fillCaptchaLogin(phone, captcha);
            view.setCaptchaVisible(true);
        }
    }

    /**
     * 获取验证码
     */
    public void requestCaptcha(String phone) {
        // A blank or malformed phone is reported to the view and no request is sent; the trailing
        // 2 is passed to getCaptcha as it is.
        if (PriceFormatter2.isBlank(phone)) {
            view.onMessage("请先输入手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            view.onMessage("请输入正确的手机号");
            return;
        }
        request.getCaptcha(captchaListener, phone, 2);
    }

    /**
     * 跳转微信小程序
     */
    public void openMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    /**
     * 发起手机微信登录
     */
    public void sendWechatLogin() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_xywg_garbage_user_login";
        wxApi.sendReq(req);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                view.navigateToMain();
                break;
            case R.id.wx_login:
                // 判断是否已经提示过
                boolean hadShow = spUtil.getBoolean("bind_wx_remind_had_show", false);

                boolean needRemind = spUtil.getBoolean("is_show_bind_wx_remind", false);
                if (needRemind && !hadShow) {
                    spUtil.put("bind_wx_remind_had_show", true);

                    view.showBindWxReminderDialog();
                } else {
                    sendWechatLogin();
                }
                break;
            case R.id.find_back_password_button:
                view.navigateToFindPassword();
                break;
            case R.id.register_button:
                view.navigateToRegister();
                break;
            case R.id.login_txt:
                // If the agreement box is not checked, only a message is shown. Otherwise the
                // current tab's stored values are sent, so field edits must reach updateFirstField
                // and updateSecondField or stale values go out.
                if (!view.isAgreed()) {
                    view.onMessage("请阅读并同意《用户协议》和《隐私政策》");
                    break;
                }

                if (tabIndex == 0) {
                    request.loginByPassword(loginListener, passwordValues.get(0), passwordValues.get(1));
                } else {
                    request.loginByCaptcha(loginListener, captchaValues.get(0), captchaValues.get(1));
                }
                break;
            default:
                break;
        }
    }

    public void openUserProtocol() {
        view.openWebPage("https://www.recycle-app.example/garbage_h5/#/userProtocol");
    }

    public void openPrivacyPolicy() {
        view.openWebPage("https://www.recycle-app.example/garbage_h5/#/privacyPolicy");
    }

    /**
     * Writes the phone into the current tab's list and then works out again whether login is
     * allowed.
     */
    public void updateFirstField(String value) {
        List<String> menu;

        if (tabIndex == 0) {
            menu = passwordValues;
        } else {
            menu = captchaValues;
        }

        menu.set(0, value);

        updateLoginButton();
    }

    /**
     * Works like updateFirstField but for index 1, which holds the password or the captcha.
     */
    public void updateSecondField(String value) {
        List<String> menu;

        if (tabIndex == 0) {
            menu = passwordValues;
        } else {
            menu = captchaValues;
        }

        menu.set(1, value);

        updateLoginButton();
    }

    /**
     * The main screen is opened first, and then every field of the reply is written to
     * preferences. Auto login is stored as true for any non-zero id, and the promotion flag is
     * false only when the push status is exactly 0.
     */
    public void saveLoginInfo(LoginBean bean) {
        view.navigateToMain();
        spUtil.put("is_auto_login", (bean.getId() != 0));
        spUtil.put("request_header_token", bean.getToken());
        spUtil.put("user_name", bean.getName());
        spUtil.put("user_id", bean.getId());
        spUtil.put("user_code", bean.getCode());
        spUtil.put("user_phone", bean.getTel());
        spUtil.put("user_invitation_code", bean.getInvitationCode());
        spUtil.put("user_village_name", bean.getVillageName());
        spUtil.put("user_village_id", bean.getVillageId());
        spUtil.put("user_building_number_id", bean.getHouseParentId());
        spUtil.put("user_building_number_name", bean.getHouseParentName());
        spUtil.put("user_house_name", bean.getHouseName());
        spUtil.put("user_village_type", bean.getVillageType());
        spUtil.put("push_status",bean.getPushStatus());
        if(bean.getPushStatus()==0){
            spUtil.put("is_show_promotion",false);
        }else{
            spUtil.put("is_show_promotion",true);
        }
    }

    /**
     * Example: on tab 0, a filled phone with an empty password keeps the button disabled; once
     * both values are non-blank, it is enabled.
     */
    private void updateLoginButton() {
        String field1;
        String field2;
        if (tabIndex == 0) {
            field1 = passwordValues.get(0);
            field2 = passwordValues.get(1);
        } else {
            field1 = captchaValues.get(0);
            field2 = captchaValues.get(1);
        }
        if (PriceFormatter2.isBlank(field1) || PriceFormatter2.isBlank(field2)) {
            view.setLoginEnabled(false);
        } else {
            view.setLoginEnabled(true);
        }
    }

    /**
     * 该类主要用来控制验证码倒计时
     */
    public class CaptchaCountdown implements Runnable {

        private Handler handler;

        /**
         * Trace: the first run comes one second after construction, and each run with seconds
         * above 0 posts the next run and then shows and decrements the value. The button therefore
         * reads 59 down to 1, and the run that finds 0 restores the text, the enabled state and
         * the orange background without posting again.
         */
        private int seconds = 59;

        public CaptchaCountdown() {
            // The no-argument Handler uses the calling thread's Looper, so every tick runs on that
            // thread. The constructor schedules the first tick itself, which is why the captcha
            // listener only has to create the object.
            handler = new Handler();
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            if (seconds == 0) {
                view.setCaptchaButtonText("获取验证码");
                view.setCaptchaEnabled(true);
                view.setCaptchaBackground(R.drawable.get_captcha_orange_bg);
            } else {
                handler.postDelayed(this, 1000);
                view.setCaptchaButtonText(seconds-- + "秒后重新获取");
            }
        }
    }
}
