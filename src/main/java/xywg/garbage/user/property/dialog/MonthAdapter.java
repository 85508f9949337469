/*
 * Binds one month cell inside a year's grid and edits the owning dialog's selection list directly
 * through its static accessors. Every MonthAdapter built for the same dialog reads and writes that
 * same list, so the cap on the number of selected months applies across both years. Each cell
 * shows a "paid" marker, and its selected look is rebuilt from the shared list on every bind.
 */
package xywg.garbage.user.property.dialog;

import static xywg.garbage.user.property.dialog.PropertySelectMonthDialog.getMonthCount;
import static xywg.garbage.user.property.dialog.PropertySelectMonthDialog.getMonthLimitLabel;
import static xywg.garbage.user.property.dialog.PropertySelectMonthDialog.getSelectedDates;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.PropertyYearBean;
import xywg.garbage.user.util.ToastUtil;

public final class MonthAdapter extends BaseQuickAdapter<PropertyYearBean, com.chad.library.adapter.base.BaseViewHolder> {
        /**
         * The dialog owns the selected-date list and month limit; this adapter keeps no selection
         * state of its own.
         */
        private final PropertySelectMonthDialog dialog;

        MonthAdapter(PropertySelectMonthDialog dialog, List<PropertyYearBean> list) {
            super(R.layout.item_dialog_property_select_month_item, list);
            this.dialog = dialog;
        }

        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, @NonNull PropertyYearBean itemMonth) {
            TextView tvMonth = (TextView) helper.getView(R.id.tvMonth);
            // Keeps the date text from index 5 on; for a date such as "2024-03" this gives "03月",
            // which the next step turns into "3月".
            String title = itemMonth.getDate().substring(5) + "月";
            // 如果首位是0，那么取第二位
            if (title.startsWith("0")) {
                title = title.substring(1);
            }
            tvMonth.setText(title);
            // The status marker is shown only for status 1, the same value the click handler
            // treats as already paid.
            helper.setVisible(R.id.tvStatus, itemMonth.getStatus() == 1);
            // 已缴纳的月份只提示，其余月份切换选中状态
            helper.getView(R.id.layoutRoot).setOnClickListener(v -> {
                if (itemMonth.getStatus() == 1) {
                    ToastUtil.showShortToast("该月已缴纳");
                } else {
                    // A new selection is refused once the list already holds monthCount dates.
                    // Deselecting a cell that is already selected skips this check because of the
                    // isSelected test.
                    if (!tvMonth.isSelected() && getSelectedDates(dialog).size() == getMonthCount(dialog)) {
                        ToastUtil.showShortToast("只能选" + getMonthLimitLabel(dialog));
                    } else {
                        // The view's selected flag is flipped first, then the shared list is
                        // updated to match it, so the view and the list stay in step.
                        tvMonth.setSelected(!tvMonth.isSelected());
                        if (tvMonth.isSelected()) {
                            getSelectedDates(dialog).add(itemMonth.getDate());
                        } else {
                            getSelectedDates(dialog).remove(itemMonth.getDate());
                        }
                    }
                }
            });
            // Runs on every bind because cells are recycled, so the selected look comes from the
            // shared list rather than from whatever the reused view last showed.
            tvMonth.setSelected(getSelectedDates(dialog).contains(itemMonth.getDate()));
        }

    }
