package xywg.garbage.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import g.k.a.a;

import java.io.File;

import xywg.garbage.user.R;
import xywg.garbage.user.common.FileUtils;
import xywg.garbage.user.util.view.GlideImageEngine;

/**
 * 类描述： 图片选择工具类,封装了从相机/相册获取照片的动作
 */
public class PhotoPicker {
    /**
     * Set only by openCamera and null until it runs. The caller reads it through getPhotoFile
     * after the camera returns.
     */
    private File photoFile;

    /**
     * 调用照相
     *
     * @param activity 调用此方法的activity
     */
    final void openCamera(Activity activity) {
        photoFile = new File(FileUtils.createCameraImagePath());
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this file instead of returning it in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtil.toUri(photoFile));
        // 17 is the request code that the activity's onActivityResult must check for the camera
        // result.
        activity.startActivityForResult(intent,17);

    }

    /**
     * 打开相册
     *
     * @param activity 调用此方法的activity
     */
    final void openGallery(Activity activity) {
        g.k.a.k_2 selection = a.a(activity).a(g.k.a.b.a());
        selection.c(true);
        selection.a(false);
        // The authority is the package name plus ".PhotoPicker" and must match a FileProvider
        // authority the app declares.
        selection.a(new CaptureStrategy(true, activity.getPackageName() + ".PhotoPicker"));
        selection.b(true);
        selection.b(1);
        selection.c(1);
        selection.a(0.8f);
        selection.d(R.style.Matisse_Zhihu);
        selection.a(new GlideImageEngine());
        selection.a(33);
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
        g.h.a.b rxPermissions = new g.h.a.b(activity);
        rxPermissions.b(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver(this,activity));
    }

}
