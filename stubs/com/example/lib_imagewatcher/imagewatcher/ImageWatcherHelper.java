// Stand-in for com.example.lib_imagewatcher.imagewatcher.ImageWatcherHelper of the app's local
// lib_imagewatcher module (the ImageWatcher viewer), which no registry serves. Written from the
// app's calls: with, setErrorImageRes and show.
package com.example.lib_imagewatcher.imagewatcher;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/**
 * Opens the image viewer over an activity, loading images through the given loader.
 */
public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int errorImageRes;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        if (activity == null || loader == null) {
            throw new NullPointerException("activity and loader must not be null");
        }
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * The image shown on a page whose load failed.
     */
    public ImageWatcherHelper setErrorImageRes(int resId) {
        this.errorImageRes = resId;
        return this;
    }

    /**
     * Shows urlList full screen, opening on the image whose thumbnail view i was tapped.
     * imageGroupList maps each position to its thumbnail view; a position missing from it opens
     * at 0.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (urlList == null || urlList.isEmpty() || activity.isFinishing()) {
            return;
        }
        int position = 0;
        Drawable[] thumbnails = new Drawable[urlList.size()];
        if (imageGroupList != null) {
            for (int k = 0; k < imageGroupList.size(); k++) {
                int key = imageGroupList.keyAt(k);
                ImageView view = imageGroupList.valueAt(k);
                if (view == i) {
                    position = key;
                }
                if (key >= 0 && key < thumbnails.length && view != null && view.getDrawable() != null) {
                    Drawable drawable = view.getDrawable();
                    thumbnails[key] = drawable.getConstantState() != null
                            ? drawable.getConstantState().newDrawable() : drawable;
                }
            }
        }
        position = Math.max(0, Math.min(position, urlList.size() - 1));
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageWatcher watcher = new ImageWatcher(activity);
        watcher.setLoader(loader);
        watcher.setErrorImageRes(errorImageRes);
        watcher.setOnClose(dialog::dismiss);
        dialog.setContentView(watcher);
        watcher.show(urlList, thumbnails, position);
        dialog.show();
    }
}
