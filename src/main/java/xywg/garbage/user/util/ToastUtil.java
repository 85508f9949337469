/*
 * Shows a centred toast built from a custom layout, using the application context from AppUtil.
 * Each call inflates the layout, sets the message, and replaces the single static toast. It then
 * tries to reach the toast's internal window params through reflection to set the animation style,
 * flags and wrap-content size. Any failure in that step is only logged, and the toast still shows.
 * The long and short variants only choose the duration.
 */
package xywg.garbage.user.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AppUtil;

import java.lang.reflect.Field;

import xywg.garbage.user.R;

public class ToastUtil {

    /**
     * Holds only the most recent toast. Each call overwrites it, and nothing here cancels the one
     * it replaces.
     */
    private static Toast toast;

    /**
     * getDeclaredField searches only the exact runtime class of obj, not its superclasses. A
     * missing field throws NoSuchFieldException, which showToast catches.
     */
    private static Object getPrivateField(Object obj, String methodName) throws NoSuchFieldException, IllegalAccessException {
        Object value = null;
        Field field = obj.getClass().getDeclaredField(methodName);
        if (field != null) {
            field.setAccessible(true);
            value = field.get(obj);
        }
        return value;
    }

    /**
     * 显示长时间的toast
     */
    public static void showLongToast(final String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void showToast(final String msg, final int duration) {

        // The inflate has no parent, so the layout's root layout params are not applied.
        View inflate = LayoutInflater.from(AppUtil.getApp()).inflate(R.layout.toast_common, null);
        TextView txt = inflate.findViewById(R.id.txt);
        txt.setText(msg);

        toast = new Toast(AppUtil.getApp());
        toast.setView(inflate);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // Adjust the toast's window parameters through its internal fields
        try {
            Object mTN = getPrivateField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getPrivateField(mTN, "mParams");
                if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.dialog_common3;
                    // Assignment replaces every existing flag with exactly these two, keeping the
                    // screen on and the toast unfocusable.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            // Any reflection failure is logged and skipped, and the toast is shown with its
            // default window params.
            e.printStackTrace();
        }

        toast.show();
    }

    /**
     * 显示短时间的toast
     */
    public static void showShortToast(final String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }


}
