/*
 * A text-input dialog titled 取消原因 that asks for a cancellation reason. The left layout reports
 * onCancel and closes the dialog; the right layout reports the typed text through onConfirm and
 * closes it. The hint passed to the constructor is both the field's placeholder and the toast
 * shown when the user confirms with nothing entered. Closing uses the stock cancel with the window
 * animation style, and an outside tap closes the dialog without any callback.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;

public class CancelReasonDialog extends Dialog {

    private CancelReasonListener listener;

    private TextView titleText;

    private EditText inputEdit;

    private String hint;

    public CancelReasonDialog(Context context,String hint) {
        super(context);
        this.hint = hint;
        setupWindow();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_common2);
        setupViews();
    }

    private void setupViews() {

        setContentView(R.layout.dialog_resaon);
        inputEdit = findViewById(R.id.edit);
        inputEdit.setHint(hint);
        titleText = findViewById(R.id.title_txt);
        titleText.setText("取消原因");

        LinearLayout leftLin = findViewById(R.id.left_layout);
        LinearLayout rightLin = findViewById(R.id.right_layout);

        leftLin.setOnClickListener(view -> {
            if (listener != null){
                listener.onCancel();
            }
            cancel();
        });

        rightLin.setOnClickListener(view -> {

            // Blank input keeps the dialog open and shows the hint as a toast, so onConfirm is
            // only reached with non-blank text.
            if (PriceFormatter2.isBlank(inputEdit.getText().toString())){

                ToastUtil.showShortToast(hint);
                return;
            }

            if (listener != null){
                listener.onConfirm(inputEdit.getText().toString());
            }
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
    public void setListener(CancelReasonListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 78% of the screen, truncated to whole pixels: on a display 1080 pixels
        // wide, 1080 × 0.78 = 842.4 becomes 842.
        lp.width = (int) (dm.widthPixels * 0.78F);
        window.setAttributes(lp);
    }

    public interface CancelReasonListener{

        /**
         * 取消 子按钮被点击时的回调方法
         */
        void onCancel();


        /**
         * 确定 子按钮被点击时的回调方法
         * @param reason 取消原因
         */
        void onConfirm(String reason);

    }

}
