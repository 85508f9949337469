/*
 * Forwards the CameraDialog's two choices to the observer's PhotoPicker, opening the gallery or
 * the camera for the observer's activity.
 */
package xywg.garbage.user.util;

import xywg.garbage.user.common.dialog.CameraDialog;

class PermissionDialogListener implements CameraDialog.OnCameraClickListener{

    final PermissionObserver observer;

    PermissionDialogListener(PermissionObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGalleryClick() {
        observer.picker.openGallery(observer.activity);
    }

    @Override
    public void onShotClick() {
        observer.picker.openCamera(observer.activity);
    }
}
