/*
 * A bottom sheet that offers six report reasons plus a cancel entry. Each reason row starts the
 * closing animation and then passes its own displayed text to
 * ReportReasonListener.onReasonSelected, so the listener receives the label the layout shows.
 * show() animates the content layout up from the bottom, and the overridden cancel() animates it
 * down, deferring the real cancel until that animation ends. The window is stretched to full
 * screen width in onAttachedToWindow.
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

public class ReportDialog extends Dialog {

    // 上下文
    private Context context;

    private LinearLayout layout;

    private ReportReasonListener listener;

    public ReportDialog(Context context) {
        super(context);
        this.context = context;
        setupWindow();
        // Bottom gravity combined with full width makes the dialog sit as a sheet along the
        // screen's lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setupViews();
    }

    private void setupViews() {

        setContentView(R.layout.dialog_report);
        layout = findViewById(R.id.layout);
        TextView text1 = findViewById(R.id.text_1);
        TextView text2 = findViewById(R.id.text_2);
        TextView text3 = findViewById(R.id.text_3);
        TextView text4 = findViewById(R.id.text_4);
        TextView text5 = findViewById(R.id.text_5);
        TextView text6 = findViewById(R.id.text_6);
        TextView text_cancel = findViewById(R.id.text_cancel);
        // cancel() here only starts the slide-out animation, so the listener runs while the dialog
        // is still visible and before it is actually cancelled.
        text1.setOnClickListener(v -> {

            cancel();
            if (listener != null){
                listener.onReasonSelected(text1.getText().toString());
            }

        });

        text2.setOnClickListener(v -> {

            cancel();
            if (listener != null){
                listener.onReasonSelected(text2.getText().toString());
            }

        });
        text3.setOnClickListener(v -> {

            cancel();
            if (listener != null){
                listener.onReasonSelected(text3.getText().toString());
            }

        });
        text4.setOnClickListener(v -> {

            cancel();
            if (listener != null){
                listener.onReasonSelected(text4.getText().toString());
            }

        });
        text5.setOnClickListener(v -> {

            cancel();
            if (listener != null){
                listener.onReasonSelected(text5.getText().toString());
            }

        });
        text6.setOnClickListener(v -> {

            cancel();
            if (listener != null){
                listener.onReasonSelected(text6.getText().toString());
            }

        });
        // The cancel row closes the dialog without notifying the listener, and an outside tap does
        // the same.
        text_cancel.setOnClickListener(v -> {
            cancel();
        });
    }

    private void setupWindow() {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(true);

    }

    //设置监听器，当用户点击不同的选项时回调监听器的方法
    public void setListener(ReportReasonListener listener) {
        this.listener = listener;
    }

    /**
     * super.cancel() is called from onAnimationEnd, so the window outlives this call by the length
     * of dialog_out_to_bottom. layout must already be set, which the constructor ensures.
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
                ReportDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(animation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;

        window.setAttributes(lp);
    }

    /**
     * Starts the slide-in on the content layout once the window is showing; this runs separately
     * from any window-level animation.
     */
    @Override
    public void show() {
        super.show();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom);
        layout.startAnimation(animation);
    }

    public interface  ReportReasonListener{

        void onReasonSelected(String reason);

    }

}
