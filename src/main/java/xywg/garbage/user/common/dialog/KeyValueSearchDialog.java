/*
 * Shows a bottom sheet with a search field and a single-choice list of KeyValueBean names,
 * confirmed by a commit button. The items are copied into allItems and into a working
 * filteredItems list. Running a search, from the icon or the edit field, rebuilds filteredItems by
 * name substring, refreshes the adapter and resizes the list. Tapping a row only marks it as
 * selectedItem; commit passes that item to the listener and cancels, or shows a toast if nothing
 * is chosen. Cancel plays a slide-out before the real Dialog cancel, and show slides the root
 * layout in.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.view.SimpleEditText;

/**
 * 带搜索框的键值对显示的弹框
 */
public class KeyValueSearchDialog<T> extends Dialog {
    private Context context;
    /**
     * Unchanging copy of the constructor's items; every filter starts from this list.
     */
    private List<KeyValueBean<T>> allItems = new ArrayList<>();
    /**
     * What the adapter shows; it is cleared and refilled in place and never replaced, because the
     * adapter reads this field.
     */
    private List<KeyValueBean<T>> filteredItems = new ArrayList<>();
    private SearchAdapter adapter;
    /**
     * The chosen row, compared by reference; it stays set when a later filter hides it, and commit
     * still reports it.
     */
    private KeyValueBean<T> selectedItem;
    private OnSearchItemSelectListener<T> listener;

    private View cancelView;
    private View commitView;
    private LinearLayout rootLayout;
    private TextView titleText;
    private SimpleEditText searchEdit;
    private ImageView searchImage;
    private ListView listView;

    public KeyValueSearchDialog(Context context, List<KeyValueBean<T>> items) {
        super(context);
        this.context = context;
        this.allItems.clear();
        // addAll copies the elements, so later changes to the caller's list are not seen; a null
        // list throws here.
        this.allItems.addAll(items);
        this.filteredItems.clear();
        this.filteredItems.addAll(items);
        initWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_key_value_search);
        cancelView = findViewById(R.id.cancel);
        commitView = findViewById(R.id.commit);
        rootLayout = findViewById(R.id.layout);
        titleText = findViewById(R.id.title);
        searchEdit = findViewById(R.id.search_edit);
        searchImage = findViewById(R.id.search_img);
        listView = findViewById(R.id.title_list);

        adapter = new SearchAdapter();
        listView.setAdapter(adapter);
        adjustListHeight(listView, 6);

        cancelView.setOnClickListener((view) -> {cancel();});
        commitView.setOnClickListener((view) -> {
            // Commit needs a selection: otherwise a toast is built from the title text and the
            // dialog stays open.
            if (selectedItem == null) {
                ToastUtil.showShortToast("请" + titleText.getText().toString());
                return;
            }
            if (listener != null) {
                listener.onItemSelected(selectedItem);
            }
            cancel();
        });
        searchImage.setOnClickListener((view) -> {
            // Case-sensitive substring match on the name, and a blank keyword restores every item.
            // With names "Apple" and "Pineapple", the keyword "apple" keeps only "Pineapple".
            String keyword = searchEdit.getText();
            if (PriceFormatter2.isBlank(keyword)) {
                filteredItems.clear();
                filteredItems.addAll(allItems);
            } else {
                filteredItems.clear();
                for (KeyValueBean<T> b : allItems) {
                    if (b.getName().contains(keyword)) {
                        filteredItems.add(b);
                    }
                }
            }
            // The list height is recomputed after each filter because the number of rows changes.
            adapter.notifyDataSetChanged();
            adjustListHeight(listView, 6);
        });
        // Same filtering as the search icon, run whenever the edit field's listener reports a
        // keyword.
        searchEdit.setListener((keyword) -> {
            if (PriceFormatter2.isBlank(keyword)) {
                filteredItems.clear();
                filteredItems.addAll(allItems);
            } else {
                filteredItems.clear();
                for (KeyValueBean<T> b : allItems) {
                    if (b.getName().contains(keyword)) {
                        filteredItems.add(b);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            adjustListHeight(listView, 6);
        });
    }

    // Wraps the list while it fits in itemCount rows, otherwise caps it at itemCount and a half rows
    private void adjustListHeight(ListView listView, int itemCount) {
        ViewGroup.LayoutParams params = null;
        // Uses a fixed row height from the dp_50 dimension instead of measuring a row, so it also
        // works when the filtered list is empty.
        int itemHeight = (int) (context.getResources().getDimension(R.dimen.dp_50));
        int listSize = filteredItems.size();
        // Up to six rows the list wraps its content; beyond that it is capped at six and a half
        // rows. If dp_50 resolves to 150 px, seven or more matches give 6 * 150 + 150 / 2 = 975
        // px.
        if (listSize <= itemCount) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (listSize > itemCount) {
            int totalHeight = itemHeight * itemCount;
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

    public void setListener(OnSearchItemSelectListener<T> listener) {
        this.listener = listener;
    }

    public void setSearchHint(String s) {
        searchEdit.setHint(s);
    }

    public void setTitleText(String content) {
        if (content != null) {
            titleText.setText(content);
        }
    }

    /**
     * 取消
     */
    @Override
    public void cancel() {
        // Every close path, including back presses and outside touches, plays the slide-out here;
        // the Dialog is only cancelled once the animation ends.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                KeyValueSearchDialog.super.cancel();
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
        layoutParams.width = mDisplayMetrics.widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 弹出显示
     */
    @Override
    public void show() {
        super.show();
        // Called after super.show() so the root layout is attached when the slide-in starts.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_in_from_bottom);
        rootLayout.startAnimation(animation);
    }

    /**
     * Reads filteredItems and selectedItem from the dialog, so refilling filteredItems and calling
     * notifyDataSetChanged is enough to refresh it.
     */
    public class SearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filteredItems.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchAdapter.ViewHolder holder = null;
            if (convertView == null) {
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
            holder.titleText.setText(filteredItems.get(position).getName());
            // The check icon is set on every bind, shown or hidden, because a recycled row view
            // keeps the state of the row it showed before.
            if (selectedItem != null && selectedItem == filteredItems.get(position)) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }
            // Tapping a row only changes the selection; refreshing the whole list hides the check
            // on the previously selected row and shows it on this one.
            holder.layout.setOnClickListener((view) -> {
                selectedItem = filteredItems.get(position);
                adapter.notifyDataSetChanged();
            });
        }

        class ViewHolder {
            public RelativeLayout layout;
            public TextView titleText;
            public ImageView selectIcon;

            public ViewHolder(View view) {
                layout = view.findViewById(R.id.layout);
                titleText = view.findViewById(R.id.title_txt);
                selectIcon = view.findViewById(R.id.iv_select);
            }
        }
    }

    /**
     * Called once, on commit, with the selected item; the dialog closes itself afterwards.
     */
    public interface OnSearchItemSelectListener<T> {
        void onItemSelected(KeyValueBean<T> keyValueBean);
    }
}
