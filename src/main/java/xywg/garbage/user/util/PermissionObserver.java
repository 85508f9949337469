/*
 * Receives the single combined result of the permission request made by PhotoPicker. On a grant it
 * shows a CameraDialog whose listener reaches this observer's picker and activity. Otherwise it
 * logs the refusal and shows a toast asking the user to enable the permissions.
 */
package xywg.garbage.user.util;

import android.app.Activity;

import io.reactivex.functions.Consumer;

import xywg.garbage.user.common.dialog.CameraDialog;

class PermissionObserver implements Consumer<Boolean> {

    final PhotoPicker picker;
    final Activity activity;

    PermissionObserver(PhotoPicker picker, Activity activity) {
        this.picker = picker;
        this.activity = activity;

    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // 用户已经同意该权限
            Logger.log("已经获得全部权限");
            CameraDialog mCameraDialog = new CameraDialog(activity);
            mCameraDialog.setListener(new PermissionDialogListener(this));
            mCameraDialog.show();
        } else {
            // 用户拒绝了该权限
            Logger.log("拒绝一个或一个以上权限");
            ToastUtil.showShortToast("请开启相关权限");
        }
    }
}
