/*
 * Renders one store's goods on an order confirmation screen as RecyclerView rows, one per
 * SaveGoodsBean in the list it is given. Each row shows the first product picture, the name, the
 * chosen property, a mixed score-and-cash price followed by the unit price as an original price,
 * and the quantity. The mode string is passed down by the store-level adapter and only changes how
 * that original price is drawn.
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
import xywg.garbage.user.net.bean.SaveGoodsBean;

public class ConfirmGoodsAdapter extends RecyclerView.Adapter<ConfirmGoodsAdapter.GoodsViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes show up on the next bind;
     * getItemCount reads its size, so it must not be null.
     */
    private List<SaveGoodsBean> goods;
    /**
     * "0" selects the strikethrough form of the original price; any other value, null included,
     * selects the crossed form.
     */
    private String mode;

    public ConfirmGoodsAdapter(Context context, String mode, List<SaveGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
        this.mode = mode;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(
                LayoutInflater.from(context).inflate(R.layout.fragment_confirm_order_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        SaveGoodsBean goodsBean = goods.get(position);
        if (goodsBean != null) {
            if (goodsBean.getPicUrl() != null) {
                // The picture field may hold several URLs separated by commas and only the first
                // is loaded, so "a.jpg,b.jpg" gives "a.jpg"; a value with no comma is used whole.
                String path = goodsBean.getPicUrl().split(",")[0];
                GlideImageLoader.loadWithPlaceholderNoCache(context, path, holder.goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
            }

            holder.goodsName.setText(goodsBean.getCommodityName());
            holder.propertyName.setText(goodsBean.getPropertyName());

            SpannableStringBuilder priceBuilder = null;
            if ("0".equals(mode))
                priceBuilder = PriceFormatter2.formatMixedPrice(
                        goodsBean.getExchangeScore(), goodsBean.getExchangePrice(),
                        "#EE5252", "#EE5252"
                );
            else
                priceBuilder = PriceFormatter2.formatMixedPrice(
                        goodsBean.getExchangeScore(), goodsBean.getExchangePrice(),
                        "#EE5252", "#EE5252"
                );

            // The original price is appended only when a mixed price was built, so the row gets
            // both parts or the price view is left as it was.
            if (priceBuilder != null) {
                SpannableStringBuilder initialPriceBuilder = null;
                double initialPrice = goodsBean.getUnitPrice();
                if ("0".equals(mode))
                    initialPriceBuilder = PriceFormatter2.formatStrikethroughPrice(initialPrice);
                else
                    initialPriceBuilder = PriceFormatter2.formatCrossedPrice(initialPrice);

                // Two spaces separate current and original price inside one spannable, so each
                // part keeps its own styling in a single TextView.
                priceBuilder.append("  ");
                priceBuilder.append(initialPriceBuilder);
                holder.exchangePay.setText(priceBuilder);
            }

            // A quantity of zero or less leaves the count text unchanged instead of showing "x0".
            if (goodsBean.getQuantity() > 0) {
                holder.goodsCount.setText("x" + goodsBean.getQuantity());
            }
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView goodsImage;
        TextView goodsName, propertyName;
        TextView exchangePay;
        TextView goodsCount;

        GoodsViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_layout);
            goodsImage = itemView.findViewById(R.id.goods_image);
            goodsName = itemView.findViewById(R.id.goods_name);
            propertyName = itemView.findViewById(R.id.property_name);
            exchangePay = itemView.findViewById(R.id.exchange_pay);
            goodsCount = itemView.findViewById(R.id.goods_count);
        }
    }
}
