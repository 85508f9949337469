/*
 * Shows a bottom sheet with two action buttons and a cancel button. Each action button notifies an
 * optional ShareDialogListener and then closes the dialog. Closing always goes through the
 * overridden cancel(), which slides the content out and only then dismisses the window. Opening
 * slides the content in. The second constructor can hide the second button.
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
import android.widget.TextView;

import xywg.garbage.user.R;

public class ShareDialog extends Dialog {

    private LinearLayout rootLayout;
    private ShareDialogListener actionListener;
    /**
     * Read only by initViews, so it must be set before initViews runs, as the second constructor
     * does.
     */
    private boolean hideSecondButton = false;
    private Context context;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
        setupWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
    }

    /**
     * Assigns hideSecondButton before initViews, so the choice takes effect when the views are
     * built.
     */
    public ShareDialog(Context context, boolean hideSecondButton) {
        super(context);
        this.context = context;
        setupWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        this.hideSecondButton = hideSecondButton;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_wx_share);
        rootLayout = findViewById(R.id.layout);

        LinearLayout button_1 = findViewById(R.id.button_1);
        LinearLayout button_2 = findViewById(R.id.button_2);
        TextView cancel_button = findViewById(R.id.cancel_button);

        if (hideSecondButton) {
            // INVISIBLE keeps the button's space in the layout, so the first button stays where it
            // is.
            button_2.setVisibility(View.INVISIBLE);
        }

        // Each action notifies the listener first and then starts the animated close.
        button_1.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onFirstButtonClick();
            }
            cancel();
        });
        button_2.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onSecondButtonClick();
            }
            cancel();
        });
        // The cancel button, a touch outside, and both action buttons all close through the
        // animated cancel().
        cancel_button.setOnClickListener(v -> cancel());

    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    public void setOnActionListener(ShareDialogListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void cancel() {
        // The dialog is dismissed in onAnimationEnd, so the slide-out animation finishes before
        // the window goes away.
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_out_to_bottom);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ShareDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootLayout.startAnimation(alphaAnim);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        //reset the popup window size
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The window is stretched to the full screen width; with bottom gravity set in the
        // constructors, it spans the bottom edge.
        lp.width = metrics.widthPixels;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // rootLayout is already set by initViews in the constructor, so the slide-in animation can
        // start as soon as the dialog is shown.
        super.show();
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom);
        rootLayout.startAnimation(alphaAnim);
    }

    public interface ShareDialogListener {
        void onFirstButtonClick();

        void onSecondButtonClick();
    }

}
