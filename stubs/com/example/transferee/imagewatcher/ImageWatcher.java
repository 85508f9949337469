// Stand-in for com.example.transferee.imagewatcher.ImageWatcher, the copy of the ImageWatcher
// viewer inside the app's local Transferee module, which no registry serves. The app only
// implements its loader interfaces.
package com.example.transferee.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Holds the interfaces through which the viewer has its images loaded.
 */
public class ImageWatcher {

    private ImageWatcher() {
    }

    /**
     * Loads the image at uri and reports to the callback.
     */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback loadCallback);
    }

    /**
     * Told of a load's placeholder, failure and result.
     */
    public interface LoadCallback {
        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);

        void onResourceReady(Drawable resource);
    }
}
