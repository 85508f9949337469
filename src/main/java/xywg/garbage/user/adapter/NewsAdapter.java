/*
 * Shows information items as RecyclerView rows with an image, title, publish time, a recommended
 * badge and a divider. Row taps are reported as list positions to an optional listener. The
 * listener can be set at any time, because each click checks for it when it fires.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.net.bean.InformationBean;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context context;
    private List<InformationBean> items;
    private OnNewsClickListener listener;

    public NewsAdapter(Context context, List<InformationBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(
                LayoutInflater.from(context).inflate(R.layout.fragment_service_adapter_service_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        InformationBean model = items.get(position);
        if (model != null) {
            // A null model skips the whole bind, so a recycled holder keeps the previous row's
            // content.
            GlideImageLoader.loadWithPlaceholderNoCache(context, model.getPath(), holder.newsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
            holder.newsTitle.setText(model.getTitle());
            holder.newsTime.setText(model.getPubilshTime());
            // The badge shows only when isRecommend is exactly 1.
            holder.recommendBadge.setVisibility(model.getIsRecommend() == 1 ? View.VISIBLE : View.GONE);
            // The divider is hidden only on the last row; with three items, positions 0 and 1 show
            // it and position 2 does not.
            holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            // The position is captured at bind time, so the reported index is the one the row was
            // last bound with.
            holder.layout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNewsClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView newsImage;
        TextView newsTitle, newsTime;
        TextView recommendBadge;
        View divider;

        NewsViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_layout);
            newsImage = itemView.findViewById(R.id.news_image);
            newsTitle = itemView.findViewById(R.id.news_title);
            newsTime = itemView.findViewById(R.id.news_time);
            recommendBadge = itemView.findViewById(R.id.recommend_news);
            divider = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Passing null turns off click reporting, since each click checks for a listener.
     */
    public void setOnItemClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    public interface OnNewsClickListener {
         void onNewsClick(int position);
    }
}
