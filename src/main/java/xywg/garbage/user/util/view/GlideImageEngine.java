/*
 * Adapts Glide to the Matisse image-engine interface so the picker can draw full images,
 * thumbnails and GIFs. Each method builds RequestOptions from the requested size, then starts a
 * Glide request bound to the given context that loads the URI into the supplied ImageView.
 */
package xywg.garbage.user.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageEngine implements com.zhihu.matisse.engine.ImageEngine {
  @Override
  public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // Center-crops and forces the decoded size to resizeX by resizeY. High priority schedules this
    // request before normal-priority ones such as thumbnails.
    RequestOptions options = new RequestOptions().centerCrop().override(resizeX, resizeY).priority(com.bumptech.glide.Priority.HIGH);
    Glide.with(context).load(uri).apply(options).into(imageView);
  }

  @Override
  public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    // Thumbnails are square because both dimensions use resize, and the placeholder shows until
    // the bitmap arrives.
    RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder).override(resize, resize);
    com.bumptech.glide.RequestBuilder<Bitmap> loader = Glide.with(context).asBitmap();
    loader.load(uri);
    loader.apply(options).into(imageView);
  }

  @Override
  public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // No centerCrop here, so the GIF keeps the view's own scale type.
    RequestOptions options = new RequestOptions().override(resizeX, resizeY).priority(com.bumptech.glide.Priority.HIGH);
    com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> loader = Glide.with(context).asGif();
    loader.load(uri);
    loader.apply(options).into(imageView);
  }

  @Override
  public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder).override(resize, resize);
    // Decoding as a Bitmap makes the GIF thumbnail a still image rather than an animation.
    com.bumptech.glide.RequestBuilder<Bitmap> loader = Glide.with(context).asBitmap();
    loader.load(uri);
    loader.apply(options).into(imageView);
  }
}
