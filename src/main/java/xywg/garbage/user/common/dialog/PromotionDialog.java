/*
 * Shows a promotion pop-up with two images loaded from the PromotionInfoBean: a goods picture and
 * a buy picture. The views are built inside the constructor, so the dialog can be shown straight
 * away. Tapping the buy picture tells the registered listener and closes the dialog. Touching
 * outside the dialog does not close it.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.PromotionInfoBean;
import xywg.garbage.user.util.GlideImageLoader;

/**
 * 活动弹出层
 */
public class PromotionDialog extends Dialog {
    private Context context;
    private PromotionInfoBean promotionInfo;
    private OnBuyClickListener actionListener;

    public PromotionDialog(Context context,PromotionInfoBean promotionInfo) {
        super(context);
        this.context = context;
        this.promotionInfo = promotionInfo;
        setupWindow();
        // This animation style is replaced by DialogAnim in onAttachedToWindow, once the window is
        // attached.
        getWindow().setWindowAnimations(R.style.dialog_common2);//进来退出动画
        initViews();
    }

    /**
     * setContentView runs after setupWindow, because window features must be requested before
     * content is set.
     */
    private void initViews() {
        setContentView(R.layout.activity_goods_pop_layout);
        ImageView adImageOne = findViewById(R.id.image_1);
        ImageView adImageTwo = findViewById(R.id.image_2);
        GlideImageLoader.loadSimple(context,promotionInfo.getGoodsPic(),adImageOne);
        GlideImageLoader.loadSimple(context,promotionInfo.getBuyPic(),adImageTwo);

        // The listener is optional; the dialog closes whether or not one is set.
        adImageTwo.setOnClickListener(v -> {
            if (actionListener != null){
                actionListener.onBuyClick();
            }
            dismiss();
        });

        findViewById(R.id.close_image).setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
    }

    public void setOnActionListener(OnBuyClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // Calling show() while the dialog is already visible does nothing.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public interface OnBuyClickListener {
        void onBuyClick();
    }

}
