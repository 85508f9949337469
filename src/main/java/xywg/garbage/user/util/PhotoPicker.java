/*
 * Gets a photo from the camera or the gallery for an activity. requestCameraPermission asks for
 * camera and storage access; on a grant, PermissionObserver shows a dialog whose choice comes back
 * here as openCamera or openGallery. Their results reach the calling activity under request codes
 * 17 and 33, and photoFile keeps the camera output path.
 */
package xywg.garbage.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.MediaStore;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import com.zhihu.matisse.Matisse;

import java.io.File;

import xywg.garbage.user.R;
import xywg.garbage.user.common.FileUtils;
import xywg.garbage.user.util.view.GlideImageEngine;

/**
 * 类描述： 图片选择工具类,封装了从相机/相册获取照片的动作
 */
public class PhotoPicker {
    private File photoFile;

    /**
     * 调用照相
     *
     * @param activity 调用此方法的activity
     */
    final void openCamera(Activity activity) {
        // Each camera call replaces the path; it stays null until the first call.
        photoFile = new File(FileUtils.createCameraImagePath());
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this Uri, so the picture is read through
        // getPhotoFile afterwards.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtil.toUri(photoFile));
        activity.startActivityForResult(intent,17);

    }

    /**
     * 打开相册
     *
     * @param activity 调用此方法的activity
     */
    final void openGallery(Activity activity) {
        // Allows one pick from images and videos shown together, with a capture button whose files
        // use the package name plus .PhotoPicker as authority.
        com.zhihu.matisse.SelectionCreator selection = Matisse.from(activity).choose(com.zhihu.matisse.MimeType.ofAll());
        selection.countable(true);
        selection.showSingleMediaType(false);
        selection.captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".PhotoPicker"));
        selection.capture(true);
        selection.maxSelectable(1);
        selection.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        selection.thumbnailScale(0.8f);
        selection.theme(R.style.Matisse_Zhihu);
        selection.imageEngine(new GlideImageEngine());
        selection.forResult(33);
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * 请求照相权限
     * 上层调用该方法，授权后弹出选择框，打开相机由{@link #openCamera(Activity)}处理,
     * 打开相册由{@link #openGallery(Activity)}处理
     *
     * @param activity 调用此方法的activity
     */
    public void requestCameraPermission(Activity activity) {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        // RxPermissions emits one Boolean, true only when both permissions are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver(this,activity));
    }

}
