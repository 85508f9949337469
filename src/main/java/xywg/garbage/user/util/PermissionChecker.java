package xywg.garbage.user.util;

import android.os.Build;

/**
 * 计步权限检查
 */
public class PermissionChecker {

    /**
     * From Android 10 (Q) the step counter sensor only reports to an app holding the
     * ACTIVITY_RECOGNITION (健身运动) permission, which the user grants in the app's settings; on
     * older systems there is nothing to open.
     */
    public static boolean shouldShowSettingDialog() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
