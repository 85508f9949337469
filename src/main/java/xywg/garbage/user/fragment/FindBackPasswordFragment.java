/*
 * Collects a phone number, a captcha and a new password entered twice for password recovery, and
 * copies each field into FindPasswordPresenter as the user types. The presenter drives the screen
 * through the view methods: it sets the captcha button's text, clickability and background, turns
 * the submit button on or off, and calls navigateToLogin when done. Views are bound in initViews
 * from the layout inflated in createView, so createView has to run first. initData wires listeners
 * to the presenter, so setPresenter must have been given a non-null presenter before initData
 * runs.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.FindBackPasswordView;
import xywg.garbage.user.presenter2.FindPasswordPresenter;
import xywg.garbage.user.view.activity.LoginActivity;

public class FindBackPasswordFragment extends BaseFragment implements FindBackPasswordView {

    private View rootView;

    private FindPasswordPresenter presenter;

    private EditText phoneEdit, captchaEdit, passwordEdit, passwordEditAgain;

    private TextView getCaptchaButton, findBackTxt;

    public static FindBackPasswordFragment newInstance() {
        return new FindBackPasswordFragment();
    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
        captchaEdit = (EditText) rootView.findViewById(R.id.captcha_edit);
        getCaptchaButton = (TextView) rootView.findViewById(R.id.get_captcha_button);
        passwordEdit = (EditText) rootView.findViewById(R.id.password_edit);
        passwordEditAgain = (EditText) rootView.findViewById(R.id.password_edit_again);
        findBackTxt = (TextView) rootView.findViewById(R.id.find_back_txt);
    }

    @Override
    protected void initData() {
        // The captcha request sends the phone text read from the field at click time, not the copy
        // kept by the presenter.
        getCaptchaButton.setOnClickListener(v -> {
            presenter.sendCaptcha(phoneEdit.getText().toString());
        });
        // The presenter itself is the submit button's click listener, so it has to implement
        // View.OnClickListener and decides what a tap does.
        findBackTxt.setOnClickListener(presenter);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each watcher pushes the whole field text after every edit, so the presenter always
            // holds the latest value, including an empty string after the field is cleared.
            @Override
            public void afterTextChanged(Editable s) {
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
        // Whether the two passwords match is not checked here; this box only feeds
        // setConfirmPassword and the presenter compares.
        passwordEditAgain.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflator, ViewGroup container) {
        rootView = inflator.inflate(R.layout.fragment_find_back_password, container, false);
        return rootView;
    }

    /**
     * A null argument is ignored and keeps whatever presenter was set before, so listeners already
     * wired to it stay valid.
     */
    @Override
    public void setPresenter(FindPasswordPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void setCaptchaButtonText(String s) {
        getCaptchaButton.setText(s);
    }

    @Override
    public void navigateToLogin() {
        // The host activity is finished after login is started, so Back does not return to the
        // recovery screen.
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void setCaptchaButtonClickable(boolean b) {
        // Only clickability changes here; the look is set separately through
        // setCaptchaButtonBackground, so callers change both to keep them in step.
        getCaptchaButton.setClickable(b);
    }

    @Override
    public void setCaptchaButtonBackground(int drawableRes) {
        getCaptchaButton.setBackground(ContextCompat.getDrawable(activity, drawableRes));
    }

    @Override
    public void setFindBackEnabled(boolean enabled) {
        // Clickability and background switch together: true gives the theme-colored 12-radius
        // shape, false the gray one.
        findBackTxt.setClickable(enabled);
        findBackTxt.setBackground(ContextCompat.getDrawable(activity, enabled
            ? R.drawable.theme_shape_bg_of_four_circle_angle_with_12_radius
            : R.drawable.gray_shape_bg_of_four_circle_angle_with_12_radius));
    }

}
