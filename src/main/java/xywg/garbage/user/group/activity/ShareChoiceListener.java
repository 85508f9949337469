/*
 * Forwards the share dialog's two button taps to GroupDetailActivity's WeChat share, passing scene
 * 0 for the first button and scene 1 for the second.
 */
package xywg.garbage.user.group.activity;

import xywg.garbage.user.common.dialog.ShareDialog;

public final class ShareChoiceListener implements ShareDialog.ShareDialogListener {
    final GroupDetailActivity activity;

    ShareChoiceListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondButtonClick() {
        GroupDetailActivity.startShare(this.activity, 1);
    }

    @Override
    public void onFirstButtonClick() {
        GroupDetailActivity.startShare(this.activity, 0);
    }
}
