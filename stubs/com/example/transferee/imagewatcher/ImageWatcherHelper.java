// Stand-in for com.example.transferee.imagewatcher.ImageWatcherHelper, the copy of the
// ImageWatcher viewer helper inside the app's local Transferee module, which no registry serves.
// The app only sets it up (with, setErrorImageRes).
package com.example.transferee.imagewatcher;

import android.app.Activity;

/**
 * Set-up of an image viewer for an activity: the loader and the image shown when a load fails.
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

    public ImageWatcherHelper setErrorImageRes(int resId) {
        this.errorImageRes = resId;
        return this;
    }
}
