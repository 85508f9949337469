/*
 * Shows a bottom dialog for a tapped map marker, with the device name, its status, its distance
 * and its address. Its navigation row closes this dialog and opens MapAppChooserDialog for the
 * same DustbinBean. Showing and cancelling slide the content in and out, and the real cancel runs
 * only after the exit animation.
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
import xywg.garbage.user.net.bean.DustbinBean;

/**
 * 点击地图marker 底部信息栏弹出框
 */

public class MapMarkInfoDialog extends Dialog {

    private LinearLayout layout;

    private Context context;
    private DustbinBean dustbin;

    /**
     * 构造方法
     * @param dustbin 设备信息实体
     */
    public MapMarkInfoDialog(Context context, DustbinBean dustbin) {
        super(context);
        this.context = context;
        this.dustbin = dustbin;
        setupWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        bindViews();
    }

    /**
     * 控件初始化绑定
     */
    private void bindViews() {
        setContentView(R.layout.dialog_map_mark_info);
        layout = findViewById(R.id.layout);
        TextView deviceName = findViewById(R.id.location_device_name);
        TextView deviceAddress = findViewById(R.id.location_address);
        LinearLayout deviceNavi = findViewById(R.id.location_navigation);
        // Statuses 1, 2 and 4 map to a label; any other value, such as 3, leaves deviceStatus
        // empty.
        int status = dustbin.getStatus();
        String deviceStatus = "";
        if (status == 1) {
            deviceStatus = "服务中";
        } else if (status == 2) {
            deviceStatus = "离线";
        } else if (status == 4) {
            deviceStatus = "故障中";
        }
        // With a label the name gets it appended in brackets after three spaces, so status 2 gives
        // the name followed by "   (离线)"; without one only the name is shown.
        deviceName.setText("".equals(deviceStatus) ? dustbin.getDeviceName() : dustbin.getDeviceName() + "   (" + deviceStatus + ")");
        // The distance value is shown as text followed by "km", then a bar separator and the
        // address.
        deviceAddress.setText("距我 " + dustbin.getDistance() + "km" + "  |  " + dustbin.getAddress());

        deviceNavi.setOnClickListener(view -> {
            // cancel only starts the exit animation, so the chooser opens while this dialog is
            // still sliding out.
            cancel();
            openMapApp();
        });
    }

    //dialog相关
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 打开地图应用
     */
    private void openMapApp() {
        // The chooser gets this dialog's context and the same device entity.
        new MapAppChooserDialog(context, dustbin).show();
    }

    @Override
    public void cancel() {
        // The real cancel is deferred to onAnimationEnd so the slide-out finishes before the
        // dialog closes.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MapMarkInfoDialog.super.cancel();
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
        // Stretches the dialog to the full screen width once it is attached.
        params.width = dpMetrics.widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
        // The slide-in starts after super.show() has put the layout on screen.
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom));
    }
}
