/*
 * Lists the goods of an order, each row with a thumbnail, name, property, quantity and a combined
 * price line. The type string passed at construction picks how the unit price is drawn: "0" uses
 * the strikethrough format and any other value the crossed format. Row taps go to the listener set
 * through setOnClickItemListener with the bind-time position.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;

public class MyOrderGoodsAdapter extends RecyclerView.Adapter<MyOrderGoodsAdapter.OrderGoodsHolder> {

    private Context context;

    private List<MyOrderGoodsBean> orders;

    private OnClickItemListener listener;

    /**
     * Compared only with the string "0"; null counts as any other value.
     */
    private String type;

    public interface OnClickItemListener {
        void onItemClick(int position);
    }

    public MyOrderGoodsAdapter(Context context, String type, List<MyOrderGoodsBean> orders, boolean showAll) {
        this.context = context;
        this.orders = orders;
        this.type = type;
    }

    @Override
    public OrderGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_my_order_goods_item,
                parent, false);
        return new OrderGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderGoodsHolder holder, final int position) {
        MyOrderGoodsBean bean = orders.get(position);
        if (bean == null) return;

        if (bean.getPicUrl() != null && !"".equals(bean.getPicUrl())) {
            // The picture field may hold several URLs separated by commas, and only the first is
            // shown; e.g. "a.jpg,b.jpg" loads a.jpg.
            String url = bean.getPicUrl().split(",")[0];
            GlideImageLoader.loadWithPlaceholderAndTransform(context, url,
                    holder.image, 10, R.drawable.load_error_default_image,
                    R.drawable.load_error_default_image);
        } else {
            // An absent or empty URL sets the default image directly, so a recycled row does not
            // keep the previous picture.
            holder.image.setImageResource(R.drawable.load_error_default_image);
        }

        holder.nameText.setText(bean.getCommodityName());
        holder.propertyText.setText(bean.getPropertyName());
        // A quantity of 2 reads "x2".
        holder.countText.setText("x" + String.valueOf(bean.getQuantity()));

        if ("0".equals(type)) {
        } else {
        }

        // Builds the points-and-cash part first; the unit price is appended only when this result
        // is non-null.
        SpannableStringBuilder sb = PriceFormatter2.formatMixedPrice(bean.getScore(),
                bean.getExchangeMoney(), "#EE5252", "#EE5252");

        // When the formatter returns null the pay text is left as it was, which on a recycled row
        // is the previous item's price.
        if (sb != null) {
            double unitPrice = bean.getUnitPrice();
            SpannableStringBuilder priceSpan;
            if ("0".equals(type)) {
                priceSpan = PriceFormatter2.formatStrikethroughPrice(unitPrice);
            } else {
                priceSpan = PriceFormatter2.formatCrossedPrice(unitPrice);
            }
            // Two spaces separate the payment part from the appended unit price.
            sb.append("  ");
            sb.append(priceSpan);
            holder.payText.setText(sb);
        }

        holder.layout.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    static class OrderGoodsHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView nameText;

        TextView propertyText;

        TextView countText;

        TextView payText;

        LinearLayout layout;

        OrderGoodsHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.goods_image);
            nameText = itemView.findViewById(R.id.goods_name);
            propertyText = itemView.findViewById(R.id.property_name);
            countText = itemView.findViewById(R.id.goods_count);
            payText = itemView.findViewById(R.id.exchange_pay);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
