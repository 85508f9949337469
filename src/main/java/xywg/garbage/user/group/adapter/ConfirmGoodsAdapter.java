/*
 * Shows a confirm-order list of SaveGoodsBean rows. onCreateViewHolder inflates one row layout and
 * caches its child views in GoodsViewHolder, and onBindViewHolder fills those views from the bean
 * at the given position. The list passed to the constructor is kept by reference, so getItemCount
 * and binding read whatever it holds at that moment. Each row shows the first image URL, the name,
 * the property, a combined price line and the quantity.
 */
package xywg.garbage.user.group.adapter;

import android.annotation.SuppressLint;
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
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;

public class ConfirmGoodsAdapter extends RecyclerView.Adapter<ConfirmGoodsAdapter.GoodsViewHolder> {
    private Context context;
    private List<SaveGoodsBean> goodsList;
    private String mode;

    // 构造函数：注入上下文、模式和商品列表
    public ConfirmGoodsAdapter(Context context, String mode, List<SaveGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        this.mode = mode;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // A null entry leaves the row's views untouched, so a recycled row keeps the contents of
        // whatever it last showed.
        SaveGoodsBean entity = goodsList.get(position);  // 根据位置获取商品实体
        if (entity != null) {
            // 加载商品图片
            if (entity.getPicUrl() != null) {
                // Only the text before the first comma is loaded, so "a.jpg,b.jpg" loads "a.jpg".
                // The dp_4 dimension is converted to whole pixels, and the same drawable is passed
                // for both image slots.
                GlideImageLoader.loadWithPlaceholderAndTransform(context, entity.getPicUrl().split(",")[0], holder.goodsImage,
                        (int) context.getResources().getDimension(R.dimen.dp_4), R.drawable.load_error_default_image,
                        R.drawable.load_error_default_image);
            }
            // 设置商品名称和属性
            holder.goodsName.setText(entity.getCommodityName());
            holder.propertyName.setText(entity.getPropertyName());
            "0".equals(mode);
            // 使用优惠价和原价的格式化文本
            SpannableStringBuilder discountPriceBuilder = PriceFormatter2.formatMixedPrice(
                    entity.getExchangeScore(), entity.getExchangePrice(), "#EE5252", "#EE5252");
            // If the formatter returns null, the price view is not set at all. Otherwise the
            // crossed-out unit price is appended after two spaces, so both prices share one
            // TextView.
            if (discountPriceBuilder != null) {
                // 创建原价的SpannableStringBuilder
                SpannableStringBuilder originalPriceBuilder = PriceFormatter2.formatCrossedPrice(entity.getUnitPrice());
                discountPriceBuilder.append("  ");
                discountPriceBuilder.append(originalPriceBuilder);
                holder.exchangePay.setText(discountPriceBuilder);
            }
            // The quantity gets an "x" prefix, so a quantity of 3 shows as "x3".
            holder.goodsCount.setText("x" + entity.getQuantity());
        }

    }


    // 获取商品数量
    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    // 创建 ViewHolder：加载布局并初始化视图
    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_confirm_order_goods, parent, false);
        return new GoodsViewHolder(view);
    }
    // 商品项的视图持有者：负责展示商品图片、名称、支付方式和数量
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView goodsImage;
        TextView goodsName;
        TextView propertyName;
        TextView exchangePay;
        TextView goodsCount;

        /**
         * Each view is looked up once per holder, so rebinding a recycled row does no further
         * findViewById calls.
         */
        GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            goodsImage = itemView.findViewById(R.id.goods_image);
            goodsName = itemView.findViewById(R.id.goods_name);
            propertyName = itemView.findViewById(R.id.property_name);
            exchangePay = itemView.findViewById(R.id.exchange_pay);
            goodsCount = itemView.findViewById(R.id.goods_count);
        }
    }
}
