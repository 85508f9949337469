/*
 * Opens a full-screen image viewer from the transferee package, either for one image or for a list
 * shown in a RecyclerView. Each method builds a fresh config with a progress bar and a numeric
 * page indicator, then binds it to the source view. Only when binding returns a config is it
 * applied to the shared viewer and shown. The latest config is kept in currentRequest and replaced
 * on every call.
 */
package xywg.garbage.user.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.transferee.style.progress.ProgressBarIndicator;

import java.util.List;

/**
 * 图片工具类
 */
public class ImageLoader {
    private com.example.transferee.transfer.Transferee requestManager;
    private com.example.transferee.transfer.TransferConfig currentRequest;

    public ImageLoader(Context context) {
        // A single viewer instance from getDefault serves every call made through this object.
        requestManager = com.example.transferee.transfer.Transferee.getDefault(context);
    }

    /**
     * 加载单张图片，默认参数
     */
    public void loadImage(String imgHttpUri, ImageView image) {
        com.example.transferee.transfer.TransferConfig.Builder builder = com.example.transferee.transfer.TransferConfig.build();
        builder.setProgressIndicator(new ProgressBarIndicator());
        builder.setIndexIndicator(new com.example.transferee.style.index.NumberIndexIndicator());
        builder.enableJustLoadHitPage(true);
        currentRequest = builder.bindImageView(image,imgHttpUri);
        if (currentRequest != null) {
            requestManager.apply(currentRequest);
            requestManager.show();
        }
    }

    /**
     * 加载图片列表，默认参数
     */
    public void loadImageList(List<String> data, RecyclerView coordinateRecyclerPhotoView, int position, int id) {
        com.example.transferee.transfer.TransferConfig.Builder builder = com.example.transferee.transfer.TransferConfig.build();
        builder.setSourceImageList(data);
        // The same URLs serve as both the full and the thumbnail images. id is passed to
        // bindRecyclerView along with the list, and position must be a valid index into data.
        builder.setThumbnailImageList(data);
        builder.setProgressIndicator(new ProgressBarIndicator());
        builder.setIndexIndicator(new com.example.transferee.style.index.NumberIndexIndicator());
        builder.enableJustLoadHitPage(true);
        currentRequest = builder.bindRecyclerView(coordinateRecyclerPhotoView, id);
        if (currentRequest != null) {
            // The start index is set after binding and before apply, so the viewer opens on the
            // tapped item.
            currentRequest.setNowThumbnailIndex(position);
            requestManager.apply(currentRequest);
            requestManager.show();
        }
    }

    /**
     * 加载单张图片，额外设置时长参数 1L
     */
    public void loadImageWithDelay(String imgHttpUri, ImageView iv_icon) {
        com.example.transferee.transfer.TransferConfig.Builder builder = com.example.transferee.transfer.TransferConfig.build();
        builder.setProgressIndicator(new ProgressBarIndicator());
        builder.setIndexIndicator(new com.example.transferee.style.index.NumberIndexIndicator());
        builder.enableJustLoadHitPage(true);
        // The only difference from loadImage is that a duration of 1 is set on the builder.
        builder.setDuration(1L);
        currentRequest = builder.bindImageView(iv_icon,imgHttpUri);
        if (currentRequest != null) {
            requestManager.apply(currentRequest);
            requestManager.show();
        }
    }
}
