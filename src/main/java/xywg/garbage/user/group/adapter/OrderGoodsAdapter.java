/*
 * Lists the goods of an order, one row per MyOrderGoodsBean. Each row shows an image, name,
 * property, an optional quantity, a formatted exchange amount, and a struck-through unit price
 * with a literal suffix. Row taps are forwarded by position to a listener whose interface is
 * declared on the OrderGoodsAdapter in xywg.garbage.user.adapter, so one listener implementation
 * fits both adapters. The orderType constructor argument is not stored. The showCount flag is
 * fixed at construction and applied to every row.
 */
package xywg.garbage.user.group.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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
import xywg.garbage.user.util.PriceFormatter;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsViewHolder> {
    private Context context;  // 上下文
    private List<MyOrderGoodsBean> goodsList;  // 商品列表
    private boolean showCount;  // 是否显示数量
    /**
     * The name is fully qualified because this class has the same simple name as the class that
     * declares the interface.
     */
    private xywg.garbage.user.adapter.OrderGoodsAdapter.OnOrderGoodsClickListener clickListener;     // 点击事件监听器

    // 构造函数，初始化数据
    public OrderGoodsAdapter(Context context, String orderType, List<MyOrderGoodsBean> goodsList, boolean showCount) {
        this.context = context;
        this.goodsList = goodsList;
        this.showCount = showCount;
    }

    // 绑定商品数据和事件
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderGoodsViewHolder holder, int position) {
        MyOrderGoodsBean entity = goodsList.get(position);  // 获取当前商品数据
        if (entity != null) {
            // 加载商品图片
            if (entity.getPicUrl() != null && !"".equals(entity.getPicUrl())) {
                GlideImageLoader.loadWithPlaceholderAndTransform(context, entity.getPicUrl().split(",")[0], holder.goodsImage,
                        (int) context.getResources().getDimension(R.dimen.dp_4), R.drawable.load_error_default_image,
                        R.drawable.load_error_default_image);
            }
            holder.goodsName.setText(entity.getCommodityName());  // 设置商品名称
            holder.propertyName.setText(entity.getPropertyName());  // 设置商品属性
            // Visibility is reset on every bind because holders are recycled. The count text is
            // still filled in while the view is hidden.
            holder.goodsCount.setVisibility(showCount ? View.VISIBLE : View.GONE);  // 设置商品数量是否显示
            holder.goodsCount.setText("x" + entity.getQuantity());  // 设置商品数量
            // 显示价格
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            // The amount is turned into text by concatenating it with an empty string before
            // PriceFormatter formats it.
            CharSequence priceWithPoints = priceFormatter.toSpannedPrice("" + entity.getExchangeMoney());  // 格式化兑换金额
            holder.exchangePay.setText(priceWithPoints);
            // 显示单价
            holder.unitPrice.setText(priceFormatter.formatPriceString(entity.getUnitPrice()+"") + "元");
            // OR-ing in the strike flag keeps the view's other paint flags. Every row in this
            // adapter sets the flag, so a recycled row never needs it cleared.
            holder.unitPrice.setPaintFlags(holder.unitPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // 设置点击事件
            holder.itemLayout.setOnClickListener(view -> {
                if (clickListener != null) {
                    // The position captured at bind time is reported. The listener receives only
                    // an index, not the bean.
                    clickListener.onItemClick(position);  // 通知外部点击事件
                }
            });
        }

    }

    // 返回商品列表的大小
    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    // 创建商品的视图
    @NonNull
    @Override
    public OrderGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_order_good, parent, false);
        return new OrderGoodsViewHolder(view);
    }

    // 设置点击监听器
    public void setOnClickItemListener(xywg.garbage.user.adapter.OrderGoodsAdapter.OnOrderGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // ViewHolder，绑定商品视图控件
    static class OrderGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;  // 商品图片
        TextView goodsName;  // 商品名称
        TextView propertyName;  // 商品属性
        TextView goodsCount;  // 商品数量
        TextView exchangePay;  // 商品价格
        TextView unitPrice;  // 商品单价
        LinearLayout itemLayout;  // 商品项布局

        OrderGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.goods_image);  // 商品图片
            goodsName = itemView.findViewById(R.id.goods_name);  // 商品名称
            propertyName = itemView.findViewById(R.id.property_name);  // 商品属性
            goodsCount = itemView.findViewById(R.id.goods_count);  // 商品数量
            exchangePay = itemView.findViewById(R.id.exchange_pay);  // 商品价格
            unitPrice = itemView.findViewById(R.id.unitPrice);  // 商品单价
            itemLayout = itemView.findViewById(R.id.layout);  // 商品项布局
        }
    }
}
