/*
 * Custom title bar made of a status-bar strip and a toolbar row with a back area, a title and two
 * right-hand buttons. The two- and three-argument constructors inflate the layout, apply styled
 * attributes and attach click handlers that call whichever listener is registered at click time;
 * the back area finishes the hosting Activity when no back listener is set. The setters change the
 * inflated views afterwards. The one-argument constructor inflates nothing, so every view field
 * stays null and the null-checked setters do nothing.
 */
package xywg.garbage.user.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xywg.garbage.user.R;
import xywg.garbage.user.Styleables;

/**
 * Tool Bar for Android
 */

public class ToolBar extends LinearLayout {

    // 回退监听
    private ToolBar.BackClickListener               backListener;
    /**
     * Listener for the first right button; while null, its clicks are ignored.
     */
    private ToolBar.RightOneClickListener rightOneListener;
    /**
     * Listener for the second right button; while null, its clicks are ignored.
     */
    private ToolBar.RightTwoClickListener rightTwoListener;
    // 回退布局
    private LinearLayout                            backLayout;
    private TextView                                backText;
    private ImageView                               backArrow;
    // 标题文字
    private TextView                                titleText;
    // 右边按钮1
    private RelativeLayout                          rightLayoutOne;
    private TextView                                settingTextOne;
    private ImageView                               settingImgOne;
    //右边按钮2
    private RelativeLayout                          rightLayoutTwo;
    private TextView                                settingTextTwo;
    private ImageView                               settingImgTwo;
    // 状态栏布局 与 标题栏布局
    private LinearLayout                            statusBarLayout;
    /**
     * Colored separately from statusBarLayout, so the strip above the title row can have its own
     * color.
     */
    private RelativeLayout                          toolBarLayout;

    public ToolBar(Context context) {
        // Skips initViews: no layout is inflated and all view fields remain null.
        super(context);
    }

    public ToolBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(attributeSet);
    }

    public ToolBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(attributeSet);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.define_tool_bar, this, true);
        // 返回布局
        backLayout = (LinearLayout) findViewById(R.id.bar_back_layout);
        // 返回箭头
        backArrow = (ImageView) findViewById(R.id.bar_arrow_img);
        // 返回文字
        backText = (TextView) findViewById(R.id.bar_back_txt);
        // 标题文字
        titleText = (TextView) findViewById(R.id.bar_title_txt);
        // 右边按钮布局1
        rightLayoutOne = (RelativeLayout) findViewById(R.id.layout_1);
        // 右边按钮图片1
        settingImgOne = (ImageView) findViewById(R.id.bar_setting_img1);
        // 右边按钮文字1
        settingTextOne = (TextView) findViewById(R.id.bar_setting_txt1);
        // 右边按钮布局2
        rightLayoutTwo = (RelativeLayout) findViewById(R.id.layout_2);
        // 右边按钮图片2
        settingImgTwo = (ImageView) findViewById(R.id.bar_setting_img2);
        // 右边按钮文字2
        settingTextTwo = (TextView) findViewById(R.id.bar_setting_txt2);
        // 状态栏布局
        statusBarLayout = (LinearLayout) findViewById(R.id.status_bar_layout);
        // 标题栏布局
        toolBarLayout = (RelativeLayout) findViewById(R.id.tool_bar_layout);

        // Indices follow Styleables.ToolBar: 0 back arrow, 1 back text, 2 and 3 right icons, 4
        // status-bar color, 5 toolbar color, 6 and 7 right texts, 8 background of the second right
        // text, 9 title, 10 title color.
        TypedArray type = getContext().obtainStyledAttributes(attrs, Styleables.ToolBar);

        Drawable barArrow = type.getDrawable(0);
        String barBack =
                type.getString(1);
        String barTitle = type.getString(9);
        Drawable barSetting1 = type.getDrawable(2);//右边图标
        String barText1 = type.getString(6);//右边文字

        Drawable barSetting2 = type.getDrawable(3);//右边图标
        String barText2 = type.getString(7);//右边文字

        // Colors are read as resource IDs, with -1 marking an absent value, and are resolved
        // through ContextCompat below.
        int statusBarColor =
                type.getResourceId(4, -1);
        int toolBarColor = type.getResourceId(5, -1);
        int barTitleColor = type.getResourceId(10, -1);
        int BarTextBg = type.getResourceId(8, -1);
        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        type.recycle();

        if (statusBarColor != -1) {
            statusBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), statusBarColor));
        }

        if (toolBarColor != -1) {
            toolBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), toolBarColor));
        }

        // Null or -1 attributes leave whatever the inflated layout already shows.
        if (barArrow != null) {
            backArrow.setImageDrawable(barArrow);
        }

        if (barBack != null) {
            backText.setText(barBack);
        }

        if (barTitle != null) {
            titleText.setText(barTitle);
        }

        if (barTitleColor != -1) {
            titleText.setTextColor(ContextCompat.getColor(getContext(), barTitleColor));
        }

        if (barSetting1 != null) {
            settingImgOne.setImageDrawable(barSetting1);
        }

        if (barText1 != null) {
            settingTextOne.setText(barText1);
        }

        if (barSetting2 != null) {
            settingImgTwo.setImageDrawable(barSetting2);
        }

        if (barText2 != null) {
            settingTextTwo.setText(barText2);
        }

        // The second right text gets this background only when text is also given for it.
        if (barText2 != null && BarTextBg != -1) {
            settingTextTwo.setBackgroundResource(BarTextBg);
        }

        if (barText2 != null && BarTextBg != -1) {
            settingTextTwo.setBackgroundResource(BarTextBg);
        }

        // Listeners are read when the click happens, so they may be registered after construction.
        // Without a back listener the context is cast to Activity and finished, so the toolbar
        // must then sit in an Activity context.
        backLayout.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBackClick();
            } else {
                ((Activity) getContext()).finish();
            }
        });

        rightLayoutOne.setOnClickListener(v -> {
            if (rightOneListener != null) {
                rightOneListener.onRightOneClick();
            }
        });

        rightLayoutTwo.setOnClickListener(v -> {
            if (rightTwoListener != null) {
                rightTwoListener.onRightTwoClick();
            }
        });
    }

    /**
     * Exposes the first right icon so callers can change it directly.
     */
    public ImageView getSettingImg1(){
        return settingImgOne;
    }

    public void setOnClickBackLayoutListener(ToolBar.BackClickListener backListener) {
        this.backListener = backListener;
    }

    public void setOnClickRightImageButtonOneListener(ToolBar.RightOneClickListener rightListener) {
        this.rightOneListener = rightListener;
    }

    public void setOnClickRightImageButtonTwoListener(ToolBar.RightTwoClickListener rightListener) {
        this.rightTwoListener = rightListener;
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#RRGGBB"; an unparsable value
     * throws IllegalArgumentException. Null leaves the strip unchanged.
     */
    public void setStatusBarBackground(String color) {
        if (color != null) {
            if (statusBarLayout != null) {
                statusBarLayout.setBackgroundColor(Color.parseColor(color));
            }
        }
    }

    public void setTitleTxt(String title) {
        if (title != null) {
            if (titleText != null) {
                titleText.setText(title);
                titleText.setLines(2);
                titleText.setMaxWidth(9);
                titleText.setMaxEms(9);
                titleText.setGravity(Gravity.CENTER);
                // When the title wraps onto both lines, it is cut three characters before the end
                // of the second line and "..." is appended. Example: if the second line ends at
                // index 20, the first 17 characters are kept, followed by the ellipsis. The line
                // count comes from the view's current layout.
                if (titleText.getLineCount() == 2) {
                    int lineEnd = titleText.getLayout().getLineEnd(1);
                    CharSequence text = titleText.getText().subSequence(0, lineEnd - 3) + "...";
                    titleText.setText(text);
                }
            }
        }
    }

    public void setTitleTxtColor(String color) {
        if (color != null) {
            if (titleText != null) {
                titleText.setTextColor(Color.parseColor(color));
            }
        }
    }

    /**
     * Unlike the string setters, this does not check the view for null, so it needs an inflated
     * toolbar.
     */
    public void setToolBarBackArrow(Drawable drawable) {
        if (drawable != null) {
            backArrow.setImageDrawable(drawable);
        }
    }

    public void setToolBarBackground(String color) {
        if (color != null) {
            if (toolBarLayout != null) {
                toolBarLayout.setBackgroundColor(Color.parseColor(color));
            }
        }
    }

    /**
     * Sets the background resource of the second icon, not its image, so it sits behind any image
     * set from attributes.
     */
    public void setToolBarImg2(int drawable) {
        if (settingImgTwo != null) {
            settingImgTwo.setBackgroundResource(drawable);
        }
    }

    public void setToolBarText1(String save) {
        if (settingTextOne != null) {
            settingTextOne.setText(save);
        }
    }

    /**
     * resid is a color resource ID, resolved through the view's resources.
     */
    public void setToolBarText1Color(int resid) {
        if (settingTextOne != null) {
            settingTextOne.setTextColor(getResources().getColor(resid));
        }
    }

    public void setToolBarText2(String edit) {
        if (settingTextTwo != null) {
            settingTextTwo.setText(edit);
        }
    }

    /**
     * color must be a non-null string that Color.parseColor accepts.
     */
    public void setToolBarText2Color(String color) {
        if (settingTextTwo != null) {
            settingTextTwo.setTextColor(Color.parseColor(color));
        }
    }

    // 回退监听处理
    public interface BackClickListener {
        /**
         * Called instead of finishing the Activity when the back area is clicked.
         */
        void onBackClick();
    }

    // 右边按钮监听处理1
    public interface RightOneClickListener {
        /**
         * Called on each click of the first right-hand layout.
         */
        void onRightOneClick();
    }

    // 右边按钮监听处理2
    public interface RightTwoClickListener {
        /**
         * Called on each click of the second right-hand layout.
         */
        void onRightTwoClick();
    }
}
