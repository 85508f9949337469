/*
 * Confirms account deletion with a phone number and an SMS captcha. CaptchaPresenter watches the
 * captcha field and sends the captcha request. It also drives the view: it fills the phone field,
 * updates the captcha button's text, clickability and background, and turns the unregister button
 * on or off. isInputValid is exposed for it to check both fields. The unregister button only opens
 * a confirmation dialog, whose listener gets this fragment.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.contract.AccountView;
import xywg.garbage.user.presenter2.CaptchaPresenter;
import xywg.garbage.user.util.PriceFormatter2;

public class UnregisterCheckFragment extends BaseFragment implements AccountView {

    /**
     * presenter and captchaEdit have package access, so other classes in this package can reach
     * them directly.
     */
    CaptchaPresenter presenter;

    private View rootView;

    private TextView unregisterTxt, captchaButton;
    private EditText phoneEdit;
    EditText captchaEdit;

    public static UnregisterCheckFragment newInstance() {
        return new UnregisterCheckFragment();
    }

    @Override
    protected void initViews() {
        unregisterTxt = (TextView) rootView.findViewById(R.id.unregister_txt);
        captchaButton = (TextView) rootView.findViewById(R.id.get_captcha_button);
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
        captchaEdit = (EditText) rootView.findViewById(R.id.captcha_edit);
    }

    @Override
    protected void initData() {
        // The presenter itself is the captcha field's TextWatcher, so it has to implement that
        // interface; it is told of every edit.
        captchaEdit.addTextChangedListener(presenter);
        unregisterTxt.setOnClickListener(v->{
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setTitle("注销账号");
            builder.setContent("确认要注销账号吗，注销后将不可恢复？");
            // The dialog's answer goes to a CancelReasonDialogListener built with this fragment.
            builder.setListener(new CancelReasonDialogListener(this));
            builder.build().show();
        });
        captchaButton.setOnClickListener(v->presenter.sendCaptcha());
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflator, ViewGroup container) {
        rootView = inflator.inflate(R.layout.fragment_user_unregister_check, container, false);
        return rootView;
    }

    /**
     * A null argument is ignored, and listeners wired in initData use whatever presenter was set
     * before.
     */
    @Override
    public void setPresenter(CaptchaPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public boolean isInputValid() {
        // True only when both phone and captcha are non-blank, as judged by
        // PriceFormatter2.isBlank.
        String  phoneStr=phoneEdit.getText().toString();
        String  captchaStr=captchaEdit.getText().toString();
        if ( PriceFormatter2. isBlank(phoneStr) || PriceFormatter2. isBlank(captchaStr)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setCaptchaButtonText(String text) {
        captchaButton.setText(text);
    }

    @Override
    public void setCaptchaEnabled(boolean enabled) {
        // Only clickability changes here; the look comes separately from setCaptchaBackground.
        captchaButton.setClickable(enabled);
    }

    @Override
    public void setCaptchaBackground(int resId) {
        // resId is a drawable resource id supplied by the presenter.
        captchaButton.setBackground(ContextCompat.getDrawable(activity,resId));
    }

    @Override
    public void showPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public void setUnregisterEnabled(boolean enabled) {
        // Clickability and the theme or gray background change together.
        unregisterTxt.setClickable(enabled);
        unregisterTxt.setBackground(
        enabled?
        ContextCompat.getDrawable(activity,R.drawable.theme_shape_bg_of_four_circle_angle_with_12_radius):
        ContextCompat.getDrawable(activity,R.drawable.gray_shape_bg_of_four_circle_angle_with_12_radius)
        );
    }
}
