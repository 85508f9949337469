/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (4.x): the
 * settings a picker builder collects and the picker view reads.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorTitle = 0xFF000000;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    /** Sizes in sp. */
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int outSideColor = 0x60000000;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true;
    /**
     * Starts true in this stub, unlike Android-PickerView, where it starts false and every item
     * then carries its own label until a builder sets it.
     */
    public boolean isCenterLabel = true;
    public boolean isDialog;

    // options picker
    public String label1;
    public String label2;
    public String label3;
    public int option1;
    public int option2;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;

    // time picker
    public boolean[] timeColumns = new boolean[]{true, true, true, false, false, false};
    public String labelYear = "年";
    public String labelMonth = "月";
    public String labelDay = "日";
    public String labelHours = "时";
    public String labelMinutes = "分";
    public String labelSeconds = "秒";
    public int startYear = 1900;
    public int endYear = 2100;
    public boolean cyclic;
}
