/*
 * Shows a bottom sheet listing the names of KeyValueBean items and reports the tapped item to an
 * optional listener. The caller's list is kept as given and read directly by the inner adapter,
 * which reuses row views through a ViewHolder. After inflation the list height is fixed from one
 * measured row, so at most six and a half rows are visible. Show slides the root layout in from
 * the bottom. Cancel plays a slide-out first and only then cancels the Dialog, which also covers
 * back presses and outside touches.
 */
package xywg.garbage.user.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.KeyValueBean;

/**
 * 键值对显示弹框
 */
public class KeyValueDialog<T> extends Dialog {
    private Context context;
    /**
     * Held by reference rather than copied, so changes the caller makes to this list are what the
     * adapter reads.
     */
    private List<KeyValueBean<T>> items;
    private KeyValueAdapter adapter;
    private OnItemSelectListener<T> listener;

    private LinearLayout rootLayout;
    private TextView titleText;
    private ListView listView;

    public KeyValueDialog(Context context, List<KeyValueBean<T>> items) {
        super(context);
        this.context = context;
        this.items = items;
        initWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_key_value);
        rootLayout = findViewById(R.id.layout);
        titleText = findViewById(R.id.title);
        listView = findViewById(R.id.title_list);

        adapter = new KeyValueAdapter();
        listView.setAdapter(adapter);
        // Runs before show; the height comes from measuring a detached row, so the dialog need not
        // be on screen.
        adjustListHeight(listView, 6);
    }

    // Caps the list height at itemCount rows plus half a row when there are more items
    private void adjustListHeight(ListView listView, int itemCount) {
        // With no items, the list keeps the height the layout gives it.
        if (items == null || items.size() <= 0) {
            return;
        }
        KeyValueAdapter listAdapter = (KeyValueAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight;
        LinearLayout.LayoutParams params = null;
        // Row 0 is inflated and measured with unspecified specs (measure(0, 0)), and its height is
        // used for every row, so all rows are assumed to share one height.
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0);
        int itemHeight = listItem.getMeasuredHeight();
        int listSize = listAdapter.getCount();
        // With a measured row height of 100 px and a cap of 6, 4 items give 400 px, and 10 items
        // give 6 * 100 + 100 / 2 = 650 px, leaving a half row visible at the bottom.
        if (listSize <= itemCount) {
            totalHeight = itemHeight * listSize;
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
        } else if (listSize > itemCount) {
            totalHeight = itemHeight * itemCount;
            totalHeight = totalHeight + itemHeight / 2;
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
        }
        listView.setLayoutParams(params);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    public void setTitleText(String content) {
        if (content != null) {
            titleText.setText(content);
        }
    }

    public void setListener(OnItemSelectListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 取消
     */
    @Override
    public void cancel() {
        // The real cancel runs in onAnimationEnd, so the sheet stays up until the slide-out
        // finishes; back presses and outside touches come through here too.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                KeyValueDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootLayout.startAnimation(animation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics mDisplayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Full display width so the bottom sheet spans the screen.
        layoutParams.width = mDisplayMetrics.widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 弹出显示
     */
    @Override
    public void show() {
        // Called after super.show() so the root layout is attached when the slide-in starts.
        super.show();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom);
        rootLayout.startAnimation(animation);
    }

    /**
     * Inner, non-static class, so it reads the dialog's items, context and listener and calls its
     * cancel directly.
     */
    public class KeyValueAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyValueAdapter.ViewHolder holder = null;
            if (convertView == null) {
                // Inflated with no parent, so layout params on the row layout's root are not
                // applied from the ListView.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_key_value, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            bindView(holder, position);
            return convertView;
        }

        private void bindView(ViewHolder holder, int position) {
            holder.titleText.setText(items.get(position).getName());
            // The click listener is rebound on every bind so it captures the current position even
            // when the row view is recycled.
            holder.layout.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }
                // Selecting an item always closes the sheet, with or without a listener.
                cancel();
            });
        }

        class ViewHolder {
            public RelativeLayout layout;
            public TextView titleText;

            public ViewHolder(View view) {
                layout = view.findViewById(R.id.layout);
                titleText = view.findViewById(R.id.title_txt);
            }
        }
    }

    public interface OnItemSelectListener<T> {
        void onItemSelected(KeyValueBean<T> keyValueBean);
    }
}
