/*
 * Binds a list of activity goods beans into RecyclerView rows that show a name, an image, a count
 * label and a price. The type passed to the constructor picks one of two forms of the same row.
 * When type is -110, the row shows a sales count and a PriceFormatter2 price, and the unit label
 * is hidden. For any other value, it shows a fixed label, a plain number and the unit label. Row
 * clicks go by position to a listener set through setOnItemClickListener.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.NewActivityGoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;

public class ActivityGoodsAdapter2 extends RecyclerView.Adapter<ActivityGoodsAdapter2.ActivityGoodsViewHolder> {

    public interface OnActivityGoodsClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<NewActivityGoodsBean> goods;
    private OnActivityGoodsClickListener listener;
    /**
     * Set once in the constructor and only ever compared against -110 when binding.
     */
    private int type;

    public ActivityGoodsAdapter2(Context context, int type, List<NewActivityGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
        this.type = type;
    }

    @NonNull
    @Override
    public ActivityGoodsAdapter2.ActivityGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_type_goods_adapter_item, parent, false);
        return new ActivityGoodsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityGoodsViewHolder holder, int position) {
        NewActivityGoodsBean goods = this.goods.get(position);
        // A null entry binds nothing, so a recycled holder keeps whatever text and image it showed
        // before.
        if (goods != null) {
            holder.nameView.setText(goods.getName());
            holder.countView.setText(type == -110 ? "销售量 " + goods.getCount() : "价值");
            CharSequence priceText = null;
            if (type == -110) {
                // All price styling is delegated to PriceFormatter2, passing 0 as its first amount
                // and the same colour for both colour arguments; the result is a styled
                // CharSequence rather than plain text.
                priceText = PriceFormatter2.formatPointsPrice(0, goods.getPrice(), "#EE5252", "#EE5252");
            } else {
                double price = goods.getPrice();
                // Truncating to int gives the whole part, so price equals p only when there is no
                // fraction: 12.0 against 12.0 matches, while 12.5 against 12.0 keeps 12.5.
                double p = (int) goods.getPrice();
                // The default locale's format decides the decimal separator. With grouping off,
                // 1234.5 prints as 1234.5 rather than 1,234.5. The default pattern drops trailing
                // zeros and keeps at most three fraction digits, so 12.0 prints 12 and 2.3456
                // prints 2.346.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(false);
                price = price == p ? p : price;
                priceText = nf.format(price);
            }
            holder.priceView.setText(priceText);
            holder.unitView.setVisibility(type == -110 ? View.GONE : View.VISIBLE);
            // Reports the position captured when this row was bound; with no listener set, clicks
            // do nothing.
            holder.itemLayout.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position);
            });
            // The corner radius is the dp_3 dimension converted to whole pixels for the current
            // screen density.
            GlideImageLoader.loadWithRoundedTransform(context, goods.getImage(), holder.imageView, context.getResources().getDimensionPixelSize(R.dimen
                    .dp_3));
        }
    }


    @Override
    public int getItemCount() {
        // The list must be non-null; null entries still count as rows.
        return goods.size();
    }

    static class ActivityGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView countView;
        TextView priceView;
        TextView unitView;
        ImageView imageView;
        LinearLayout itemLayout;

        ActivityGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.goods_image);
            countView = itemView.findViewById(R.id.count_view);
            nameView = itemView.findViewById(R.id.goods_name);
            priceView = itemView.findViewById(R.id.goods_price);
            unitView = itemView.findViewById(R.id.unit_text);
            itemLayout = itemView.findViewById(R.id.goods_item_layout);
        }
    }

    public void setOnItemClickListener(OnActivityGoodsClickListener listener) {
        this.listener = listener;
    }
}
