/*
 * Adapts Glide to ImageWatcher's Loader interface so the image viewer can load pictures through
 * Glide. Each load request for a Uri is handed to a SimpleTarget, and Glide's start, failure and
 * success events are forwarded one-to-one to the supplied callback.
 */
package xywg.garbage.user.util.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.lib_imagewatcher.imagewatcher.ImageWatcher;

public class GlideImageLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback callback) {
        // No placeholder or error drawable is configured on this request, so the drawables
        // forwarded to the callback are whatever Glide passes. The request is scoped by Glide.with
        // to the given context.
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                callback.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }
        });
    }
}
