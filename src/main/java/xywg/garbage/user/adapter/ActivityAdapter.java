/*
 * Binds activity beans into list rows that show an image, a title and a start-or-end time line,
 * optionally capped at three rows. onCreateViewHolder inflates the row, ActivityHolder looks up
 * its views once, and onBindViewHolder fills them per position and wires the row tap to the
 * listener set through setOnItemClickListener. The time line compares the current clock with the
 * start half of the bean's activity time to choose which date to show.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.ActivityBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.TimeUtils;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityHolder> {

    private Context context;

    private List<ActivityBean> activities;

    /**
     * Read when the tap happens, so a listener set after rows are bound still receives their taps;
     * while null, taps do nothing.
     */
    private OnItemClickListener listener;

    /**
     * When true, getItemCount caps the list at three rows.
     */
    private boolean showLimit;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ActivityAdapter(Context context, List<ActivityBean> activities, boolean showLimit) {
        this.context = context;
        this.activities = activities;
        this.showLimit = showLimit;
    }

    @Override
    public ActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_mall_adapter_activity_item,
                parent, false);
        return new ActivityHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivityHolder holder, final int position) {
        ActivityBean bean = activities.get(position);
        // A null bean returns early, so a recycled row keeps whatever it showed before.
        if (bean == null) return;

        GlideImageLoader.loadWithPlaceholderNoCache(context, bean.getPicUrl(), holder.image,
                R.drawable.load_error_default_image, R.drawable.load_error_default_image);

        //活动标题
        holder.nameText.setText(bean.getTitle());

        if (bean.getActivityTime() != null) {
            // Expects "start~end". Java's split drops trailing empty parts, so "start~" yields one
            // element and the end text shown is empty.
            String[] dates = bean.getActivityTime().split("~");
            if (!PriceFormatter2.isBlank(dates[0])) {
                // The start string is turned into epoch millis so it can be compared with
                // System.currentTimeMillis.
                long millis = TimeUtils.parseMillis(dates[0]);
                long currentTime = System.currentTimeMillis();

                String text;
                // Before the start moment the row shows the start date, otherwise the end date;
                // e.g. for "A~B" once A has passed, the text is the end label followed by B.
                if (currentTime < millis) {
                    text = "活动开始时间：" + dates[0];
                } else {
                    text = "活动结束时间：" + (dates.length > 1 ? dates[1] : "");
                }
                holder.timeText.setText(text);
            }
        }

        // The lambda captures the position at bind time, and that is the value the listener
        // receives.
        holder.layout.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // With showLimit set, 5 activities show 3 rows and 2 activities show 2.
        return showLimit ? Math.min(activities.size(), 3) : activities.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ActivityHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;

        ImageView image;

        TextView nameText;

        /**
         * 活动时间
         */
        TextView timeText;

        ActivityHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.item_layout);
            image = itemView.findViewById(R.id.active_image);
            nameText = itemView.findViewById(R.id.active_name);
            timeText = itemView.findViewById(R.id.active_time);
        }
    }
}
