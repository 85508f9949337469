/*
 * Shows a notice carrying the awarded score, with a close icon and a go-to-mall button. The score
 * is stored before initViews so it can be put into the message. The go-to-mall button informs an
 * optional listener before cancelling. Once attached, the window takes 78% of the screen width.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import xywg.garbage.user.R;

public class ExchangeSuccessDialog extends Dialog {
    private OnMallClickListener listener;
    private String score;

    public ExchangeSuccessDialog(Context context, String score) {
        super(context);
        this.score = score;
        initWindow();
        getWindow().setWindowAnimations(R.style.dialog_common2);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_exchange_success);
        TextView scoreText = findViewById(R.id.score_txt);
        // The message is built once in the constructor, so the score shown cannot be changed
        // afterwards.
        scoreText.setText("恭喜你获得" + score + "积分");

        TextView goToMall = findViewById(R.id.go_to_mall);
        ImageView closeImg = findViewById(R.id.close_image);
        closeImg.setOnClickListener(view -> cancel());
        // Unlike the close icon, this button tells the listener first; the dialog closes whether
        // or not a listener is set.
        goToMall.setOnClickListener(view -> {
            if (listener != null) {
                listener.onGoToMallClick();
            }
            cancel();
        });
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    public void setListener(OnMallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 78% of the display width, truncated to whole pixels, the same sizing as CommonDialog.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.78f);
        dialogWindow.setAttributes(layoutParams);
    }

    public interface OnMallClickListener {
        void onGoToMallClick();
    }
}
