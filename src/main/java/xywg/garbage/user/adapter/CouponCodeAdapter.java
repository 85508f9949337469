/*
 * Lists coupon codes as numbered rows, each pairing a label with the code text. A row looks
 * active, with dark text and no strike-through, only when the adapter's type is 0 and the coupon's
 * status is 0. Every other combination shows grey struck-through text.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.CouponCodeBean;

public class CouponCodeAdapter extends RecyclerView.Adapter<CouponCodeAdapter.CouponCodeViewHolder> {

    private Context context;
    private List<CouponCodeBean> coupons;
    /**
     * Set once in the constructor; any value other than 0 makes every row look inactive whatever
     * the coupon's status.
     */
    private int type;

    public CouponCodeAdapter(Context context, List<CouponCodeBean> coupons, int type) {
        this.context = context;
        this.coupons = coupons;
        this.type = type;
    }

    @NonNull
    @Override
    public CouponCodeAdapter.CouponCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_coupon_qr_code_item, parent, false);
        return new CouponCodeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponCodeAdapter.CouponCodeViewHolder holder, int position) {
        CouponCodeBean couponCode = coupons.get(position);
        if (couponCode != null) {
            if (type == 0 && couponCode.getStatus() == 0) {
                // Only the strike-through bit is cleared here, which matters because holders are
                // recycled: a view last used for an inactive row would otherwise keep its line.
                holder.numberView.setPaintFlags(holder.numberView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.numberView.setTextColor(Color.parseColor("#3F4352"));
            } else {
                // Replaces the paint's whole flag set with strike-through plus anti-aliasing,
                // rather than adding the one bit.
                holder.numberView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.numberView.setTextColor(Color.parseColor("#737584"));
            }
            holder.numberView.setText(couponCode.getCouponCode());
            // Labels count from 1, so position 0 shows 券码1.
            holder.nameView.setText("券码" + (position + 1));
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null entry is counted but leaves its recycled row
        // unchanged.
        return coupons.size();
    }


    static class CouponCodeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numberView;

        CouponCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.coupon_code_name);
            numberView = itemView.findViewById(R.id.coupon_code_number);
        }
    }
}
