/*
 * A consent dialog that asks the user to accept the user agreement and privacy policy. The prompt
 * sentence gets two clickable, theme-colored spans that call back into PrivacyPromptListener. The
 * agree and disagree buttons each notify the listener and then close the dialog. Everything is
 * built in the constructor; show() also vibrates the device briefly, and the window width is set
 * to 78% of the screen once attached. An outside tap also closes the dialog, with no callback at
 * all.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xywg.garbage.user.R;

public  class PrivacyPromptDialog extends Dialog {

    // 上下文
    private Context context;

    private PrivacyPromptListener listener;

    public PrivacyPromptDialog(Context context) {
        super(context);
        this.context = context;
        setupWindow();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_common2);
        setupViews();
    }

    private void setupViews() {

        setContentView(R.layout.prompt_privacy_pop_layout);
        TextView promptString = findViewById(R.id.prompt_click_string);
        setupAgreementText(promptString);

        // The listener runs first, then cancel(); with no listener set, either button simply
        // closes the dialog.
        findViewById(R.id.prompt_agree).setOnClickListener(view -> {
            if (listener != null){
                listener.onAgree();
            }
            cancel();
        });

        findViewById(R.id.prompt_not_agree).setOnClickListener(view -> {
            if (listener != null){
                listener.onAgreeCancel();
            }
            cancel();
        });

    }

    /**
     * 设置用户协议和隐私政策文本
     */
   private void setupAgreementText(TextView promptString) {
       // 原始文本
       String text = "在使用我们的产品和服务前，请您先阅读并了解《用户协议》和《隐私政策》。";
       SpannableStringBuilder spannableString = new SpannableStringBuilder();
       spannableString.append(text);

       ClickableSpan privacyPolicy = new ClickableSpan() {
           @Override
           public void onClick(View widget) {
               if (listener != null) {
                   listener.onPrivacyPolicyClick();
               }
           }
       };
       ClickableSpan userAgreement = new ClickableSpan() {
           @Override
           public void onClick(View widget) {
               if (listener != null) {
                   listener.onUserAgreementClick();
               }
           }
       };
       // Offsets index the literal text from zero, and the end is exclusive. 21 to 27 covers the
       // first bracketed title with both 《 》 marks (6 characters), and 28 to 34 covers the second,
       // skipping 和 at index 27. Editing the sentence means recounting these numbers, or the
       // clickable and colored ranges will drift.
       spannableString.setSpan(privacyPolicy, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
       spannableString.setSpan(userAgreement, 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
       promptString.setText(spannableString);

       ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_theme));
       ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_theme));

        spannableString.setSpan(foregroundColorSpan, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the ClickableSpans to their onClick; without it the
        // spans would not respond to touches.
        promptString.setMovementMethod(LinkMovementMethod.getInstance());
        promptString.setText(spannableString);


   }

    private void setupWindow() {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(true);

    }

    //设置监听器，当用户点击不同的选项时回调监听器的方法
    public void setListener(PrivacyPromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.78F);
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Buzzes for 100 milliseconds on every show; Vibrator.vibrate requires the VIBRATE
        // permission.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100L);
    }

    public interface  PrivacyPromptListener{

        /**
         * 同意 子按钮被点击时的回调方法
         */
        void onAgree();


        void onUserAgreementClick();

        void onPrivacyPolicyClick();


        /**
         * 不同意  子按钮被点击时的回调方法
         */
        void onAgreeCancel();

    }

}
