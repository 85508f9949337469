/*
 * Outer list adapter that shows one row per YearGroup: a year heading and a nested six-column
 * month grid. Each grid gets a new MonthAdapter over that year's months and the same dialog, so
 * every grid reads and writes the dialog's single selection list.
 */
package xywg.garbage.user.property.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.PropertyYearBean;
import xywg.garbage.user.property.dialog.PropertySelectMonthDialog.YearGroup;

public final class YearAdapter extends BaseQuickAdapter<YearGroup, com.chad.library.adapter.base.BaseViewHolder> {
    private final PropertySelectMonthDialog dialog;

    YearAdapter(PropertySelectMonthDialog dialog, List<YearGroup> list) {
        super(xywg.garbage.user.R.layout.item_dialog_property_select_month, list);
        this.dialog = dialog;
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, @NonNull YearGroup item) {
        helper.setText(R.id.tvYear, item.getYear() + "年");
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.monthRecyclerView);
        // Six columns put twelve months into two rows of the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.dialog.requireContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        List<PropertyYearBean> list = item.getMonths();
        // A new adapter is built on every bind. Selection still survives rebinding because it is
        // kept in the dialog, not in the adapter.
        MonthAdapter monthAdapter = new MonthAdapter(this.dialog, list);
        recyclerView.setAdapter(monthAdapter);
    }
}
