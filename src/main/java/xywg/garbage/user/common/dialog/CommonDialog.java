/*
 * Builds an alert dialog with a title, body text, a close icon and either a left/right button row
 * or a single middle button. Text setters ignore null and colour setters ignore 0, so the Builder
 * can pass every field unconditionally and unset values keep the layout's defaults. Setting middle
 * text swaps the two-button row for the one-button row. Showing the dialog also triggers a short
 * vibration, and once attached the window is sized to 78% of the screen width.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;

public class CommonDialog extends Dialog {
    private Context context;
    private OnDialogClickListener listener;

    private TextView titleText;
    private TextView contentText;
    private LinearLayout twoBtnLayout;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView leftText;
    private TextView rightText;
    private LinearLayout oneBtnLayout;
    private LinearLayout middleLayout;
    private TextView middleText;


    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initWindow();
        // Applies the enter/exit window animation style; requestWindowFeature in initWindow has to
        // run before setContentView in initViews.
        getWindow().setWindowAnimations(R.style.dialog_common2);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_common);

        titleText = findViewById(R.id.title_txt);
        contentText = findViewById(R.id.content_txt);
        twoBtnLayout = findViewById(R.id.two_btn_layout);
        leftLayout = findViewById(R.id.left_layout);
        rightLayout = findViewById(R.id.right_layout);
        leftText = findViewById(R.id.left_txt);
        rightText = findViewById(R.id.right_txt);
        oneBtnLayout = findViewById(R.id.one_btn_layout);
        middleLayout = findViewById(R.id.middle_layout);
        middleText = findViewById(R.id.middle_txt);

        // The close icon cancels without notifying the listener.
        findViewById(R.id.cancel_img).setOnClickListener(view -> cancel());

        // Button clicks only act when a listener is set: the callback runs and then the dialog
        // cancels, otherwise the click is ignored and the dialog stays open.
        leftLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLeftClick();
                cancel();
            }
        });
        rightLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRightClick();
                cancel();
            }
        });
        middleLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMiddleClick();
                cancel();
            }
        });
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Outside touches do not close this dialog, so it is left through a button, the close icon
        // or the back key.
        setCanceledOnTouchOutside(false);
    }

    public void setLeftTextColor(int color) {
        // 0 counts as no colour given, which also means fully transparent (0x00000000) cannot be
        // applied through this setter.
        if (color != 0) {
            leftText.setTextColor(color);
        }
    }

    public void setContent(CharSequence content) {
        if (content != null) {
            contentText.setText(content);
        }
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setRightTextColor(int color) {
        if (color != 0) {
            rightText.setTextColor(color);
        }
    }

    public void setLeftText(CharSequence content) {
        if (content != null) {
            leftText.setText(content);
        }
    }

    /**
     * Only a non-null middle text switches to the one-button layout, and nothing here switches
     * back to the two-button row.
     */
    public void setMiddleText(CharSequence content) {
        if (content != null) {
            middleText.setText(content);
            twoBtnLayout.setVisibility(View.GONE);
            oneBtnLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(CharSequence content) {
        if (content != null) {
            rightText.setText(content);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 78% of the display width, truncated: on a 1080-pixel-wide screen 1080 * 0.78 = 842.4
        // becomes 842.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.78f);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void setTitle(CharSequence content) {
        if (content != null) {
            titleText.setText(content);
        }
    }

    @Override
    public void show() {
        // Vibrates for 100 ms each time the dialog is shown.
        super.show();
        // 震动
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100L);
    }


    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();

        void onMiddleClick();
    }


    /**
     * Collects values and applies them in build(); fields left unset stay null or 0, which the
     * dialog's setters skip, so the layout's text and colours remain.
     */
    public static class Builder {
        private Context context;
        private OnDialogClickListener listener;

        private CharSequence title;
        private CharSequence content;
        private int leftTextColor;
        private CharSequence leftText;
        private int rightTextColor;
        private CharSequence rightText;
        private CharSequence middleText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A new dialog is created on each call, so one Builder can produce several independent
         * dialogs.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setLeftText(leftText);
            dialog.setLeftTextColor(leftTextColor);
            dialog.setRightText(rightText);
            dialog.setRightTextColor(rightTextColor);
            dialog.setMiddleText(middleText);
            dialog.setListener(listener);
            return dialog;
        }
    }
}
