/*
 * Lays out goods as tiles with a square image, a name, a points-plus-cash exchange price, a
 * struck-through unit price and an out-of-stock overlay. Each bind sizes the image from the screen
 * width so two tiles fit a row, then loads the picture and formats the prices through
 * PriceFormatter2. Taps reach the listener from setOnItemClickListener only for goods that still
 * have stock.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

    private Context context;

    private List<GoodsBean> goods;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public GoodsAdapter(Context context, List<GoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_mall_adapter_goods_item,
                parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, final int position) {
        GoodsBean bean = goods.get(position);
        if (bean == null) return;

        // Screen metrics are read again on every bind.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        // Two tiles share the screen width minus seven dp_8 paddings; e.g. a 1080-pixel screen
        // with dp_8 at 24 pixels gives (1080 - 168) / 2 = 456 pixels per side.
        int imageWidth = (outMetrics.widthPixels - 7 * padding) / 2;

        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();

        // Width and height get the same value, so the image is always square.
        layoutParams.height = imageWidth;
        layoutParams.width = imageWidth;
        holder.image.setLayoutParams(layoutParams);

        //加载图片
        GlideImageLoader.loadWithRoundedTransform(context, bean.getPicUrl(), holder.image,
                context.getResources().getDimensionPixelSize(R.dimen.dp_6));

        //商品名称
        holder.nameText.setText(bean.getName());

        //积分兑换的价格
        SpannableStringBuilder sb = PriceFormatter2.formatStartRange(bean.getScore(),
                bean.getExchangePrice(), "#EE5252", "#EE5252");
        // When the formatter returns null the text is not set, so a recycled tile keeps its
        // earlier exchange price.
        if (sb != null) holder.exchangePayText.setText(sb);

        //当库存小于1时，显示为空
        holder.nullImageText.setVisibility(bean.getQuantity() > 0 ? View.GONE : View.VISIBLE);

        //划线价格
        SpannableStringBuilder priceSpan = PriceFormatter2.formatStrikethroughPrice(bean.getUnitPrice());
        holder.unitPriceText.setText(priceSpan);

        holder.layout.setOnClickListener(v -> {
            // Goods with a quantity of 0 or less swallow the tap, so the listener never receives
            // their position even though the tile is shown.
            if (listener != null && bean.getQuantity() > 0) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // Every entry counts, including null ones that bind leaves untouched.
        return goods.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;

        ImageView image;

        /**
         * Overlay that bind makes visible only when the quantity is below 1.
         */
        TextView nullImageText;

        TextView nameText;

        /**
         * 积分兑换的费用
         */
        TextView exchangePayText;

        /**
         * 划线价格
         */
        TextView unitPriceText;

        GoodsHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.goods_item_layout);
            image = itemView.findViewById(R.id.goods_image);
            nullImageText = itemView.findViewById(R.id.goods_image_null);
            nameText = itemView.findViewById(R.id.goods_name);
            exchangePayText = itemView.findViewById(R.id.exchange_pay);
            unitPriceText = itemView.findViewById(R.id.goods_unitPrice);
        }
    }
}
