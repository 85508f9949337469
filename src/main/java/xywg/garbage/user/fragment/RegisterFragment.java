/*
 * Hosts the registration form: phone, captcha, password, password confirmation and invitation
 * code, plus an agreement checkbox and a prompt with two tappable links. Each field pushes its
 * text to the presenter after every edit, so the presenter always holds the current values. The
 * captcha button sends the phone text read at tap time, and the register button uses the presenter
 * as its click listener. The presenter drives the screen back through the captcha and register
 * button setters, setPromptText, openWebPage, isAgreed and navigateToLogin. setPresenter must be
 * called before initData, or the listeners dereference a null presenter.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AccountSettingsView;
import xywg.garbage.user.presenter2.RegisterPresenter;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * 注册界面
 */
public class RegisterFragment extends BaseFragment implements AccountSettingsView {

    /**
     * Inflated in createView and searched by initViews, so createView must come first.
     */
    private View rootView;
    private EditText phoneEdit, captchaEdit, passwordEdit, passwordAgainEdit, invitationEdit;
    private TextView captchaButton, registerText, promptText;
    private CheckBox agreeCheckBox;
    private RegisterPresenter presenter;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected void initViews() {
        phoneEdit = rootView.findViewById(R.id.phone_edit);
        captchaEdit = rootView.findViewById(R.id.captcha_edit);
        captchaButton = rootView.findViewById(R.id.get_captcha_button);
        passwordEdit = rootView.findViewById(R.id.password_edit);
        passwordAgainEdit = rootView.findViewById(R.id.password_edit_again);
        invitationEdit = rootView.findViewById(R.id.invitation_code_edit);
        registerText = rootView.findViewById(R.id.register_txt);
        agreeCheckBox = rootView.findViewById(R.id.agree_button_view);
        promptText = rootView.findViewById(R.id.prompt_click_string);
    }

    @Override
    protected void initData() {
        // The phone number is read from the field when tapped rather than taken from the value
        // cached through setPhone.
        captchaButton.setOnClickListener(v -> presenter.requestCaptcha(phoneEdit.getText().toString()));
        // The presenter receives register clicks through its own onClick.
        registerText.setOnClickListener(presenter);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including clearing the field, so the presenter sees an
                // empty string rather than a stale value.
                presenter.setPhone(s.toString());
            }
        });
        captchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setCaptcha(s.toString());
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setPassword(s.toString());
            }
        });
        passwordAgainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setConfirmPassword(s.toString());
            }
        });
        invitationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setReferralCode(s.toString());
            }
        });
    }

    @Override
    public void loadData() {
        // Does nothing until a presenter has been set.
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(RegisterPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void setCaptchaButtonText(String text) {
        captchaButton.setText(text);
    }

    @Override
    public void navigateToLogin() {
        // The host activity is finished so Back from login does not return to registration.
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void setCaptchaEnabled(boolean enabled) {
        // Only clickability changes here; the background is set separately by setCaptchaBackground.
        captchaButton.setClickable(enabled);
    }

    @Override
    public void setCaptchaBackground(int resId) {
        // resId must be a drawable resource id.
        captchaButton.setBackground(ContextCompat.getDrawable(activity, resId));
    }

    @Override
    public void setRegisterEnabled(boolean enabled) {
        // The register button is clickable and themed only when enabled; otherwise it is gray and
        // ignores taps.
        registerText.setClickable(enabled);
        TextView textView = enabled ? registerText : registerText;
        Activity activity = enabled ? RegisterFragment.this.activity : RegisterFragment.this.activity;
        // Only the background resource depends on enabled: the theme shape when true, the gray
        // shape when false.
        int drawableColor = enabled ? R.drawable.theme_shape_bg_of_four_circle_angle_with_12_radius : R.drawable.gray_shape_bg_of_four_circle_angle_with_12_radius;
        textView.setBackground(ContextCompat.getDrawable(activity, drawableColor));
    }

    @Override
    public void openWebPage(String url) {
        Intent intent = new Intent(activity, WebViewHaveTitleActivity.class);
        // The page address travels under the web_view_url key.
        intent.putExtra("web_view_url", url);
        startActivity(intent);
    }

    @Override
    public boolean isAgreed() {
        // Read on demand, so the presenter sees the checkbox state at the moment it asks.
        return agreeCheckBox.isChecked();
    }

    @Override
    public void setPromptText(String text) {
        // The last 13 characters of text hold the two links: user protocol covers [len-13, len-7)
        // and privacy policy covers [len-6, len), with the character at len-7 left plain. For
        // example, length 30 gives spans 17..23 and 24..30. Text shorter than 13 characters makes
        // setSpan throw.
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        spanText.append(text);
        ClickableSpan clickUserProtocolPart = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.showUserProtocol();
            }
        };
        ClickableSpan clickPrivacyPolicyPart = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.showPrivacyPolicy();
            }
        };
        spanText.setSpan(clickUserProtocolPart, text.length() - 13, text.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(clickPrivacyPolicyPart, text.length() - 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        promptText.setText(spanText);
        ForegroundColorSpan clickUserProtocolColorPart = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_theme));
        ForegroundColorSpan clickPrivacyPolicyColorPart = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_theme));
        // The color spans cover exactly the same ranges as the click spans, so only the link words
        // are tinted.
        spanText.setSpan(clickUserProtocolColorPart, text.length() - 13, text.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(clickPrivacyPolicyColorPart, text.length() - 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan
        // handlers.
        promptText.setMovementMethod(LinkMovementMethod.getInstance());
        // This second setText passes the builder again after the color spans were added, so the
        // text shows both links and colors.
        promptText.setText(spanText);
    }
}
