/*
 * Shows the picture URLs of a news item as a row of at most three images, each loaded with a
 * placeholder and reporting its position when tapped.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.util.GlideImageLoader;

public class NewsImageAdapter extends RecyclerView.Adapter<NewsImageAdapter.ImageHolder> {

    private Context context;

    private List<String> items;

    private OnClickItemListener listener;

    public interface OnClickItemListener {
        void onItemClick(int position);
    }

    public NewsImageAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_find_adapter_news_image_item,
                parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        // Only positions below getItemCount are bound, so URLs past the third are never loaded.
        String url = items.get(position);
        GlideImageLoader.loadWithPlaceholderNoCache(context, url, holder.image,
                R.drawable.load_error_default_image, R.drawable.load_error_default_image);

        // The tap is taken on the image itself and passes the bind-time position; with no listener
        // set it is ignored.
        holder.image.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    /**
     * E.g. 5 URLs give 3 items and 2 URLs give 2.
     */
    @Override
    public int getItemCount() {
        //多余3张图片不显示
        return Math.min(items.size(), 3);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
        }
    }
}
