package xywg.garbage.user.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.q.f_2;

/**
 * Image engine handed to the picker. Each method loads uri into imageView through Glide at the
 * size it is given.
 */
public class GlideImageEngine implements g.k.a.l.a {
  @Override
  public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    f_2 options = new f_2().b().a(resizeX, resizeY).a(com.bumptech.glide.f_2.HIGH);
    b.d(context).a(uri).a(options).a(imageView);
  }

  @Override
  public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    // Square target of resize by resize; the placeholder shows until the image arrives.
    f_2 options = new f_2().b().a(placeholder).a(resize, resize);
    // The loader is typed to Bitmap, so the image is decoded as a still bitmap.
    com.bumptech.glide.i_2<Bitmap> loader = b.d(context).c();
    loader.a(uri);
    loader.a(options).a(imageView);
  }

  @Override
  public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    f_2 options = new f_2().a(resizeX, resizeY).a(com.bumptech.glide.f_2.HIGH);
    // Unlike the other three, this loader is typed to com.bumptech.glide.load.r.h.c rather than
    // Bitmap or Drawable.
    com.bumptech.glide.i_2<com.bumptech.glide.load.r.h.c> loader = b.d(context).e();
    loader.a(uri);
    loader.a(options).a(imageView);
  }

  @Override
  public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    f_2 options = new f_2().b().a(placeholder).a(resize, resize);
    com.bumptech.glide.i_2<Bitmap> loader = b.d(context).c();
    loader.a(uri);
    loader.a(options).a(imageView);
  }
}
