/*
 * Base activity that gives subclasses three behaviors: in onCreate the status bar is made
 * transparent with dark icons, a touch outside the focused EditText closes the soft keyboard, and
 * on pause the keyboard is closed and a log line is written. dispatchTouchEvent checks each
 * ACTION_DOWN against the bounds of the currently focused view and then passes the event on
 * unchanged. It extends RxAppCompatActivity, so subclasses inherit its lifecycle binding support.
 */
package xywg.garbage.user.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import xywg.garbage.user.util.Logger;

public class BaseActivity extends RxAppCompatActivity {


    /**
     * Set to this in onCreate so subclasses can use it as a Context; it is null before onCreate
     * runs.
     */
    public Context context;

    /**
     * 判断是否点击了和editText相反的方向
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText returns false, so touches never
        // hide the keyboard when nothing editable has focus.
        if (!(v instanceof EditText)) {
            return false;
        }
        // Bounds are taken in window coordinates and compared with the event's x and y, and points
        // exactly on an edge count as outside. Example: an EditText at left 100 with width 200
        // spans x from 100 to 300, so a touch at x 300 is treated as outside.
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(),
                right = left + v.getWidth();
        return !(event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom);
    }

    /**
     * 触摸其他区域隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view has focus or the focused view has no window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isTouchOutsideEditText(getCurrentFocus(), event)) {
            hideKeyboard();
        }
        // The event is forwarded in every case, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置透明状态栏
     */
    public void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // This call replaces all earlier visibility flags with just these two layout flags,
            // letting content draw behind the status bar. setLightStatusBar therefore runs after
            // it and ORs its own flag onto the current value.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 状态栏的图标，字体设置黑色。
     */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // The new flags are ORed onto the existing ones instead of replacing them; below API
            // 23 nothing changes and the icons keep their default color.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setTransparentStatusBar();
        setLightStatusBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(this.getClass().getSimpleName() + " onPause");
        hideKeyboard();
    }
}
