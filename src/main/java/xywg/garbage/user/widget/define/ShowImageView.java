/*
 * Shows a list of image URLs as a grid of square thumbnails and opens a full-screen viewer when
 * one is tapped. The constructors inflate the layout and set up the grid and adapter. setImages
 * then refills the shared URL list, refreshes the adapter and rebuilds both viewer configurations.
 * On a tap, the ImageWatcherHelper is used when the view sits in an AppCompatActivity; otherwise
 * the Transferee config bound to the RecyclerView is applied and shown.
 */
package xywg.garbage.user.widget.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.transferee.transfer.TransferConfig;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.Styleables;
import xywg.garbage.user.util.SpaceItemDecoration;
import xywg.garbage.user.util.UriUtil;
import xywg.garbage.user.util.imageloader.GlideImageLoader;
import xywg.garbage.user.widget.squareView.SquareImageView;

public class ShowImageView extends RelativeLayout {

    private RecyclerView recyclerView;

    private com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> adapter;

    private ArrayList<String> imageUrls = new ArrayList<>();

    private AppCompatActivity activity;

    /**
     * Field initializers run after the RelativeLayout super constructor returns, so getContext()
     * already holds the constructor's context here.
     */
    com.example.transferee.transfer.Transferee helper = com.example.transferee.transfer.Transferee.getDefault(getContext());

    public ShowImageView(Context context) {
        super(context);

        // The activity is kept only for an AppCompatActivity context; without it initImageWatcher
        // creates nothing and taps fall back to the Transferee viewer.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        initView(null);
    }

    private com.example.lib_imagewatcher.imagewatcher.ImageWatcherHelper imageWatcher;

    private TransferConfig imageSelector;

    public ShowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        initView(attrs);
    }

    public ShowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        initView(attrs);
    }

    private void initImageWatcher() {
        if (activity != null) {
            imageWatcher = com.example.lib_imagewatcher.imagewatcher.ImageWatcherHelper.with(activity, new GlideImageLoader());
            imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        }
    }

    private SparseArray<ImageView> imageViews = new SparseArray<>();

    private String imageUrlPrefix;

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.show_image_view_define, this, true);
        recyclerView = findViewById(R.id.recycler_view);
        // Index 0 is the first attribute of the ShowImageView styleable; when it is unset,
        // including the null attrs of the one-argument constructor, the grid gets 3 columns.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.ShowImageView);
        //列数
        int spanCount = typedArray.getInteger(0, 3);
        //重点！！！！ 释放
        typedArray.recycle();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_0_9_8)));


        // The adapter is built over the imageUrls field itself, which is why setImages refills
        // that list in place rather than replacing it.
        adapter = new com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_view, imageUrls) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                SquareImageView imageView = (SquareImageView) holder.getView(R.id.image_view);
                xywg.garbage.user.util.GlideImageLoader.loadSimple(ShowImageView.this.getContext(), s, imageView);
                // Each bound thumbnail is recorded under its adapter position, so the watcher gets
                // a position-to-view map along with the tapped view.
                imageViews.append(holder.getAdapterPosition(), imageView);
                imageView.setOnClickListener((v) -> {
                    if (imageWatcher != null) {
                        List uriList = new ArrayList<>();
                        for (String url : imageUrls) {
                            // Full URIs are built by putting imageUrlPrefix in front of each
                            // stored URL, so thumbnails load the bare URLs while the watcher gets
                            // prefixed ones.
                            uriList.add(UriUtil.parseUri(imageUrlPrefix + url));
                        }
                        imageWatcher.show(imageView, imageViews, uriList);
                    } else if (imageSelector != null) {
                        // The tapped position is set as the start index before the config is
                        // applied, so the viewer opens on the tapped image.
                        imageSelector.setNowThumbnailIndex(holder.getAdapterPosition());
                        helper.apply(imageSelector);
                        helper.show();
                    }

                });
            }
        };
        adapter.setOnItemChildClickListener(EmptyItemChildClickListener.INSTANCE);
        recyclerView.setAdapter(adapter);
    }

    private void initImageSelector() {
        TransferConfig.Builder builder = TransferConfig.build();

        // The same URL list is given as both the source and the thumbnail list, and the config is
        // bound to the image_view child of each grid item.
        builder.setSourceImageList(imageUrls);
        builder.setThumbnailImageList(imageUrls);
        builder.setProgressIndicator(new com.example.transferee.style.progress.ProgressBarIndicator());
        builder.setIndexIndicator(new com.example.transferee.style.index.NumberIndexIndicator());
        builder.enableJustLoadHitPage(true);
        imageSelector = builder.bindRecyclerView(recyclerView, R.id.image_view);
    }


    /**
     * Callers must pass a non-null list. The prefix is stored after the adapter refresh, which
     * works because binding and taps read it later. Both viewer setups are rebuilt on every call,
     * replacing the previous ones.
     */
    public void setImages(ArrayList<String> imageUrls, String imageUrlPrefix) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        adapter.notifyDataSetChanged();
        this.imageUrlPrefix = imageUrlPrefix;
        initImageSelector();
        initImageWatcher();
    }
}
