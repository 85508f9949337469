/*
 * Dialog that shows a loading spinner and then a check-mark animation with a text before it closes
 * itself. The constructor sets up the window style and then inflates the layout, and
 * onAttachedToWindow sizes the window. Callers use showDialog to open it, setDesc to change the
 * text, and setLoadingDialogComplete to swap the spinner for the check mark and cancel the dialog
 * after DrawCheckMarkView.LAST_TIME milliseconds.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wzgiceman.rxretrofitlibrary.R;

/**
 * function: 加载对话框
 */

public class LoadingDialog extends Dialog {


    private TextView mTxt;
    private LoadingView mLoadingView;
    private DrawCheckMarkView mCheckView;

    public LoadingDialog(Context context) {
        super(context);
        // The theme must be set first because requestWindowFeature has to be called before
        // setContentView, or Android throws an AndroidRuntimeException.
        setDialogTheme();
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_loading);
        mTxt = (TextView) findViewById(R.id.txt);
        mTxt.setText("加载中...");
        mTxt.setVisibility(View.GONE);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mLoadingView.setVisibility(View.VISIBLE);
        mCheckView = (DrawCheckMarkView) findViewById(R.id.check_view);
        mCheckView.setVisibility(View.GONE);
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Sets the dim flag with an amount of 0, so the content behind the dialog is not visibly
        // darkened.
        getWindow().setDimAmount(0);
        // 点击外部不可消失
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 24% of the screen width; for example, 1080 pixels gives 259.
        lp.width = (int) (dm.widthPixels * (0.24f));
        dialogWindow.setAttributes(lp);
    }

    /**
     * 设置描述
     *
     * @param desc
     */
    public void setDesc(String desc) {
        if (mTxt != null)
            mTxt.setText(desc);
    }


    /**
     * 加载结束方式
     *
     * @param txt
     */
    public void setLoadingDialogComplete(final String txt) {
        mTxt.setText(txt);
        mLoadingView.setVisibility(View.GONE);
        mCheckView.setVisibility(View.VISIBLE);
        mCheckView.startAnimation();
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, normally the main thread; the dialog cancels 1600 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, DrawCheckMarkView.LAST_TIME);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Skipping show when the dialog is already visible keeps repeated calls from acting on it
        // twice.
        if (!isShowing())
            this.show();

    }
}
