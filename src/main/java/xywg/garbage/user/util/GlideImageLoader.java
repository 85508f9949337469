package xywg.garbage.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.r.d.z;

public class GlideImageLoader {
    /**
     * 构建完整URL
     */
    public static <T> String buildUrl(T url) {
        // url is appended exactly as String.valueOf would render it, without URL encoding. For
        // example, "a/b.png" gives "...remotePath=a/b.png", and null gives "remotePath=null".
        return "https://www.server.example/garbage/fileUpload/filedownload?remotePath=" + url;
    }
    
    /**
     * 基础加载方法，使用默认配置
     */
    public static <T> void load(Context context, T url, ImageView imageView) {
        com.bumptech.glide.b.d(context)
            .a(buildUrl(url))
            .a(com.bumptech.glide.q.f_2.H())
            .a(imageView);
    }
    
    /**
     * 加载带圆角变换的图片
     */
    public static <T> void loadWithRoundedTransform(Context context, T url, ImageView imageView, int radius) {
        com.bumptech.glide.b.d(context)
            .a(buildUrl(url))
            .a(new com.bumptech.glide.q.f_2().a(new com.bumptech.glide.load.n_2[]{
                    new com.bumptech.glide.load.r.d.i_2(), new z(radius)}))
            .a(imageView);
    }
    
    /**
     * 加载带占位图和错误图的图片
     */
    public static <T> void loadWithPlaceholder(Context context, T url, ImageView imageView, 
                                              int placeholderResId, int errorResId) {
        com.bumptech.glide.b.d(context)
            .a(buildUrl(url))
            .a(com.bumptech.glide.q.f_2.H()
                .b(placeholderResId)
                .a(errorResId))
            .a(imageView);
    }
    
    /**
     * 加载带占位图、错误图和圆角变换的图片
     */
    public static <T> void loadWithPlaceholderAndTransform(Context context, T url, ImageView imageView, 
                                                          int radius, int placeholderResId, int errorResId) {
        com.bumptech.glide.b.d(context)
            .a(buildUrl(url))
            .a(new com.bumptech.glide.q.f_2()
                .a(new com.bumptech.glide.load.n_2[]{new com.bumptech.glide.load.r.d.i_2(), new z(radius)})
                .b(placeholderResId)
                .a(errorResId))
            .a(imageView);
    }
    
    /**
     * 简单加载，只加载到ImageView
     */
    public static <T> void loadSimple(Context context, T url, ImageView imageView) {
        com.bumptech.glide.b.d(context)
            .a(buildUrl(url))
            .a(imageView);
    }
    
    /**
     * 加载带占位图和错误图的图片，使用新建的请求配置
     */
    public static <T> void loadWithPlaceholderNoCache(Context context, T url, ImageView imageView, 
                                                     int placeholderResId, int errorResId) {
        // This differs from loadWithPlaceholder only in starting from new f_2() instead of
        // f_2.H().
        com.bumptech.glide.b.d(context)
            .a(buildUrl(url))
            .a(new com.bumptech.glide.q.f_2()
                .b(placeholderResId)
                .a(errorResId))
            .a(imageView);
    }

    /**
     * 加载原始对象(不添加下载地址前缀)
     */
    public static <T> void  loadRawObject(Context context, T url, ImageView imageView) {
        // buildUrl is skipped here, so url is passed on exactly as given.
        com.bumptech.glide.b.d(context)
                .a(url)
                .a(imageView);
    }
}
