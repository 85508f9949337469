package xywg.garbage.user.util;

import android.content.Context;

import g.b.a.g.a;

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

    
    public static g.b.a.k.b createCascadeDialog(
            Context context,
            g.b.a.i.e_2 callback,
            String title,
            String province,
            String city,
            List<String> cityList,
            List<List<String>> areaList) {
        
        // The cascade and options dialogs share this setup, except the title and selected-text
        // colors (black vs theme), the labels and the data call.
        a builder = new a(context,callback);
        builder.c(title);
        builder.j(androidx.core.content.b.a(context, R.color.color_black));
        builder.k(16);
        builder.a("取消");
        builder.b(androidx.core.content.b.a(context,R.color.color_txt_2));
        builder.b("确定");
        builder.g(androidx.core.content.b.a(context,R.color.color_theme));
        builder.f(16);
        builder.c(18);
        builder.h(androidx.core.content.b.a(context,R.color.color_black));
        builder.i(androidx.core.content.b.a(context,R.color.color_txt_3));
        builder.d(androidx.core.content.b.a(context,R.color.color_line));
        builder.a(androidx.core.content.b.a(context,R.color.color_white));
        builder.a(1.6f);
        // Labels are given for two levels, and the third slot is left empty.
        builder.a(province, city, "");
        builder.a(0, 0);
        builder.c(true);
        builder.a(false);
        builder.b(false);
        builder.a(false, false, false);
        g.b.a.k.b dialog = builder.a();
        // The data is set on the built dialog, not on the builder.
        dialog.a(cityList, areaList);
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
    public static g.b.a.k.b createOptionsDialog(
            Context context,
            g.b.a.i.e_2 callback,
            String title,
            String unit,
            List<String> options) {
        
        a builder = new a(context,callback);
        builder.c(title);
        builder.j(androidx.core.content.b.a(context, R.color.color_theme));
        builder.k(16);
        builder.a("取消");
        builder.b(androidx.core.content.b.a(context,R.color.color_txt_2));
        builder.b("确定");
        builder.g(androidx.core.content.b.a(context,R.color.color_theme));
        builder.f(16);
        builder.c(18);
        builder.h(androidx.core.content.b.a(context,R.color.color_theme));
        builder.i(androidx.core.content.b.a(context,R.color.color_txt_3));
        builder.d(androidx.core.content.b.a(context,R.color.color_line));
        builder.a(androidx.core.content.b.a(context,R.color.color_white));
        builder.a(1.6f);
        builder.a(unit, "", "");
        builder.e(0);
        builder.c(true);
        builder.a(false);
        builder.b(false);
        builder.a(false, false, false);
        g.b.a.k.b dialog = builder.a();
        // options is attached after building, like the cascade data.
        dialog.a(options);
        return dialog;
    }
    
    /**
     * 创建日期时间选择器
     *
     * @param context 上下文
     * @param callback 确定按钮回调
     * @return 配置好的日期时间选择器
     */
    public static g.b.a.k.c createDateTimePicker(Context context, g.b.a.i.g_2 callback) {
        g.b.a.g.b builder = new g.b.a.g.b(context, callback);
        builder.c("选择时间");
        builder.i(androidx.core.content.b.a(context, R.color.color_black));
        builder.j(16);
        builder.a("取消");
        builder.b(androidx.core.content.b.a(context,R.color.color_txt_2));
        builder.b("确定");
        builder.f(androidx.core.content.b.a(context,R.color.color_txt_2));
        builder.e(16);
        builder.c(18);
        builder.g(androidx.core.content.b.a(context,R.color.color_black));
        builder.h(androidx.core.content.b.a(context,R.color.color_txt_3));
        builder.d(androidx.core.content.b.a(context,R.color.color_line));
        builder.a(androidx.core.content.b.a(context,R.color.color_white));
        builder.a(1.6f);
        builder.a("年", "月", "日", "时", "分", "秒");
        // 只显示年、月
        builder.a(new boolean[]{true, true, false, false, false, false});
        builder.a(false);
        builder.c(false);
        builder.b(true);
        
        return builder.a();
    }
}
