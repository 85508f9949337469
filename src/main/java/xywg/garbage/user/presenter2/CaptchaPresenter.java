package xywg.garbage.user.presenter2;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AccountView;
import xywg.garbage.user.contract.CaptchaPresenterContract;
import xywg.garbage.user.request.UserUnregisterRequests;
import xywg.garbage.user.util.ToastUtil;

/**
 * Presenter for the unregister screen. It sends a captcha to the stored phone and locks the resend
 * button while the countdown runs.
 */
public class CaptchaPresenter extends BasePresenter implements CaptchaPresenterContract, TextWatcher {
	private AccountView view;
	private UserUnregisterRequests model;
	private String phone;

	private HttpOnNextListener<BaseResultEntity<Object>> verifyListener = new HttpOnNextListener<BaseResultEntity<Object>>() {
		@Override
		public void onNext(BaseResultEntity<Object> info) {
			if (info != null) {
				ToastUtil.showShortToast(info.getMessage());
			}
			view.onLoadingChanged(false);
		}
	};

	private HttpOnNextListener<Object> sendListener = new HttpOnNextListener<Object>() {
		@Override
		public void onNext(Object o) {
			// Locks the resend button straight away. Countdown unlocks it about 60 seconds later.
			view.setCaptchaBackground(R.drawable.get_captcha_gray_bg);
			view.setCaptchaButtonText("60秒后重新获取");
			view.setCaptchaEnabled(false);
			new Countdown();
		}
	};

	public CaptchaPresenter(Context context, AccountView view) {
		super(context);
		this.view = view;
		this.view.setPresenter(this);
		if (model == null) {
			model = new UserUnregisterRequests(context);
		}
	}

	public void unregister(String verifyCode) {
		// Only the stored user id is sent. verifyCode is not used in this call.
		model.unregisterUser(verifyListener, String.valueOf(spUtil.getInt("user_id")));
	}

	public void sendCaptcha() {
		phone = spUtil.getString("user_phone");
		model.getCaptcha(sendListener, phone, 1);
	}

	@Override
	public void start() {
		phone = spUtil.getString("user_phone");
		if (phone != null) {
			// Masks the middle of the number, so 13812345678 shows as 138****5678. The phone must
			// have at least four characters, or substring throws.
			view.showPhone(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
		}
		view.setUnregisterEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The unregister button is enabled only while both inputs are filled. It is checked again
		// after every edit.
		if (view.isInputValid()) {
			view.setUnregisterEnabled(true);
		} else {
			view.setUnregisterEnabled(false);
		}
	}

	// Counts the resend button down once per second, then re-enables it.
	public class Countdown implements Runnable {
		private Handler handler;
		/**
		 * The button text shows 60 at send time, then 59 down to 1 once a second. At i == 0, 60
		 * seconds after the send, the button is re-enabled and no further run is posted.
		 */
		private int i = 59;

		public Countdown() {
			handler = new Handler();
			handler.postDelayed(this, 1000);
		}

		@Override
		public void run() {
			if (i == 0) {
				view.setCaptchaButtonText("获取验证码");
				view.setCaptchaEnabled(true);
				view.setCaptchaBackground(R.drawable.get_captcha_orange_bg);
			} else {
				// The next run is posted before the text is shown, and i is decremented after
				// its value is shown.
				handler.postDelayed(this, 1000);
				view.setCaptchaButtonText((i--) + "秒后重新获取");
			}
		}
	}
}
