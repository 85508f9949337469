/*
 * Builds file system paths for app images: a Pictures folder in the app's external files area with
 * an internal fallback, a garbage_property folder at the external storage root, and unique names
 * for camera output. Each directory path is passed to FileSizeUtil.ensureParentDir before it is
 * returned.
 */
package xywg.garbage.user.common;

import android.os.Environment;

import java.io.File;

import xywg.garbage.user.util.AppHolder;
import xywg.garbage.user.util.FileSizeUtil;

/**
 * file utils
 */
public class FileUtils {
    /**
     * 获取 pictures 目录地址
     *
     * @return 应用外部存储中的 Pictures 目录
     */
    public static String getPicturesDir() {
        File file = AppHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the path falls
        // back to a Pictures folder inside internal app storage.
        if (file == null) {
            file = new File(AppHolder.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        String dir = file.getPath();
        FileSizeUtil.ensureParentDir(dir);
        return dir;
    }

    /**
     * 获取 garbage_property 目录地址
     *
     * @return 外部存储根目录下的 garbage_property 目录
     */
    public static String getGarbageDir() {
        String cameraDir = Environment.getExternalStorageDirectory().getPath() + "/garbage_property";
        FileSizeUtil.ensureParentDir(cameraDir);
        return cameraDir;
    }

    /**
     * 调用系统相机拍照的 图片保存地址
     *
     * @return 图片保存地址
     */
    public static String createCameraImagePath() {
        // The name embeds the current time in milliseconds, for example
        // _system_camera_img_123456789.jpg under the Pictures directory; two calls within the same
        // millisecond produce the same path.
        return getPicturesDir() + "/_system_camera_img_" + System.currentTimeMillis() + ".jpg";
    }
}
