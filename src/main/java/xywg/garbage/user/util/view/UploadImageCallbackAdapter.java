/*
 * Relays the two buttons of a CameraDialog to the image adapter's UploadImageView: the shot button
 * calls takePhoto and the gallery button calls openPicker.
 */
package xywg.garbage.user.util.view;

import xywg.garbage.user.common.dialog.CameraDialog;

class UploadImageCallbackAdapter implements CameraDialog.OnCameraClickListener {
    /**
     * Both callbacks go through this adapter's uploadImageView field.
     */
    final UploadImageView.ImageAdapter adapter;

    UploadImageCallbackAdapter(UploadImageView.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onShotClick() {
        this.adapter.uploadImageView.takePhoto();
    }

    @Override
    public void onGalleryClick() {
        this.adapter.uploadImageView.openPicker();
    }
}
