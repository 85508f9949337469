/*
 * Dialog listener for unregistering: left and middle clicks do nothing, and the right click sends
 * the fragment's captcha text to its presenter's unregister.
 */
package xywg.garbage.user.fragment;

import xywg.garbage.user.common.dialog.CommonDialog;

class CancelReasonDialogListener implements CommonDialog.OnDialogClickListener {
	final UnregisterCheckFragment fragment;

	CancelReasonDialogListener(UnregisterCheckFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLeftClick() {
	}

	@Override
	public void onMiddleClick() {

	}

	@Override
	public void onRightClick() {
		fragment.presenter.unregister(fragment.captchaEdit.getText().toString());
	}
}
