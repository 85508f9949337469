/*
 * Form for entering a phone number and a password, backed by a VerifyCodePresenter. The presenter
 * is registered as a text watcher on both fields and updates the captcha and bind buttons through
 * the setter callbacks. The bind button sends both field texts to presenter.login, and the captcha
 * button sends the phone text to sendCaptcha. finishWithPhone closes the host activity with
 * RESULT_OK and puts the number in the key_phone_number extra.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ChangePhoneNumberView;
import xywg.garbage.user.presenter2.VerifyCodePresenter;
import xywg.garbage.user.util.PriceFormatter2;

public class ChangePhoneNumberFragment extends BaseFragment implements ChangePhoneNumberView {

    private View rootView;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView captchaButton;
    private TextView bindButton;


    private VerifyCodePresenter presenter;

    public static ChangePhoneNumberFragment newInstance() {
        return new ChangePhoneNumberFragment();
    }

    @Override
    public boolean isInputValid() {
        return !PriceFormatter2.isBlank(phoneEdit.getText().toString())
                && !PriceFormatter2.isBlank(passwordEdit.getText().toString());
    }

    @Override
    protected void initViews() {
        phoneEdit = rootView.findViewById(R.id.phone_edit);
        passwordEdit = rootView.findViewById(R.id.pwd_edit);
        captchaButton = rootView.findViewById(R.id.get_captcha_button);
        bindButton = rootView.findViewById(R.id.bind_txt);
    }

    @Override
    protected void initData() {
        phoneEdit.addTextChangedListener(presenter);
        passwordEdit.addTextChangedListener(presenter);
        bindButton.setOnClickListener(v -> presenter.login(phoneEdit.getText().toString(), passwordEdit.getText().toString()));
        captchaButton.setOnClickListener(v -> {
            presenter.sendCaptcha(phoneEdit.getText().toString());
        });
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_change_phone_number, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(VerifyCodePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void finishWithPhone(String phoneNumber) {
        Intent data =new Intent();
        // The calling activity must read the result Intent with this same extra key.
        data.putExtra("key_phone_number", phoneNumber);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void setCaptchaText(String txt) {
        captchaButton.setText(txt);
    }

    @Override
    public void setCaptchaEnabled(boolean enabled) {
        captchaButton.setClickable(enabled);
    }

    @Override
    public void setCaptchaBackground(int resId) {
        captchaButton.setBackground(ContextCompat.getDrawable(activity, resId));
    }

    @Override
    public void setBindEnabled(boolean enabled) {
        bindButton.setClickable(enabled);
        bindButton.setBackground(ContextCompat.getDrawable(activity, enabled ? R.drawable.theme_shape_bg_of_four_circle_angle_with_12_radius :
                R.drawable.gray_shape_bg_of_four_circle_angle_with_12_radius));
    }
}
