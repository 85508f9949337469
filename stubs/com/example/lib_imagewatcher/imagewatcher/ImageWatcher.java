// Stand-in for com.example.lib_imagewatcher.imagewatcher.ImageWatcher of the app's local
// lib_imagewatcher module (the ImageWatcher viewer), which no registry serves. Written from the
// app's calls: the loader interfaces, and the full-screen view the helper shows.
package com.example.lib_imagewatcher.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A black full-screen pager of images, each loaded through the Loader, starting from the
 * thumbnail the user tapped, with "n / total" on top. A tap on an image closes it.
 */
public class ImageWatcher extends FrameLayout {

    private final ViewPager viewPager;
    private final TextView indexText;
    private Loader loader;
    private int errorImageRes;
    private Runnable onClose;

    ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        addView(indexText, indexParams);
    }

    void setLoader(Loader loader) {
        this.loader = loader;
    }

    void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    /**
     * Shows the urls from position on; thumbnails[i], when not null, is shown on page i until its
     * image has loaded.
     */
    void show(final List<Uri> urls, final Drawable[] thumbnails, int position) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                final ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> {
                    if (onClose != null) {
                        onClose.run();
                    }
                });
                if (index < thumbnails.length && thumbnails[index] != null) {
                    imageView.setImageDrawable(thumbnails[index]);
                }
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                load(imageView, urls.get(index));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index, urls.size());
            }
        });
        viewPager.setCurrentItem(position, false);
        indexText.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        showIndex(position, urls.size());
    }

    private void showIndex(int index, int count) {
        indexText.setText((index + 1) + " / " + count);
    }

    /**
     * Hands the uri to the loader; a failure shows the error image, or the loader's error
     * drawable when no error image was set.
     */
    private void load(final ImageView imageView, Uri uri) {
        if (loader == null) {
            return;
        }
        loader.load(getContext(), uri, new LoadCallback() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (placeholder != null && imageView.getDrawable() == null) {
                    imageView.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorImageRes != 0) {
                    imageView.setImageResource(errorImageRes);
                } else if (errorDrawable != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady(Drawable resource) {
                imageView.setImageDrawable(resource);
            }
        });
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
