package xywg.garbage.user.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import g.e.c.e.d.a;

import java.util.List;

/**
 * 图片工具类
 */
public class ImageLoader {
    private g.e.c.f.h_2 requestManager;
    private g.e.c.f.e_2 currentRequest;

    public ImageLoader(Context context) {
        requestManager = g.e.c.f.h_2.a(context);
    }

    /**
     * 加载单张图片，默认参数
     */
    public void loadImage(String imgHttpUri, ImageView image) {
        g.e.c.f.e_2.a builder = g.e.c.f.e_2.s();
        builder.a(new a());
        builder.a(new g.e.c.e.c.b());
        builder.a(true);
        // Only the latest request is kept in currentRequest, and every load call replaces it. A
        // null result skips submission, so nothing loads and nothing is reported.
        currentRequest = builder.a(image,imgHttpUri);
        if (currentRequest != null) {
            requestManager.a(currentRequest);
            requestManager.c();
        }
    }

    /**
     * 加载图片列表，默认参数
     */
    public void loadImageList(List<String> data, RecyclerView coordinateRecyclerPhotoView, int position, int id) {
        g.e.c.f.e_2.a builder = g.e.c.f.e_2.s();
        builder.b(data);
        builder.a(data);
        builder.a(new a());
        builder.a(new g.e.c.e.c.b());
        builder.a(true);
        currentRequest = builder.a(coordinateRecyclerPhotoView, id);
        if (currentRequest != null) {
            // position is applied only when a request was built.
            currentRequest.e(position);
            requestManager.a(currentRequest);
            requestManager.c();
        }
    }

    /**
     * 加载单张图片，额外设置时长参数 1L
     */
    public void loadImageWithDelay(String imgHttpUri, ImageView iv_icon) {
        g.e.c.f.e_2.a builder = g.e.c.f.e_2.s();
        builder.a(new a());
        builder.a(new g.e.c.e.c.b());
        builder.a(true);
        // This differs from loadImage only by the extra 1L setting.
        builder.a(1L);
        currentRequest = builder.a(iv_icon,imgHttpUri);
        if (currentRequest != null) {
            requestManager.a(currentRequest);
            requestManager.c();
        }
    }
}
