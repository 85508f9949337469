/*
 * Shows service categories as RecyclerView cells with an icon and a name, and reports taps as list
 * positions to an optional listener. Icons load from each bean's icon URL with rounded corners,
 * except for the entry whose name equals the "more" literal, which uses a bundled drawable.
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
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.net.bean.ServiceModelBean;

public class ServiceCategoryAdapter extends RecyclerView.Adapter<ServiceCategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<ServiceModelBean> services;
    private OnCategoryClickListener listener;

    public ServiceCategoryAdapter(Context context, List<ServiceModelBean> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.fragment_service_adapter_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        ServiceModelBean service = services.get(position);
        if (service != null) {
            // The "more" entry is recognised by its exact display text, not by an id, and its icon
            // is set as a background instead of being loaded.
            if ("更多".equals(service.getName())) {
                holder.icon.setBackgroundResource(R.drawable.service_more_service);
            } else {
                // Loaded icons go through the image loader with a rounding value of 12.
                GlideImageLoader.loadWithRoundedTransform(context, service.getIcon(), holder.icon, 12);
            }
            holder.name.setText(service.getName());
            // The listener receives the index into the services list that this row was bound with.
            holder.layout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCategoryClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView icon;
        TextView name;

        CategoryViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.service_image);
            name = itemView.findViewById(R.id.service_name);
        }
    }

    /**
     * A null listener turns off click reporting.
     */
    public void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }
}
