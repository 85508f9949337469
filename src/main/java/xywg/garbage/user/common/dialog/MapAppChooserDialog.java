/*
 * Shows a bottom dialog offering two map apps for navigating to a DustbinBean's coordinates, plus
 * a cancel row. Each map button hands latitude, longitude and device name to MapNavigator, then
 * closes the dialog. Showing slides the content in, and cancel slides it out, closing the dialog
 * only when that animation ends.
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
import xywg.garbage.user.util.MapNavigator;
import xywg.garbage.user.net.bean.DustbinBean;

/**
 * 选择打开地图应用类型的dialog
 */
public class MapAppChooserDialog extends Dialog {


    private LinearLayout layout;

    private Context context;
    private DustbinBean dustbin;

    /**
     * 构造方法
     * @param dustbin 设备信息实体
     */
    public MapAppChooserDialog(Context context, DustbinBean dustbin) {
        super(context);
        this.context = context;
        this.dustbin = dustbin;
        // setupWindow runs before bindViews because the no-title feature has to be requested
        // before setContentView adds content.
        setupWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        bindViews();
    }

    /**
     * 控件初始化绑定
     * 初始化监听
     */
    private void bindViews() {
        setContentView(R.layout.dialog_open_map_app);
        layout = findViewById(R.id.layout);
        TextView gaoDeMapButton = findViewById(R.id.daode_map_button);
        TextView baiDuMapButton = findViewById(R.id.baidu_map_button);
        LinearLayout cancelView = findViewById(R.id.cancel_layout);

        // One navigator, built with the dialog's context, serves both buttons.
        MapNavigator mapNavigator = new MapNavigator(context);
        // 高德地图
        gaoDeMapButton.setOnClickListener(v -> {
            // Navigation starts first and cancel then begins the exit animation, so the dialog is
            // still animating out as the map app opens.
            mapNavigator.navigateAmap(dustbin.getLat(), dustbin.getLng(), dustbin.getDeviceName());
            cancel();
        });
        // 百度地图
        baiDuMapButton.setOnClickListener(v -> {
            mapNavigator.navigateBaidu(dustbin.getLat(), dustbin.getLng(), dustbin.getDeviceName());
            cancel();
        });
        //取消
        cancelView.setOnClickListener(v -> cancel());
    }

    /**
     * dialog相关
     */
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void cancel() {
        // Dismissal waits for the slide-out: the real cancel runs in onAnimationEnd, so the
        // content is never cut off mid-animation.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MapAppChooserDialog.super.cancel();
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
        DisplayMetrics dpMetrics = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is set to the full screen width once the window is attached.
        params.width = dpMetrics.widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
        // The slide-in starts after super.show(), once the layout is on screen.
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom));
    }
}
