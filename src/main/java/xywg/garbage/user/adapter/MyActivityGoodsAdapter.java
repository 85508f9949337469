/*
 * Lists the user's own activity entries in a RecyclerView. Each row shows an uncached image, the
 * name, the original price, and a status label whose colour and coupon-code row follow the status
 * text. Two separate callbacks are routed through one optional listener: a tap on the coupon-code
 * view calls onButtonClick, and a tap anywhere on the row calls onItemClick. Both receive the
 * position captured at bind time.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.MyActivityGoodsBean;

public class MyActivityGoodsAdapter extends RecyclerView.Adapter<MyActivityGoodsAdapter.MyActivityGoodsViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference. Null entries are skipped when binding.
     */
    private List<MyActivityGoodsBean> beans;
    /**
     * Null until setOnClickListener runs, and taps are dropped while it is null.
     */
    private MyActivityClickListener clickListener;

    /**
     * Callers implement both methods. onButtonClick is for the coupon-code view, onItemClick for
     * the whole row.
     */
    public interface MyActivityClickListener {
        void onItemClick(int position);

        void onButtonClick(int position);
    }

    public MyActivityGoodsAdapter(Context context, List<MyActivityGoodsBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(final MyActivityGoodsViewHolder holder, final int position) {
        // A null entry leaves the recycled holder's earlier content and listeners in place.
        final MyActivityGoodsBean bean = beans.get(position);
        if (bean != null) {
            GlideImageLoader.loadWithPlaceholderNoCache(context,
                    bean.getPicUrl(), holder.activeImage,
                    R.drawable.load_error_default_image, R.drawable.load_error_default_image);
            holder.activeName.setText(bean.getActivityCommodityName());

            // The first amount is passed as 0d, so only the original price drives the value text.
            SpannableStringBuilder valueBuilder = PriceFormatter2.formatPrice(0d, bean.getOriginalPrice(), "#EE5252", "#EE5252");
            holder.valueContent.setText(valueBuilder);

            // The status text is shown verbatim and also picks the colour. "待开奖" (awaiting draw)
            // is orange and "未中奖" (not won) grey. "已中奖" (won) is green and is the only status that
            // reveals the coupon code row. "已完成" (completed) is green. Any other status keeps the
            // colour from the previous bind and hides the coupon code row.
            String activityStatus = bean.getActivityStatus();
            holder.button2.setText(activityStatus);

            if ("待开奖".equals(activityStatus)) {
                holder.button2.setTextColor(Color.parseColor("#FF6B16"));
                holder.couponCodeLayout.setVisibility(View.GONE);
            } else if ("未中奖".equals(activityStatus)) {
                holder.button2.setTextColor(Color.parseColor("#B0B2BF"));
                holder.couponCodeLayout.setVisibility(View.GONE);
            } else if ("已中奖".equals(activityStatus)) {
                holder.button2.setTextColor(Color.parseColor("#19D584"));
                holder.couponCodeLayout.setVisibility(View.VISIBLE);
            } else if ("已完成".equals(activityStatus)) {
                holder.button2.setTextColor(Color.parseColor("#19D584"));
                holder.couponCodeLayout.setVisibility(View.GONE);
            } else {
                holder.couponCodeLayout.setVisibility(View.GONE);
            }

            // This listener is attached on every bind. While the coupon row is GONE it receives no
            // taps, so in practice only the won status can fire onButtonClick.
            holder.couponCode.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onButtonClick(position);
                }
            });

            // The listener field is read at tap time, so a listener set after binding still takes
            // effect.
            holder.itemLayout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public MyActivityGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_mall_adapter_my_activity_item, parent, false);
        return new MyActivityGoodsViewHolder(view);
    }

    public void setOnClickListener(MyActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class MyActivityGoodsViewHolder extends RecyclerView.ViewHolder {
        android.widget.LinearLayout itemLayout;
        ImageView activeImage;
        TextView activeName;
        TextView valueContent;
        TextView button2;

        /**
         * These two views are found without casts through the generic findViewById. The layout
         * must declare them as a RelativeLayout and a TextView.
         */
        RelativeLayout couponCodeLayout;
        TextView couponCode;

        MyActivityGoodsViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            activeImage = (ImageView) itemView.findViewById(R.id.active_image);
            activeName = (TextView) itemView.findViewById(R.id.active_name);
            valueContent = (TextView) itemView.findViewById(R.id.value_content);
            button2 = (TextView) itemView.findViewById(R.id.button_2);
            couponCodeLayout = itemView.findViewById(R.id.look_over_coupon_code_layout);
            couponCode = itemView.findViewById(R.id.look_over_coupon_code);
        }
    }
}
