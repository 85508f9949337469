/*
 * Binds a list of activity goods to rows in a RecyclerView. Each row shows an image loaded without
 * caching, the name, the original price formatted in red, and one action button. The button's
 * label, text colour and background depend on the activity type and the user's status. The adapter
 * keeps the caller's list reference as passed, so getItemCount reflects that same list. A tap on a
 * row sends its bound position to the optional listener installed with setOnClickListener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.ActivityGoodsBean;

public class ActivityGoodsAdapter extends RecyclerView.Adapter<ActivityGoodsAdapter.ActivityGoodsViewHolder> {

    private Context context;
    /**
     * May contain null entries. Binding skips those, so a recycled holder keeps the views of
     * whatever item it showed last.
     */
    private List<ActivityGoodsBean.Content> goods;
    /**
     * Stays null until setOnClickListener is called, and row taps are ignored while it is null.
     */
    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ActivityGoodsAdapter(Context context, List<ActivityGoodsBean.Content> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(final ActivityGoodsViewHolder holder, final int position) {
        // A null entry binds nothing and also attaches no click handler to the row.
        ActivityGoodsBean.Content content = goods.get(position);
        if (content != null) {
            GlideImageLoader.loadWithPlaceholderNoCache(context,
                    content.getPicUrl(), holder.activeImage,
                    R.drawable.load_error_default_image, R.drawable.load_error_default_image);
            holder.activeName.setText(content.getCommodityName());

            // The first amount is fixed at 0d, so only the original price feeds the value text.
            // Both colours are the same red.
            SpannableStringBuilder valueBuilder = PriceFormatter2.formatPrice(0d, content.getOriginalPrice(), "#EE5252", "#EE5252");
            holder.valueContent.setText(valueBuilder);

            String activityType = content.getActivityType();
            String userStatus = content.getUserStatus();
            // Activity type "1" maps four user-status codes, "0" to "3", to a label and style. Any
            // other status, such as "4", leaves the button exactly as the previous bind left it.
            if ("1".equals(activityType)) {
                if ("0".equals(userStatus)) {
                    holder.button1.setText("我要报名");
                    holder.button1.setTextColor(Color.parseColor("#ffffff"));
                    holder.button1.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
                } else if ("1".equals(userStatus)) {
                    holder.button1.setText("已报名");
                    holder.button1.setTextColor(Color.parseColor("#737584"));
                    holder.button1.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
                } else if ("2".equals(userStatus)) {
                    holder.button1.setText("已中奖");
                    holder.button1.setTextColor(Color.parseColor("#ffffff"));
                    holder.button1.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
                } else if ("3".equals(userStatus)) {
                    holder.button1.setText("未中奖");
                    holder.button1.setTextColor(Color.parseColor("#737584"));
                    holder.button1.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
                }
            } else {
                // Every other activity type shows a purchase label. For example, a discount price
                // of 9.9 produces "9.9元购买" on the theme background.
                holder.button1.setText(content.getDiscountPrice() + "元购买");
                holder.button1.setTextColor(Color.parseColor("#ffffff"));
                holder.button1.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            }

            // The listener is read when the tap happens, so one set after binding still receives
            // it. The position is the bind-time value captured by the lambda.
            holder.itemLayout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public ActivityGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_mall_adapter_activity_content_item, parent, false);
        return new ActivityGoodsViewHolder(view);
    }

    public void setOnClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up the row's views once, so each rebind only sets content. The casts assume the
     * layout's view types match.
     */
    static class ActivityGoodsViewHolder extends RecyclerView.ViewHolder {
        android.widget.LinearLayout itemLayout;
        ImageView activeImage;
        TextView activeName;
        TextView valueContent;
        TextView button1;

        ActivityGoodsViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            activeImage = (ImageView) itemView.findViewById(R.id.active_image);
            activeName = (TextView) itemView.findViewById(R.id.active_name);
            valueContent = (TextView) itemView.findViewById(R.id.value_content);
            button1 = (TextView) itemView.findViewById(R.id.button_1);
        }
    }
}
