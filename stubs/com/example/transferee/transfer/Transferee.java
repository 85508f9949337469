// Stand-in for com.example.transferee.transfer.Transferee of the app's local image viewer module
// (Transferee), which no registry serves. Written from the app's calls: a full-screen viewer
// showing a TransferConfig's images through Glide.
package com.example.transferee.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.transferee.style.IProgressIndicator;
import com.example.transferee.view.image.PhotoView;

import java.util.List;

/**
 * Shows the images of the applied config full screen, one zoomable page each, opening on the
 * config's current index. A tap on an image closes the viewer.
 */
public class Transferee {

    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Opens the viewer; does nothing without a config with images or while already open.
     */
    public void show() {
        if (config == null || config.getSourceImageList().isEmpty()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final TransferConfig shown = config;
        final List<String> sources = shown.getSourceImageList();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager viewPager = new ViewPager(context);
        root.addView(viewPager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final ImagePagerAdapter adapter = new ImagePagerAdapter(shown);
        viewPager.setAdapter(adapter);
        int start = Math.max(0, Math.min(shown.getNowThumbnailIndex(), sources.size() - 1));
        adapter.hitPage = start;
        viewPager.setCurrentItem(start, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.hitPage = position;
                adapter.loadIfShown(position);
            }
        });
        if (shown.getIndexIndicator() != null) {
            shown.getIndexIndicator().attach(root);
            shown.getIndexIndicator().onShow(viewPager);
        }
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(shown.getDuration()).start();
        dialog.show();
    }

    private void dismiss(View root, long duration) {
        final Dialog closing = dialog;
        if (closing == null) {
            return;
        }
        root.animate().alpha(0f).setDuration(duration)
                .withEndAction(() -> {
                    if (closing.isShowing()) {
                        closing.dismiss();
                    }
                }).start();
    }

    /**
     * One page per source url: a PhotoView showing the thumbnail first, then the image.
     */
    private final class ImagePagerAdapter extends PagerAdapter {
        private final TransferConfig shown;
        private final PhotoView[] pages;
        private final SparseBooleanArray loaded = new SparseBooleanArray();
        int hitPage;

        ImagePagerAdapter(TransferConfig shown) {
            this.shown = shown;
            this.pages = new PhotoView[shown.getSourceImageList().size()];
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            photoView.setOnClickListener(v -> dismiss((View) container.getParent(), shown.getDuration()));
            page.addView(photoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (shown.getProgressIndicator() != null) {
                shown.getProgressIndicator().attach(position, page);
            }
            ImageView origin = shown.getOriginImageView(position);
            if (origin != null && origin.getDrawable() != null) {
                Drawable thumbnail = origin.getDrawable().getConstantState() != null
                        ? origin.getDrawable().getConstantState().newDrawable()
                        : origin.getDrawable();
                photoView.setImageDrawable(thumbnail);
            }
            pages[position] = photoView;
            loaded.delete(position);
            container.addView(page);
            loadIfShown(position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView photoView = pages[position];
            if (photoView != null) {
                Glide.with(context).clear(photoView);
            }
            pages[position] = null;
            loaded.delete(position);
            container.removeView((View) object);
        }

        /**
         * Loads the page's image once, unless only the page on screen may load and it is not.
         */
        void loadIfShown(final int position) {
            final PhotoView photoView = pages[position];
            if (photoView == null || loaded.get(position)) {
                return;
            }
            if (shown.isJustLoadHitPage() && position != hitPage) {
                return;
            }
            loaded.put(position, true);
            final IProgressIndicator progress = shown.getProgressIndicator();
            if (progress != null) {
                progress.onStart(position);
            }
            String source = shown.getSourceImageList().get(position);
            RequestBuilder<Drawable> request = Glide.with(context).load(source);
            List<String> thumbnails = shown.getThumbnailImageList();
            if (photoView.getDrawable() != null) {
                request = request.placeholder(photoView.getDrawable());
            } else if (position < thumbnails.size() && thumbnails.get(position) != null
                    && !thumbnails.get(position).equals(source)) {
                request = request.thumbnail(Glide.with(context).load(thumbnails.get(position)));
            }
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (progress != null) {
                        progress.onFinish(position);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (progress != null) {
                        progress.onFinish(position);
                    }
                    return false;
                }
            }).into(photoView);
        }
    }
}
