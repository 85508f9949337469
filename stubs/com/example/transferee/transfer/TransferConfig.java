// Stand-in for com.example.transferee.transfer.TransferConfig of the app's local image viewer
// module (Transferee), which no registry serves. Written from the app's calls: only the members it
// uses.
package com.example.transferee.transfer;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.transferee.style.IIndexIndicator;
import com.example.transferee.style.IProgressIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * What Transferee shows: the image urls, the page to open on, where the thumbnails are on screen,
 * the indicators and the open/close duration. Made with build() and one of the Builder's bind
 * methods.
 */
public class TransferConfig {

    private List<String> sourceImageList = new ArrayList<>();
    private List<String> thumbnailImageList = new ArrayList<>();
    private int nowThumbnailIndex;
    private IProgressIndicator progressIndicator;
    private IIndexIndicator indexIndicator;
    private boolean justLoadHitPage;
    private long duration = 300;
    private ImageView imageView;
    private RecyclerView recyclerView;
    private int imageId;

    public static Builder build() {
        return new Builder();
    }

    /**
     * The page the viewer opens on.
     */
    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    List<String> getSourceImageList() {
        return sourceImageList;
    }

    List<String> getThumbnailImageList() {
        return thumbnailImageList;
    }

    int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    IProgressIndicator getProgressIndicator() {
        return progressIndicator;
    }

    IIndexIndicator getIndexIndicator() {
        return indexIndicator;
    }

    boolean isJustLoadHitPage() {
        return justLoadHitPage;
    }

    long getDuration() {
        return duration;
    }

    /**
     * The on-screen view showing the thumbnail of the image at position, if it can be found.
     */
    ImageView getOriginImageView(int position) {
        if (imageView != null) {
            return position == nowThumbnailIndex ? imageView : null;
        }
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.itemView.findViewById(imageId) instanceof ImageView) {
                return (ImageView) holder.itemView.findViewById(imageId);
            }
        }
        return null;
    }

    public static class Builder {
        private List<String> sourceImageList;
        private List<String> thumbnailImageList;
        private IProgressIndicator progressIndicator;
        private IIndexIndicator indexIndicator;
        private boolean justLoadHitPage;
        private long duration = 300;

        /** Urls of the images to show, one page each. */
        public Builder setSourceImageList(List<String> sourceImageList) {
            this.sourceImageList = sourceImageList;
            return this;
        }

        /** Urls of smaller images shown on each page until its image has loaded. */
        public Builder setThumbnailImageList(List<String> thumbnailImageList) {
            this.thumbnailImageList = thumbnailImageList;
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator progressIndicator) {
            this.progressIndicator = progressIndicator;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indexIndicator) {
            this.indexIndicator = indexIndicator;
            return this;
        }

        /** When true only the page on screen loads; the others load when they are shown. */
        public Builder enableJustLoadHitPage(boolean justLoadHitPage) {
            this.justLoadHitPage = justLoadHitPage;
            return this;
        }

        /** Duration in milliseconds of the viewer's fade in and out. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * A config that shows the one image at url, starting from the thumbnail in imageView.
         */
        public TransferConfig bindImageView(ImageView imageView, String url) {
            List<String> single = new ArrayList<>();
            single.add(url);
            TransferConfig config = create(single, single);
            config.imageView = imageView;
            return config;
        }

        /**
         * A config over the source list whose thumbnails are the views with id imageId in the
         * rows of recyclerView (row position = image index).
         */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            TransferConfig config = create(sourceImageList, thumbnailImageList);
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }

        private TransferConfig create(List<String> sources, List<String> thumbnails) {
            TransferConfig config = new TransferConfig();
            if (sources != null) {
                config.sourceImageList = new ArrayList<>(sources);
            }
            if (thumbnails != null) {
                config.thumbnailImageList = new ArrayList<>(thumbnails);
            }
            config.progressIndicator = progressIndicator;
            config.indexIndicator = indexIndicator;
            config.justLoadHitPage = justLoadHitPage;
            config.duration = duration;
            return config;
        }
    }
}
