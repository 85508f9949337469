/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (4.x): a picker with
 * year, month, day, hour, minute and second wheels, each shown or not as setType chose; the day
 * wheel follows the month's length. Starts at the current date and time; submit reports the
 * chosen date, the fields without a wheel keeping their starting values.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final Calendar start;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hours;
    private final WheelView minutes;
    private final WheelView seconds;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = Calendar.getInstance();
        boolean[] shown = options.timeColumns;
        year = numberWheel(options.labelYear, options.startYear, options.endYear,
                start.get(Calendar.YEAR), shown[0]);
        month = numberWheel(options.labelMonth, 1, 12, start.get(Calendar.MONTH) + 1, shown[1]);
        day = numberWheel(options.labelDay, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH),
                start.get(Calendar.DAY_OF_MONTH), shown[2]);
        hours = numberWheel(options.labelHours, 0, 23, start.get(Calendar.HOUR_OF_DAY), shown[3]);
        minutes = numberWheel(options.labelMinutes, 0, 59, start.get(Calendar.MINUTE), shown[4]);
        seconds = numberWheel(options.labelSeconds, 0, 59, start.get(Calendar.SECOND), shown[5]);
        year.setOnItemSelectedListener(index -> refreshDays());
        month.setOnItemSelectedListener(index -> refreshDays());
    }

    private WheelView numberWheel(String label, int min, int max, int value, boolean shown) {
        WheelView wheel = addWheel(label, mPickerOptions.cyclic);
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        wheel.setCurrentItem(value - min);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        return wheel;
    }

    private int value(WheelView wheel) {
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /** Gives the day wheel as many days as the chosen month has, keeping the day where it fits. */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(year), value(month) - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = day.getCurrentItem();
        day.setAdapter(new NumericWheelAdapter(1, days));
        day.setCurrentItem(Math.min(current, days - 1));
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(value(year), value(month) - 1, value(day), value(hours), value(minutes), value(seconds));
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), v);
        }
    }
}
