/*
 * Shows goods categories as icon-and-name cells and reports the tapped position. Each bind chooses
 * between a bundled icon for the "全部" entry and a remote icon, then sets the name and tap handler;
 * CategoryBannerAdapter uses it to fill each page of its grid.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.util.GlideImageLoader;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private Context context;

    private List<GoodsTypeBean> categories;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CategoryAdapter(Context context, List<GoodsTypeBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_service_adapter_category_item,
                parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        GoodsTypeBean bean = categories.get(position);
        if (bean == null) return;

        // The entry named "全部" uses a bundled drawable set as the background instead of a remote
        // image.
        if ("全部".equals(bean.getName())) {
            holder.icon.setBackgroundResource(R.drawable.mall_all);
        } else {
            // Null or empty icon URLs skip loading, so a recycled cell keeps its previous image.
            if (bean.getIcon() != null && !"".equals(bean.getIcon())) {
                GlideImageLoader.load(context, bean.getIcon(), holder.icon);
            }
        }
        holder.nameText.setText(bean.getName());

        // Tapping forwards the bind-time position; with no listener set the tap is ignored.
        holder.layout.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null ones that onBindViewHolder leaves unbound.
        return categories.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;

        ImageView icon;

        TextView nameText;

        CategoryHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.service_image);
            nameText = itemView.findViewById(R.id.service_name);
        }
    }
}
