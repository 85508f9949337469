/*
 * Builds preconfigured wheel pickers from the pickerview library: a two-level linked picker, a
 * single-column option picker and a year-month date picker. Each method creates a builder bound to
 * the caller's context and selection listener, then applies shared styling taken from the app's
 * color resources. It then builds the view and, for the option pickers, attaches the data. Callers
 * receive a picker that is not yet shown and must call show on it themselves; choices reach the
 * listener passed in, as indices or as a date.
 */
package xywg.garbage.user.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

import xywg.garbage.user.R;

/**
 * 对话框工厂类，用于创建各种选择器
 */
public class DialogFactory {
    
    /**
     * 创建二级联动选择器
     *
     * @param context 上下文
     * @param callback 确定按钮回调
     * @param title 对话框标题
     * @param province 第一级标签
     * @param city 第二级标签
     * @param cityList 第一级数据
     * @param areaList 第二级数据
     * @return 配置好的选择器
     */

    
    public static com.bigkoo.pickerview.view.OptionsPickerView createCascadeDialog(
            Context context,
            com.bigkoo.pickerview.listener.OnOptionsSelectListener callback,
            String title,
            String province,
            String city,
            List<String> cityList,
            List<List<String>> areaList) {
        
        // The selection listener is bound here and is the only way the chosen indices leave the
        // picker.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context,callback);
        builder.setTitleText(title);
        // Colors are resolved against the given context on every call, so they follow that
        // context's theme.
        builder.setTitleColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_black));
        builder.setTitleSize(16);
        builder.setCancelText("取消");
        builder.setCancelColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_txt_2));
        builder.setSubmitText("确定");
        builder.setSubmitColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_theme));
        builder.setSubCalSize(16);
        builder.setContentTextSize(18);
        builder.setTextColorCenter(androidx.core.content.ContextCompat.getColor(context,R.color.color_black));
        builder.setTextColorOut(androidx.core.content.ContextCompat.getColor(context,R.color.color_txt_3));
        builder.setDividerColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_line));
        builder.setBgColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_white));
        builder.setLineSpacingMultiplier(1.6f);
        // The first two labels are appended to the first and second wheels; the third is empty
        // because only two levels of data are supplied.
        builder.setLabels(province, city, "");
        // Both wheels open on index 0.
        builder.setSelectOptions(0, 0);
        // Tapping outside the picker dismisses it.
        builder.setOutSideCancelable(true);
        builder.isCenterLabel(false);
        // Passing false keeps the picker attached at the bottom of the window instead of showing
        // it in a dialog window.
        builder.isDialog(false);
        // No wheel wraps around, so scrolling past the last item does not loop back to the first.
        builder.setCyclic(false, false, false);
        com.bigkoo.pickerview.view.OptionsPickerView dialog = builder.build();
        // Data is attached after build. areaList.get(i) must hold the second-level entries for
        // cityList.get(i), so both lists need the same length and the same order.
        dialog.setPicker(cityList, areaList);
        return dialog;
    }
    
    /**
     * 创建选项选择对话框
     *
     * @param context 上下文
     * @param callback 确定按钮回调
     * @param title 对话框标题
     * @param unit 单位标签
     * @param options 选项列表
     * @return 配置好的对话框
     */
    public static com.bigkoo.pickerview.view.OptionsPickerView createOptionsDialog(
            Context context,
            com.bigkoo.pickerview.listener.OnOptionsSelectListener callback,
            String title,
            String unit,
            List<String> options) {
        
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context,callback);
        builder.setTitleText(title);
        // Unlike the cascade picker, the title and the centered item use the theme color instead
        // of black.
        builder.setTitleColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_theme));
        builder.setTitleSize(16);
        builder.setCancelText("取消");
        builder.setCancelColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_txt_2));
        builder.setSubmitText("确定");
        builder.setSubmitColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_theme));
        builder.setSubCalSize(16);
        builder.setContentTextSize(18);
        builder.setTextColorCenter(androidx.core.content.ContextCompat.getColor(context,R.color.color_theme));
        builder.setTextColorOut(androidx.core.content.ContextCompat.getColor(context,R.color.color_txt_3));
        builder.setDividerColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_line));
        builder.setBgColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_white));
        builder.setLineSpacingMultiplier(1.6f);
        // Only one wheel exists, so unit is its sole label.
        builder.setLabels(unit, "", "");
        // Opens on option 0.
        builder.setSelectOptions(0);
        builder.setOutSideCancelable(true);
        builder.isCenterLabel(false);
        builder.isDialog(false);
        builder.setCyclic(false, false, false);
        com.bigkoo.pickerview.view.OptionsPickerView dialog = builder.build();
        // The single-list overload produces a picker with one wheel.
        dialog.setPicker(options);
        return dialog;
    }
    
    /**
     * 创建日期时间选择器
     *
     * @param context 上下文
     * @param callback 确定按钮回调
     * @return 配置好的日期时间选择器
     */
    public static com.bigkoo.pickerview.view.TimePickerView createDateTimePicker(Context context, com.bigkoo.pickerview.listener.OnTimeSelectListener callback) {
        // The selection arrives as a date through OnTimeSelectListener rather than as wheel
        // indices.
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, callback);
        builder.setTitleText("选择时间");
        builder.setTitleColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_black));
        builder.setTitleSize(16);
        builder.setCancelText("取消");
        builder.setCancelColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_txt_2));
        builder.setSubmitText("确定");
        // The confirm button here uses the secondary text color, not the theme color used by the
        // two option pickers.
        builder.setSubmitColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_txt_2));
        builder.setSubCalSize(16);
        builder.setContentTextSize(18);
        builder.setTextColorCenter(androidx.core.content.ContextCompat.getColor(context,R.color.color_black));
        builder.setTextColorOut(androidx.core.content.ContextCompat.getColor(context,R.color.color_txt_3));
        builder.setDividerColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_line));
        builder.setBgColor(androidx.core.content.ContextCompat.getColor(context,R.color.color_white));
        builder.setLineSpacingMultiplier(1.6f);
        // All six labels are given although only two wheels are enabled below. The flags array
        // selects columns in the same year, month, day, hour, minute, second order.
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        // 只显示年、月
        builder.setType(new boolean[]{true, true, false, false, false, false});
        // Taps outside do not dismiss this picker, so the user must press cancel or confirm.
        builder.setOutSideCancelable(false);
        builder.isCenterLabel(false);
        // Shown as a dialog window, unlike the two option pickers.
        builder.isDialog(true);
        
        // No start, end or initial date is set, so the library defaults apply.
        return builder.build();
    }
}
