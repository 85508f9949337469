package xywg.garbage.user.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.q.j.g_2;
import com.bumptech.glide.q.k.b;
import com.example.transferee.imagewatcher.ImageWatcher;

/**
 * Forwards the placeholder, the loaded resource and the error drawable from Glide to the watcher
 * callback, each to its own method.
 */
public class GlideImageLoader implements ImageWatcher.l_2 {

  @Override
  public void a(Context context, Uri uri, final ImageWatcher.k_2 callback) {
    com.bumptech.glide.b.d(context).a(uri).a(new g_2<Drawable>() {
      @Override
      public void a(Drawable placeholder) {
        callback.a(placeholder);
      }

      @Override
      public void a(Drawable resource, b<? super Drawable> transition) {
        callback.c(resource);
      }

      @Override
      public void b(Drawable errorDrawable) {
        callback.b(errorDrawable);
      }
    });
  }
}
