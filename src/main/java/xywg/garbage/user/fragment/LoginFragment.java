/*
 * Logs a user in by password or SMS captcha on two tabs, and also offers wx login, registration,
 * password recovery and links to the user protocol and privacy policy. The LoginPresenter is
 * injected through setPresenter and registered as tab, click and text listener, so every keystroke
 * and tap reaches it. It drives the screen back through the LoginView methods, which fill fields,
 * toggle buttons and navigate. The same two edit fields serve both modes: the second holds the
 * password or the captcha, depending on which fill method ran last. EventBus events bring back the
 * outcome of wx login, with registration lasting from initData to onDestroy.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.xtablayout.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.BindWxReminderDialog;
import xywg.garbage.user.contract.LoginView;
import xywg.garbage.user.presenter2.LoginPresenter;
import xywg.garbage.user.net.bean.EventBusFinishLoginActivityBean;
import xywg.garbage.user.net.bean.EventBusLoginWXFailureBean;
import xywg.garbage.user.net.bean.LoginBean;
import xywg.garbage.user.view.activity.FindBackPasswordActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.RegisterActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * Null until setPresenter receives a non-null value; every listener and subscriber here calls
     * into it.
     */
    private LoginPresenter presenter;
    private CheckBox agreeCheckBox;
    private TextView loginButton, registerButton, findBackPasswordButton, captchaButton, promptText;
    private XTabLayout loginTabLayout;
    private EditText nameEdit, pwdEdit;
    private ImageView wxLoginButton, backButton;
    private View rootView;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void navigateToFindPassword() {
        Intent intent = new Intent(activity, FindBackPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public List<String> getLoginInputs() {
        // Order matters: index 0 is the phone or account text and index 1 is the password or
        // captcha, whichever mode is active.
        List<String> list = new ArrayList<>();
        list.add(nameEdit.getText().toString());
        list.add(pwdEdit.getText().toString());
        return list;
    }

    @Override
    public void navigateToRegister() {
        Intent intent = new Intent(activity, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        loginTabLayout = rootView.findViewById(R.id.login_tab_layout);
        nameEdit = rootView.findViewById(R.id.name_edit);
        pwdEdit = rootView.findViewById(R.id.pwd_edit);
        captchaButton = rootView.findViewById(R.id.get_captcha_button);
        loginButton = rootView.findViewById(R.id.login_txt);
        registerButton = rootView.findViewById(R.id.register_button);
        findBackPasswordButton = rootView.findViewById(R.id.find_back_password_button);
        wxLoginButton = rootView.findViewById(R.id.wx_login);
        backButton = rootView.findViewById(R.id.iv_back);
        agreeCheckBox = rootView.findViewById(R.id.agree_button_view);
        promptText = rootView.findViewById(R.id.prompt_click_string);
    }

    @Override
    protected void initData() {
        // The guard prevents double registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each listener is the presenter itself, so it must be injected before this point; if it
        // is null, these views get no handler.
        loginTabLayout.addOnTabSelectedListener(presenter);
        loginButton.setOnClickListener(presenter);
        registerButton.setOnClickListener(presenter);
        backButton.setOnClickListener(presenter);
        findBackPasswordButton.setOnClickListener(presenter);
        wxLoginButton.setOnClickListener(presenter);
        // The captcha request reads the phone field at tap time rather than the presenter's
        // mirrored copy.
        captchaButton.setOnClickListener(v -> presenter.requestCaptcha(nameEdit.getText().toString()));
        // Tabs are added in a fixed order: password login at position 0, captcha login at position
        // 1.
        XTabLayout.Tab pwdLoginTab = loginTabLayout.newTab();
        pwdLoginTab.setText("密码登录");
        loginTabLayout.addTab(pwdLoginTab);
        XTabLayout.Tab captchaLoginTab = loginTabLayout.newTab();
        captchaLoginTab.setText("验证码登录");
        loginTabLayout.addTab(captchaLoginTab);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors every edit of the first field into the presenter, so it always holds the
                // current input.
                presenter.updateFirstField(s.toString());
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same mirroring for the second field, whose meaning depends on the active mode.
                presenter.updateSecondField(s.toString());
            }
        });
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void fillPasswordLogin(String phone, String pwd) {
        // setText here also fires the watchers from initData, so the presenter's stored fields are
        // overwritten with these values.
        nameEdit.setText(phone);
        pwdEdit.setText(pwd);
        nameEdit.setHint("请输入手机号或固定号码");
        pwdEdit.setHint("请输入密码");
        // The password variation masks the input; fillCaptchaLogin drops it so the code shows as
        // plain text.
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void fillCaptchaLogin(String phone, String captcha) {
        nameEdit.setText(phone);
        pwdEdit.setText(captcha);
        nameEdit.setHint("请输入手机号");
        pwdEdit.setHint("请输入短信验证码");
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void setCaptchaButtonText(String text) {
        captchaButton.setText(text);
    }

    @Override
    public void setCaptchaEnabled(boolean enabled) {
        // Only clickability changes; the look is set separately through setCaptchaBackground.
        captchaButton.setClickable(enabled);
    }

    @Override
    public void setCaptchaBackground(int resId) {
        captchaButton.setBackground(ContextCompat.getDrawable(activity, resId));
    }

    @Override
    public void navigateToMain() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        startActivity(mainIntent);
        // Finishing the login activity means Back from the main screen does not come here again.
        activity.finish();
    }

    @Override
    public void showBindWxReminderDialog() {
        // Choosing onKnow has the presenter send the wx login request; choosing onGoToWx has it
        // open the mini program instead.
        BindWxReminderDialog dialog = new BindWxReminderDialog(activity);
        dialog.setListener(new BindWxReminderDialog.BindWxListener() {
            @Override
            public void onKnow() {
                presenter.sendWechatLogin();
            }

            @Override
            public void onGoToWx() {
                presenter.openMiniProgram();
            }
        });
        dialog.show();
    }

    @Override
    public void openWebPage(String url) {
        Intent intent = new Intent(activity, WebViewHaveTitleActivity.class);
        // The page address is passed under "web_view_url".
        intent.putExtra("web_view_url", url);
        startActivity(intent);
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        loginButton.setClickable(enabled);
        // Clickability and background change together: the theme background when enabled, the gray
        // one when not.
        loginButton.setBackground(ContextCompat.getDrawable(activity, enabled ? R.drawable.theme_shape_bg_of_four_circle_angle_with_12_radius : R.drawable.gray_shape_bg_of_four_circle_angle_with_12_radius));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusFinishLoginActivityBean addressBean) {
        if (null != addressBean) {
            // Any finish event closes the activity hosting this fragment.
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusLoginWXFailureBean bean) {
        if (null != bean) {
            // Shows a login-failed retry message and hides the loading indicator.
            onMessage("登录失败，请重试");
            dismissLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginBean bean) {
        if (null != bean) {
            // A LoginBean arriving on the bus ends loading and is handed to the presenter to save.
            dismissLoading();
            presenter.saveLoginInfo(bean);
        }
    }

    @Override
    public boolean isAgreed() {
        // The checkbox has no listener here, so its state is seen only when this method is called.
        return agreeCheckBox.isChecked();
    }

    @Override
    public void setCaptchaVisible(boolean visible) {
        captchaButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPromptText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // Tapping the first range opens the user protocol and tapping the second opens the privacy
        // policy.
        ClickableSpan spannable_0 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                presenter.openUserProtocol();
            }
        };
        ClickableSpan spannable_1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                presenter.openPrivacyPolicy();
            }
        };
        // Links cover the two ranges near the end of the prompt text
        builder.setSpan(spannable_0, text.length() - 13, text.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With a 30-character prompt, the first link covers characters 17 to 22 and this one
        // covers 24 to 29, leaving character 23 plain. The text must be at least 13 characters
        // long for the offsets to stay valid.
        builder.setSpan(spannable_1, text.length() - 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptText.setText(builder);

        ForegroundColorSpan color_0 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_theme));
        ForegroundColorSpan color_1 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_theme));
        // The same two ranges get the theme colour, so the links stand out from the rest of the
        // prompt.
        builder.setSpan(color_0, text.length() - 13, text.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(color_1, text.length() - 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the text shows
        // but does nothing.
        promptText.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting the text again makes the displayed text carry the colour spans added after the
        // first setText.
        promptText.setText(builder);
    }
}
