/*
 * Stand-in for huanghaibin's CalendarView com.haibin.calendarview.CalendarView (3.x): a month grid
 * (weeks start on Sunday) under a row of weekday names. A tap selects a day, a horizontal fling
 * turns the month, a long press goes to the long-click listener. Days whose yyyyMMdd key is in
 * the map given to setSchemeDate are marked with a disc in their scheme colour; the selected day
 * gets a disc in the selected theme colour. Only the month view exists (no week or year view), so
 * the week, view and year-view listeners are kept but have nothing to report. Drawn in code; it
 * reads no attributes and needs no resources from the app.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    /** onCalendarIntercept true makes a day unselectable; tapping it then reports here. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    /**
     * The year range is fixed to 1900–2099, where the library reads min_year and max_year from the
     * layout; scrollToCalendar and month turns past these years return quietly.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar today;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes = new HashMap<>();
    private int selectedThemeColor = 0xFF046CEA;
    private int selectedTextColor = Color.WHITE;
    private int currentDayTextColor = 0xFFFF5722;

    private OnCalendarSelectListener selectListener;
    private OnCalendarLongClickListener longClickListener;
    private boolean preventLongPressedSelected;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnCalendarInterceptListener interceptListener;
    private OnYearViewChangeListener yearViewChangeListener;

    private final MonthGrid grid;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (String name : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(0xFF333333);
            week.addView(text, new LayoutParams(0, dp(32), 1));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new MonthGrid(context);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 0 for Sunday. */
    private static int firstWeekday(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private boolean intercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    // ---- state ----

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Replaces every marked day; keys are Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : new HashMap<>(schemeDates);
        grid.invalidate();
    }

    /** The selected day's disc and text colours; no lunar text is drawn, so the last is kept only. */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        this.selectedThemeColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        grid.invalidate();
    }

    /**
     * Shows the month of the given day and selects it; invokeListener reports the selection to
     * the select listener. smoothScroll has no animation to run here.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12
                || day < 1 || day > daysInMonth(year, month)) {
            return;
        }
        Calendar target = day(year, month, day);
        if (!intercepted(target)) {
            selected = target;
            if (invokeListener && selectListener != null) {
                selectListener.onCalendarSelect(selected, false);
            }
        }
        showMonth(year, month);
    }

    /** Turns to a month; the selection moves there first (today if in it, else the 1st). */
    private void turnMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        Calendar target = year == today.getYear() && month == today.getMonth() ? today : day(year, month, 1);
        if (!intercepted(target)) {
            selected = target;
            if (selectListener != null) {
                selectListener.onCalendarSelect(selected, false);
            }
        }
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        boolean monthChanged = year != shownYear || month != shownMonth;
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        grid.invalidate();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    // ---- listeners ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        grid.invalidate();
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        yearViewChangeListener = listener;
    }

    /** The grid of the shown month: six rows of seven days. */
    private final class MonthGrid extends View {

        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint schemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;

        MonthGrid(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                    getResources().getDisplayMetrics()));
            schemeTextPaint.setTextAlign(Paint.Align.CENTER);
            schemeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                    getResources().getDisplayMetrics()));
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Calendar calendar = dayAt(e.getX(), e.getY());
                    if (calendar != null) {
                        if (intercepted(calendar)) {
                            if (interceptListener != null) {
                                interceptListener.onCalendarInterceptClick(calendar, true);
                            }
                        } else {
                            selected = calendar;
                            invalidate();
                            if (selectListener != null) {
                                selectListener.onCalendarSelect(calendar, true);
                            }
                        }
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    Calendar calendar = dayAt(e.getX(), e.getY());
                    if (calendar == null || longClickListener == null) {
                        return;
                    }
                    longClickListener.onCalendarLongClick(calendar);
                    if (!preventLongPressedSelected && !intercepted(calendar)) {
                        selected = calendar;
                        invalidate();
                        if (selectListener != null) {
                            selectListener.onCalendarSelect(calendar, true);
                        }
                    }
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        // A horizontal fling turns the month at once with no page animation, where
                        // the library pages months in a ViewPager; a slow drag does not turn the
                        // month.
                        turnMonth(velocityX < 0 ? 1 : -1);
                        return true;
                    }
                    return false;
                }
            });
        }

        private float cellHeight() {
            return dp(48);
        }

        private Calendar dayAt(float x, float y) {
            float cellWidth = getWidth() / 7f;
            if (cellWidth <= 0) {
                return null;
            }
            int column = (int) (x / cellWidth);
            int row = (int) (y / cellHeight());
            int number = row * 7 + column - firstWeekday(shownYear, shownMonth) + 1;
            // Cells before the 1st and after the last day stay blank and ignore taps, so
            // onCalendarOutOfRange and onCalendarLongClickOutOfRange are never called; the library
            // by default draws the neighbouring months' days there, and a tap on one turns to that
            // month.
            if (column < 0 || column > 6 || number < 1 || number > daysInMonth(shownYear, shownMonth)) {
                return null;
            }
            Calendar calendar = day(shownYear, shownMonth, number);
            Calendar scheme = schemes.get(calendar.toString());
            if (scheme != null) {
                calendar.setScheme(scheme.getScheme());
                calendar.setSchemeColor(scheme.getSchemeColor());
            }
            return calendar;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    (int) (cellHeight() * 6));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = cellHeight();
            float radius = Math.min(cellWidth, cellHeight) * 0.4f;
            int offset = firstWeekday(shownYear, shownMonth);
            int days = daysInMonth(shownYear, shownMonth);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baselineShift = -(metrics.ascent + metrics.descent) / 2;
            for (int number = 1; number <= days; number++) {
                int cell = offset + number - 1;
                float cx = (cell % 7) * cellWidth + cellWidth / 2;
                float cy = (cell / 7) * cellHeight + cellHeight / 2;
                Calendar calendar = day(shownYear, shownMonth, number);
                Calendar scheme = schemes.get(calendar.toString());
                int textColor = calendar.equals(today) ? currentDayTextColor : 0xFF333333;
                if (intercepted(calendar)) {
                    textColor = 0xFFCCCCCC;
                }
                if (calendar.equals(selected)) {
                    discPaint.setColor(selectedThemeColor);
                    canvas.drawCircle(cx, cy, radius, discPaint);
                    textColor = selectedTextColor;
                } else if (scheme != null) {
                    discPaint.setColor(scheme.getSchemeColor());
                    canvas.drawCircle(cx, cy, radius, discPaint);
                    textColor = Color.WHITE;
                }
                textPaint.setColor(textColor);
                canvas.drawText(String.valueOf(number), cx, cy + baselineShift, textPaint);
                if (scheme != null && scheme.getScheme() != null && !scheme.getScheme().isEmpty()) {
                    schemeTextPaint.setColor(textColor);
                    canvas.drawText(scheme.getScheme(), cx, cy + radius * 0.8f, schemeTextPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event) || super.onTouchEvent(event);
        }
    }
}
