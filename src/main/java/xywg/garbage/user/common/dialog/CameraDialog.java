/*
 * Shows a bottom-anchored, full-width sheet with take-photo, pick-from-gallery and cancel rows. It
 * slides in on show and slides out on cancel. The constructor requests window features before
 * inflating the layout. The two action rows report to an optional OnCameraClickListener and then
 * cancel. Cancelling only starts the exit animation on the root layout, and the real Dialog cancel
 * runs when that animation ends, so back presses and outside touches, which also go through
 * cancel(), animate out too.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import xywg.garbage.user.R;

public class CameraDialog extends Dialog {
    private Context context;
    private OnCameraClickListener listener;

    private LinearLayout rootLayout;
    private LinearLayout shotLayout;
    private LinearLayout galleryLayout;
    private LinearLayout cancelLayout;

    public CameraDialog(Context context) {
        super(context);
        this.context = context;
        // Window features must be requested before setContentView in initViews, so this call has
        // to stay ahead of it.
        initWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_camera);

        rootLayout = findViewById(R.id.layout);
        shotLayout = findViewById(R.id.shot_layout);
        galleryLayout = findViewById(R.id.galley_layout);
        cancelLayout = findViewById(R.id.cancel_layout);

        // The listener is told first, then the dialog animates away; with no listener set the row
        // still closes the dialog.
        shotLayout.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onShotClick();
            }
            cancel();
        });
        galleryLayout.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onGalleryClick();
            }
            cancel();
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    public void setListener(OnCameraClickListener listener) {
        this.listener = listener;
    }

    /**
     * 取消
     */
    @Override
    public void cancel() {
        // Every close path comes through here; the Dialog is only cancelled in onAnimationEnd, so
        // it stays on screen until the slide-out finishes.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CameraDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootLayout.startAnimation(animation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics mDisplayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Sets the window width to the display's full pixel width so the bottom sheet spans edge
        // to edge.
        layoutParams.width = mDisplayMetrics.widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 弹出显示
     */
    @Override
    public void show() {
        super.show();
        // super.show() comes first so rootLayout is attached before the slide-in animation starts
        // on it.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom);
        rootLayout.startAnimation(animation);
    }

    /**
     * The dialog closes itself after either callback, so implementations need not dismiss it.
     */
    public interface OnCameraClickListener {
        void onShotClick();

        void onGalleryClick();
    }
}
