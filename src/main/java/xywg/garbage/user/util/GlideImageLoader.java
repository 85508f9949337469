/*
 * Loads images into ImageViews through Glide, mostly from a single download endpoint. buildUrl
 * appends the given value's string form to a fixed query prefix. Each load variant passes that URL
 * to Glide with a different mix of center crop, rounded corners, placeholder and error images;
 * loadRawObject alone skips the prefix. Glide.with(context) ties each request to that context's
 * lifecycle.
 */
package xywg.garbage.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideImageLoader {
    /**
     * 构建完整URL
     */
    public static <T> String buildUrl(T url) {
        // The value is appended by string concatenation without URL encoding, so null becomes the
        // text "null" and reserved characters pass through unchanged.
        return "https://www.server.example/garbage/fileUpload/filedownload?remotePath=" + url;
    }
    
    /**
     * 基础加载方法，使用默认配置
     */
    public static <T> void load(Context context, T url, ImageView imageView) {
        // centerCropTransform scales the image to fill the view and crops whatever overflows.
        com.bumptech.glide.Glide.with(context)
            .load(buildUrl(url))
            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
            .into(imageView);
    }
    
    /**
     * 加载带圆角变换的图片
     */
    public static <T> void loadWithRoundedTransform(Context context, T url, ImageView imageView, int radius) {
        com.bumptech.glide.Glide.with(context)
            .load(buildUrl(url))
            .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.Transformation[]{
                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(radius)}))
            .into(imageView);
    }
    
    /**
     * 加载带占位图和错误图的图片
     */
    public static <T> void loadWithPlaceholder(Context context, T url, ImageView imageView, 
                                              int placeholderResId, int errorResId) {
        com.bumptech.glide.Glide.with(context)
            .load(buildUrl(url))
            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                .placeholder(placeholderResId)
                .error(errorResId))
            .into(imageView);
    }
    
    /**
     * 加载带占位图、错误图和圆角变换的图片
     */
    public static <T> void loadWithPlaceholderAndTransform(Context context, T url, ImageView imageView, 
                                                          int radius, int placeholderResId, int errorResId) {
        com.bumptech.glide.Glide.with(context)
            .load(buildUrl(url))
            .apply(new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(radius)})
                .placeholder(placeholderResId)
                .error(errorResId))
            .into(imageView);
    }
    
    /**
     * 简单加载，只加载到ImageView
     */
    public static <T> void loadSimple(Context context, T url, ImageView imageView) {
        // No request options are applied, so no transformation or placeholder is requested here.
        com.bumptech.glide.Glide.with(context)
            .load(buildUrl(url))
            .into(imageView);
    }
    
    /**
     * 加载带占位图和错误图的图片，使用新建的请求配置
     */
    public static <T> void loadWithPlaceholderNoCache(Context context, T url, ImageView imageView, 
                                                     int placeholderResId, int errorResId) {
        // This differs from loadWithPlaceholder only in starting from new RequestOptions() instead of
        // RequestOptions.centerCropTransform().
        com.bumptech.glide.Glide.with(context)
            .load(buildUrl(url))
            .apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId))
            .into(imageView);
    }

    /**
     * 加载原始对象(不添加下载地址前缀)
     */
    public static <T> void  loadRawObject(Context context, T url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
