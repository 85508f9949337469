/*
 * Bottom dialog for choosing exactly monthCount consecutive months from the current and next
 * year's month lists. initListeners builds two YearGroups and wires the confirm button.
 * YearAdapter renders the groups, and each nested MonthAdapter adds and removes date strings in
 * selectedDates through the static accessors. Confirm sorts that list, then checks that it is full
 * and contiguous before handing it to selectedListener and dismissing. A caller's earlier
 * selection is preloaded only when it already has exactly monthCount entries.
 */
package xywg.garbage.user.property.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import xywg.garbage.user.common.BaseDialogFragment;
import xywg.garbage.user.binding.DialogPropertySelectMonthBinding;
import xywg.garbage.user.net.bean.PropertyPayStatusBean;
import xywg.garbage.user.net.bean.PropertyYearBean;
import xywg.garbage.user.util.ToastUtil;

public final class PropertySelectMonthDialog extends BaseDialogFragment<DialogPropertySelectMonthBinding> {

    private final PropertyPayStatusBean propertyPayStatusBean;
    /**
     * The number of months required. It also picks the three text variants: 1, 3, 6 and 12 have
     * their own wording, and any other value falls back to the one-month text.
     */
    private final int monthCount;
    /**
     * An earlier selection supplied by the caller, copied into selectedDates in initView only when
     * its size equals monthCount.
     */
    private final List<String> selectedMonths;
    /**
     * Receives the dialog's own selectedDates list on confirm, not a copy.
     */
    private final Function1<? super List<String>, Unit> selectedListener;

    public PropertySelectMonthDialog(@NonNull PropertyPayStatusBean propertyPayStatusBean, int monthCount, @NonNull List<String> selectedMonths, @NonNull Function1<? super List<String>, Unit> selectedListener) {
        super();
        this.propertyPayStatusBean = propertyPayStatusBean;
        this.monthCount = monthCount;
        this.selectedMonths = selectedMonths;
        this.selectedListener = selectedListener;
    }

    // 供同包的适配器访问
    public static final int getMonthCount(PropertySelectMonthDialog dialog) {
        return dialog.monthCount;
    }

    /**
     * Returns the live list, so changes made by MonthAdapter are the dialog's selection itself.
     */
    public static final List<String> getSelectedDates(PropertySelectMonthDialog dialog) {
        return dialog.selectedDates;
    }

    public static final String getMonthLimitLabel(PropertySelectMonthDialog dialog) {
        return dialog.getMonthLabel();
    }

    @NonNull
    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, DialogPropertySelectMonthBinding> getBindingInflater() {
        return PropertySelectMonthDialogInflater.INSTANCE;
    }

    public final void show(@NonNull FragmentManager manager) {
        show(manager, "PropertySelectMonthDialog");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setWindowGravity(Gravity.BOTTOM);
        getBinding().tvPayMonth.setText("选择缴费期限" + getTitleSuffix());
        // A partial earlier selection is ignored, so the dialog then opens with nothing selected.
        if (this.selectedMonths.size() == this.monthCount) {
            this.selectedDates.addAll(this.selectedMonths);
        }
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        getBinding().recyclerView.setAdapter(this.getYearAdapter());
    }

    @Override
    protected void initListeners() {
        //当前年的数据
        String currentYear = this.propertyPayStatusBean.getCurrentYear().get(0).getDate().substring(0, 4);
        List<PropertyYearBean> currentYearList = this.propertyPayStatusBean.getCurrentYear();
        // The year strings used here come from the first four characters of each list's first
        // date, so an empty currentYear or nextYear list makes get(0) throw before any group is
        // built.
        YearGroup currentYearGroup = new YearGroup(currentYear, currentYearList);
        //下一年的数据
        String nextYear = this.propertyPayStatusBean.getNextYear().get(0).getDate().substring(0, 4);
        List<PropertyYearBean> nextYearList = this.propertyPayStatusBean.getNextYear();
        YearGroup nextYearGroup = new YearGroup(nextYear, nextYearList);
        // Current year goes in before next year, which is the order the outer list shows them.
        this.yearGroups.add(currentYearGroup);
        this.yearGroups.add(nextYearGroup);
        getBinding().tvBtnConfirm.setOnClickListener(v -> {
            // Sorting puts the earliest date at index 0, which isSelectionContiguous uses as its
            // base. This relies on the date strings sorting chronologically as plain Strings.
            Collections.sort(this.selectedDates);//按照时间从小到大排序
            // 没选满或非连续时提示
            if (this.selectedDates.size() < this.monthCount || !isSelectionContiguous()) {
                ToastUtil.showShortToast(getSelectionHint());
            } else {
                // The listener gets the same list instance this dialog keeps editing, not a
                // snapshot.
                this.selectedListener.invoke(this.selectedDates);
                this.dismiss();
            }
        });
    }

    /**
     * Shared selection state, written by every MonthAdapter and read on confirm.
     */
    private final List<String> selectedDates = new ArrayList<>();

    /**
     * Toast text for an incomplete or non-contiguous choice; an unlisted monthCount gets the
     * one-month wording.
     */
    private final String getSelectionHint() {
        switch (this.monthCount) {
            case 1:
                return "请选择一个月";
            case 3:
                return "请选择连续的三个月";
            case 6:
                return "请选择连续的六个月";
            case 12:
                return "请选择连续的十二个月";
            default:
                return "请选择连续的一个月";
        }
    }

    private final String getTitleSuffix() {
        switch (this.monthCount) {
            case 1:
                return "（一个月）";
            case 3:
                return "（三个月）";
            case 6:
                return "（六个月）";
            case 12:
                return "（一年）";
            default:
                return "（一个月）";
        }
    }

    private final String getMonthLabel() {
        switch (this.monthCount) {
            case 1:
                return "一个月";
            case 3:
                return "三个月";
            case 6:
                return "六个月";
            case 12:
                return "十二个月";
            default:
                return "一个月";
        }
    }

    /**
     * Filled in initListeners with exactly two entries, current year then next year, and passed to
     * the lazily built YearAdapter.
     */
    private final List<YearGroup> yearGroups = new ArrayList<>();

    /**
     * 判断 selectedDates 是否连续
     * 在当前年和下一年的全部月份中，每个已选月份与第一个已选月份的索引差不能大于它在 selectedDates 中的序号
     *
     * @return 是否连续
     */
    private boolean isSelectionContiguous() {
        // Joining both years into one list gives index positions that run across the year
        // boundary. For example, with 12 current-year entries, the next year's first month has
        // index 12.
        List<PropertyYearBean> allMonths = new ArrayList<>();
        allMonths.addAll(this.propertyPayStatusBean.getCurrentYear());
        allMonths.addAll(this.propertyPayStatusBean.getNextYear());
        int firstIndex = -1;
        // 找到第一个已选月份在全部月份中的索引
        for (int i = 0; i < allMonths.size(); i++) {
            // Reads selectedDates.get(0), which exists only because the confirm handler calls this
            // method only when the list holds at least monthCount items.
            if (Objects.equals(allMonths.get(i).getDate(), selectedDates.get(0))) {
                firstIndex = i;
                break;
            }
        }

        // 依次找到其余已选月份的索引
        for (int i = 1; i < selectedDates.size(); i++) {
            // Stays -1 when a selected date is not found among the year lists.
            int lastIndex = -1;
            for (int j = 0; j < allMonths.size(); j++) {
                if (Objects.equals(allMonths.get(j).getDate(), selectedDates.get(i))) {
                    lastIndex = j;
                    break;
                }
            }
            // The list is sorted and has no duplicates, so a gap pushes the index difference above
            // i. For indices 11, 12, 13: i=1 gives 1 and i=2 gives 2, both allowed, so the result
            // is true. For 11, 12, 14: i=2 gives 3>2, so the result is false.
            if (lastIndex - firstIndex > i) {
                return false;
            }
        }
        return true;
    }

    /**
     * 年份列表的适配器，首次使用时创建
     */
    private final Lazy<YearAdapter> yearAdapter = LazyKt.lazy(() -> new YearAdapter(this, yearGroups));

    private YearAdapter getYearAdapter() {
        return (YearAdapter) this.yearAdapter.getValue();
    }

    //year
    public final class YearGroup {
        private final String year;
        private final List<PropertyYearBean> months;

        public YearGroup(@NonNull String year, @NonNull List<PropertyYearBean> list) {
            this.year = year;
            this.months = list;
        }

        public final List<PropertyYearBean> getMonths() {
            return months;
        }

        public final String getYear() {
            return year;
        }
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
