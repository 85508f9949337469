/*
 * Reads the full physical display height, in pixels.
 */
package xywg.garbage.user.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtil {
    /**
     * 获取屏幕真实高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if(windowManager!=null){
            // getRealMetrics includes the system bars, unlike getMetrics. The width is only
            // logged, and without a WindowManager the method returns 0.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            Logger.log("ScreenUtil   :   " +metrics.heightPixels);
            Logger.log("ScreenUtil   :   " +metrics.widthPixels);
            return metrics.heightPixels;
        }
        return 0;
    }
}
