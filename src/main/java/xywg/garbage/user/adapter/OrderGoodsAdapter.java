/*
 * Renders the goods of an order as rows with image, name, property, quantity and a combined price
 * line. The price line is built by PriceFormatter2 in two parts. First comes a mixed
 * points-and-money span for the item, then two spaces and the unit price, styled one of two ways
 * depending on whether payMode is "0". Clicks on a row's container go by position to a listener
 * registered with setOnClickItemListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.MyOrderGoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsViewHolder> {


    public interface OnOrderGoodsClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<MyOrderGoodsBean> goods;
    private OnOrderGoodsClickListener listener;
    /**
     * Compared only to "0"; null or any other value selects the crossed-price style.
     */
    private String payMode;
    /**
     * Controls only visibility; the quantity text is still set on every bind.
     */
    private boolean showQuantity;

    public OrderGoodsAdapter(Context context, String payMode, List<MyOrderGoodsBean> goods, boolean showQuantity) {
        this.context = context;
        this.goods = goods;
        this.payMode = payMode;
        this.showQuantity = showQuantity;
    }

    @Override
    public OrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_my_order_goods_item, parent, false);
        return new OrderGoodsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderGoodsViewHolder holder, final int position) {
        MyOrderGoodsBean goodsBean = goods.get(position);
        if (goodsBean != null) {
            // A null or empty URL falls back to the bundled error image, so a recycled row does
            // not keep an earlier picture.
            if (goodsBean.getPicUrl() != null && !"".equals(goodsBean.getPicUrl())) {
                // The URL field may hold several comma-separated addresses and only the first is
                // loaded, so "a,b" loads a. The same drawable serves as placeholder and error
                // image, and the dp_4 corner radius is truncated to whole pixels.
                GlideImageLoader.loadWithPlaceholderAndTransform(context, goodsBean.
                                getPicUrl().split(",")[0], holder.imageView,
                        (int) context.getResources().getDimension(R.dimen.dp_4),
                        R.drawable.load_error_default_image, R.drawable.load_error_default_image);
            } else {
                holder.imageView.setImageResource(R.drawable.load_error_default_image);
            }

            holder.nameView.setText(goodsBean.getCommodityName());
            holder.propertyView.setText(goodsBean.getPropertyName());
            holder.countView.setVisibility(showQuantity ? View.VISIBLE : View.GONE);
            holder.countView.setText("x" + goodsBean.getQuantity());
            // True only for the exact string "0"; decides which PriceFormatter2 method styles the
            // unit price below.
            boolean isAmountMode = "0".equals(payMode);
            String pointsColor = "#EE5252";
            String unitColor = "#EE5252";
            SpannableStringBuilder pointsAmountSpan = PriceFormatter2.formatMixedPrice(goodsBean.getScore(),
                    goodsBean.getExchangeMoney(), pointsColor, unitColor);
            // When the formatter returns null the price text is not set, so a recycled row keeps
            // its previous price.
            if (pointsAmountSpan != null) {
                double price = goodsBean.getUnitPrice();
                SpannableStringBuilder amountSpan = isAmountMode ?
                        PriceFormatter2.formatStrikethroughPrice(price) : PriceFormatter2.formatCrossedPrice(price);
                // The two spaces separate the points-and-money part from the unit price inside one
                // span set on a single TextView.
                pointsAmountSpan.append("  ");
                pointsAmountSpan.append(amountSpan);
                holder.priceView.setText(pointsAmountSpan);
            }

            // Uses the position captured at bind time; without a listener the click does nothing.
            holder.container.setOnClickListener(view -> {
                if (listener != null) listener.onItemClick(position);
            });
        }
    }


    @Override
    public int getItemCount() {
        // The goods list must be non-null; null entries count as rows.
        return goods.size();
    }

    public void setOnClickItemListener(OnOrderGoodsClickListener listener) {
        this.listener = listener;
    }

    static class OrderGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView propertyView;
        TextView countView;
        TextView priceView;
        LinearLayout container;

        OrderGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.goods_image);
            nameView = itemView.findViewById(R.id.goods_name);
            propertyView = itemView.findViewById(R.id.property_name);
            countView = itemView.findViewById(R.id.goods_count);
            priceView = itemView.findViewById(R.id.exchange_pay);
            container = itemView.findViewById(R.id.layout);
        }
    }
}
