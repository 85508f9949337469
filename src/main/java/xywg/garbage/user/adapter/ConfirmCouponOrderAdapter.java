/*
 * Shows coupon-order items in a RecyclerView. Each row has the first image from a comma-separated
 * URL list, the name, an expiry line and an optional quantity. It also shows a combined price
 * text: the exchange score and price, followed by the unit price in one of two struck styles
 * chosen by the item type. showQuantity is fixed at construction and only toggles the quantity
 * view. Row taps send the bound position to a listener set through setOnClickItemListener.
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
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;

public class ConfirmCouponOrderAdapter extends RecyclerView.Adapter<ConfirmCouponOrderAdapter.ConfirmCouponOrderViewHolder> {

    private Context context;
    private List<ConfirmCouponOrderBean> orders;
    /**
     * Only switches the quantity view between VISIBLE and GONE. The quantity text is still written
     * on every bind.
     */
    private boolean showQuantity = false;
    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    public ConfirmCouponOrderAdapter(Context context, List<ConfirmCouponOrderBean> orders,
                                     boolean showQuantity) {
        this.context = context;
        this.orders = orders;
        this.showQuantity = showQuantity;
    }

    @Override
    public void onBindViewHolder(final ConfirmCouponOrderViewHolder holder, final int position) {
        ConfirmCouponOrderBean orderBean = orders.get(position);
        if (orderBean != null) {
            // Only a non-empty URL string triggers a load. Otherwise a recycled holder keeps the
            // previous item's image. Only the first entry is used, so "a.jpg,b.jpg" loads "a.jpg".
            if (orderBean.getPicUrl() != null && !"".equals(orderBean.getPicUrl())) {
                String url = orderBean.getPicUrl().split(",")[0];
                GlideImageLoader.loadWithPlaceholderAndTransform(context, url, holder.goodsImage, 10,
                        R.drawable.load_error_default_image, R.drawable.load_error_default_image);
            }
            holder.goodsName.setText(orderBean.getName());
            // A null end time clears the text. Any other value gets " 到期" appended to it.
            holder.propertyName.setText(orderBean.getEndTime() == null?"" :(orderBean.getEndTime() + " 到期"));
            holder.goodsCount.setVisibility(showQuantity ? View.VISIBLE : View.GONE);
            holder.goodsCount.setText("x" + orderBean.getQuantity());

            SpannableStringBuilder stringBuilder = PriceFormatter2.formatPrice(orderBean.getExchangeScore(), orderBean.getExchangePrice(), "#EE5252", "#EE5252");
            // When formatPrice returns null, the price view keeps whatever text it last had.
            if (stringBuilder != null) {
                SpannableStringBuilder priceStringBuilder;
                double unitPrice = orderBean.getUnitPrice();
                // Type "0" uses the strikethrough formatter. Every other type, including null,
                // uses the crossed formatter.
                if ("0".equals(orderBean.getType())) {
                    priceStringBuilder = PriceFormatter2.formatStrikethroughPrice(unitPrice);
                } else {
                    priceStringBuilder = PriceFormatter2.formatCrossedPrice(unitPrice);
                }
                // The two spaces separate the exchange price from the unit price inside one
                // spannable, so each part keeps its own spans.
                stringBuilder.append("  ");
                stringBuilder.append(priceStringBuilder);
                holder.exchangePay.setText(stringBuilder);
            }

            // The listener is read at tap time. The position is the one captured when the row was
            // bound.
            holder.layout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public ConfirmCouponOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_my_order_goods_item, parent, false);
        return new ConfirmCouponOrderViewHolder(view);
    }

    public void setOnClickItemListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ConfirmCouponOrderViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView propertyName;
        TextView goodsCount;
        TextView exchangePay;
        LinearLayout layout;

        ConfirmCouponOrderViewHolder(View itemView) {
            super(itemView);

            goodsImage = (ImageView) itemView.findViewById(R.id.goods_image);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            propertyName = (TextView) itemView.findViewById(R.id.property_name);
            goodsCount = (TextView) itemView.findViewById(R.id.goods_count);
            exchangePay = (TextView) itemView.findViewById(R.id.exchange_pay);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }


}
