/*
 * A full-width, horizontally centered reminder dialog with two choices; each choice notifies an
 * optional BindWxListener and then closes the dialog. The constructor builds the window and the
 * views at once, so the dialog is ready right after construction. show() slides the content layout
 * in from the bottom, and the overridden cancel() slides it out, cancelling the window only when
 * that animation ends. Tapping outside does nothing, so one of the two buttons or the back key
 * closes it.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;

public class BindWxReminderDialog extends Dialog {

    // 上下文
    private Context context;

    private LinearLayout layout;

    private BindWxListener listener;

    private TextView goToWxText;

    private TextView knowText;

    public BindWxReminderDialog(Context context) {
        super(context);
        this.context = context;
        setupWindow();
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_common2);
        setupViews();
    }

    private void setupViews() {

        setContentView(R.layout.dialog_remind_bind_wx);
        layout = findViewById(R.id.layout);
        goToWxText = findViewById(R.id.go_to_wx);
        knowText = findViewById(R.id.i_know);
        // The listener runs before cancel(), so it fires before the exit animation starts; with no
        // listener set, the tap just closes the dialog.
        goToWxText.setOnClickListener(view -> {
            if (listener != null){
                listener.onGoToWx();
            }
            cancel();
        });

        knowText.setOnClickListener(view -> {
            if (listener != null){
                listener.onKnow();
            }
            cancel();
        });

    }

    private void setupWindow() {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(false);

    }

    //设置监听器，当用户点击不同的选项时回调监听器的方法
    public void setListener(BindWxListener listener) {
        this.listener = listener;
    }

    /**
     * The real cancel is deferred to onAnimationEnd, so the dialog stays on screen for the length
     * of dialog_out_to_bottom after this method returns.
     */
    @Override
    public void cancel() {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BindWxReminderDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(animation);
    }

    /**
     * Stretching the window to the display's full pixel width after attachment replaces the
     * window's default width, so the layout spans the screen.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;

        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom);
        layout.startAnimation(animation);
    }

    public interface BindWxListener{

        /**
         * 已知晓
         */
        void onKnow();

        void onGoToWx();
    }

}
