/*
 * A reason-input dialog with a caller-supplied title and the dialog_resaon_two layout. The
 * constructor takes the hint before the title; the hint is both the input placeholder and the
 * toast shown when confirming with an empty field. The left layout reports onCancel and the right
 * layout reports the entered text through onConfirm, and both then cancel the dialog. An outside
 * tap closes it with no callback.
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

public class ReasonInputDialog extends Dialog {

    private ReasonInputListener listener;

    private TextView titleText;

    private EditText inputEdit;

    private String title;

    private String hint;

    public ReasonInputDialog(Context context, String hint, String title) {
        super(context);
        this.hint = hint;
        this.title = title;
        setupWindow();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_common2);
        setupViews();
    }

    private void setupViews() {

        setContentView(R.layout.dialog_resaon_two);
        inputEdit = findViewById(R.id.edit);
        titleText = findViewById(R.id.title_txt);
        inputEdit.setHint(hint);

        LinearLayout leftLin = findViewById(R.id.left_layout);
        LinearLayout rightLin = findViewById(R.id.right_layout);

        leftLin.setOnClickListener(view -> {
            if (listener != null){
                listener.onCancel();
            }
            cancel();
        });

        titleText.setText(title);

        rightLin.setOnClickListener(view -> {

            // Blank input stops here and leaves the dialog open, so onConfirm never receives blank
            // text.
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
    public void setListener(ReasonInputListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 78% of the screen, cast down to whole pixels; for example, a display 720
        // pixels wide gives 561 (561.6 truncated).
        lp.width = (int) (dm.widthPixels * 0.78F);
        window.setAttributes(lp);
    }

    public interface ReasonInputListener{

        /**
         * 取消 子按钮被点击时的回调方法
         */
        void onCancel();

        /**
         * 确定 子按钮被点击时的回调方法
         * @param reason 输入框内容
         */
        void onConfirm(String reason);

    }

}
