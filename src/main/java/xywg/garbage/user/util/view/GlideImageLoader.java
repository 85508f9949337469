/*
 * Bridges Glide to the image viewer's loader contract. A URI is loaded into a drawable target
 * whose start, success and failure events pass one-to-one to the viewer's callback, so the viewer,
 * not an ImageView, decides where the drawable goes.
 */
package xywg.garbage.user.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.transferee.imagewatcher.ImageWatcher;

public class GlideImageLoader implements ImageWatcher.Loader {

  @Override
  public void load(Context context, Uri uri, final ImageWatcher.LoadCallback callback) {
    com.bumptech.glide.Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
      @Override
      public void onLoadStarted(Drawable placeholder) {
        callback.onLoadStarted(placeholder);
      }

      @Override
      public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        callback.onResourceReady(resource);
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        callback.onLoadFailed(errorDrawable);
      }
    });
  }
}
