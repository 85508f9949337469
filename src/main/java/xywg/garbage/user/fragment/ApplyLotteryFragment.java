/*
 * Lets the user submit a phone number to apply for a lottery. The presenter can prefill the field
 * through showPhone, and the confirm button sends the field's text to the presenter. On success,
 * navigateToSuccess opens the success screen and closes the host activity. initViews and initData
 * read views from the layout inflated in createView, so createView has to run first.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ApplyActivityView;
import xywg.garbage.user.presenter2.ApplyActivityPresenter;
import xywg.garbage.user.view.activity.ApplyLotterySuccessActivity;

/**
 * <p>申请抽奖</p>
 */
public class ApplyLotteryFragment extends BaseFragment implements ApplyActivityView {

	private View                   rootView;
	private ApplyActivityPresenter presenter;
	private EditText               phoneEdit;
	private TextView               confirmButton;

	public static ApplyLotteryFragment newInstance() {
		return new ApplyLotteryFragment();
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
		confirmButton = (TextView) rootView.findViewById(R.id.confirm_apply);
	}

	@Override
	public void showPhone(String phone) {
		phoneEdit.setText(phone);
	}

	@Override
	protected void initData() {
		// The text is read when the button is clicked, so whatever the field holds at that moment
		// goes to applyActivity, including an empty string.
		confirmButton.setOnClickListener(view -> presenter.applyActivity(phoneEdit.getText().toString()));
	}

	@Override
	public void loadData() {
		if (presenter != null) {
			presenter.start();
		}
	}

	@Override
	public void navigateToSuccess(String info) {
		Intent intent = new Intent();
		intent.setClass(activity, ApplyLotterySuccessActivity.class);
		intent.putExtra("key_info", info);
		startActivity(intent);
		// The result carries the same intent that opened the success screen, so the caller
		// receives the key_info extra as well.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_apply_lottery, container, false);
		return rootView;
	}

	@Override
	public void setPresenter(ApplyActivityPresenter presenter) {
		if (presenter != null) {
			this.presenter = presenter;
		}
	}
}
