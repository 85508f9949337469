/*
 * Month calendar that marks the days with attendance, backed by PunchClockPresenter. initData,
 * onResume and onMonthChange each format a month as yyyy-MM and ask the presenter for that month's
 * records. The presenter answers through showPunchClock, which turns each attended record into a
 * coloured scheme mark on its day. Tapping the month label opens a date picker that scrolls the
 * calendar to the chosen month. Most CalendarView callbacks are left empty; only month change, day
 * selection and mark drawing do work.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PunchClockView;
import xywg.garbage.user.presenter2.PunchClockPresenter;
import xywg.garbage.user.net.bean.PunchnClockDataBean;
import xywg.garbage.user.util.DialogFactory;
import xywg.garbage.user.util.view.ToolBar;

public class InspectionRecordFragment extends BaseFragment implements PunchClockView, CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnYearViewChangeListener {

    private View rootView;

    private PunchClockPresenter presenter;

    private ToolBar toolBar;

    private RelativeLayout dateLayout;

    private TextView monthText;

    private CalendarView calendarView;

    /**
     * The month of the calendar's current date, as yyyy-MM with the month zero-padded. It is set
     * only in initViews and read in onResume.
     */
    private String currentMonth;

    /**
     * Builds one marked day for setSchemeDate. The month is used exactly as the record text gives
     * it.
     */
    private Calendar buildScheme(int year, int month, int day, int color, String value){
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(value);
        return calendar;
    }

    private void initViews(View rootView) {
        toolBar = (ToolBar) rootView.findViewById(R.id.common_tool_bar);
        dateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tool);
        monthText = (TextView) rootView.findViewById(R.id.tv_month_day);
        calendarView = (CalendarView) rootView.findViewById(R.id.calendarView);
        calendarView.setOnViewChangeListener(this);
        // The label shows the month unpadded while currentMonth pads it: month 3 shows as 3 on the
        // label but becomes 03 in currentMonth, and months 10 to 12 are used unchanged.
        monthText.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
        currentMonth = calendarView.getCurYear() + "-" + (calendarView.getCurMonth() > 9 ? calendarView.getCurMonth() : "0" +calendarView.getCurMonth());
    }

    public static InspectionRecordFragment newInstance() {
        return new InspectionRecordFragment();
    }

    @Override
    protected void initViews() {
        // Delegates to the overload using rootView, which createView must already have inflated.
        initViews(rootView);
    }

    @Override
    protected void initData() {
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarLongClickListener(InspectionRecordFragment.this, true);
        calendarView.setOnWeekChangeListener(this);
        calendarView.setOnYearViewChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnViewChangeListener(this);
        monthText.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
        String monthStr = calendarView.getCurYear() + "-" + (calendarView.getCurMonth() > 9 ? calendarView.getCurMonth() : "0" +calendarView.getCurMonth());
        // presenter is used without a null check, so setPresenter must have supplied one before
        // initData. This first load is for the current month.
        presenter.loadClockData(monthStr);

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.inspection_record, container, false);
        return rootView;
    }

    // 月份变化
    @Override
    public void onMonthChange(int year, int month) {
        // The label takes its year and month from the selected day, while the query uses the year
        // and month passed to this callback.
        Calendar calendar = calendarView.getSelectedCalendar();
        monthText.setText(calendar.getYear() + "-" + calendar.getMonth());
        // Months below 10 are zero-padded, so month 4 is sent as 04.
        String monthStr = year + "-" + (month > 9 ? month : "0" + month);
        presenter.loadClockData(monthStr);
    }

    // 选中日期
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Each selection reapplies the selected-day colours from resources; the calendar argument
        // is not read.
        calendarView.setSelectedColor(getResources().getColor(R.color.color_text_green), getResources().getColor(R.color.color_white), getResources().getColor(R.color.color_white));
    }

    @Override
    public void setPresenter(PunchClockPresenter presenter) {
        // A null argument leaves the current presenter in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showPunchClock(PunchnClockDataBean bean) {
        // Marks take their year, month and day from each record's handleTime.

        Map<String, Calendar> map = new HashMap<>();
        for (PunchnClockDataBean.ListBean record : bean.getList()) {
            // Only records whose ifAttendance is 1 get a mark; all other records are skipped.
            if (record.getIfAttendance() == 1) {
                // handleTime is split on '-' and its first three parts are parsed as year, month
                // and day, so each part must be plain digits or parseInt throws
                // NumberFormatException. The map key is the mark's toString, so two records for
                // the same day produce one entry.
                map.put(buildScheme(Integer.parseInt(record.getHandleTime().split("-")[0]), Integer.parseInt(record.getHandleTime().split("-")[1]), Integer.parseInt(record.getHandleTime().split("-")[2]), 0xB300AF88, "").toString(),
                        buildScheme(Integer.parseInt(record.getHandleTime().split("-")[0]), Integer.parseInt(record.getHandleTime().split("-")[1]), Integer.parseInt(record.getHandleTime().split("-")[2]), 0xB300AF88, ""));
            }
        }
        // The whole map of marks is handed to the calendar in a single call.
        calendarView.setSchemeDate(map);
    }

    @Override
    public void onWeekChange(List<Calendar> list) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false means no day is intercepted.
        return false;
    }

    @Override
    public void onYearViewChange(boolean isWeekView) {

    }

    @Override
    public void onYearChange(int pos) {

    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    @Override
    public void onViewChange(boolean isMonthView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // currentMonth is set only in initViews, so every resume reloads the month the screen
        // opened on.
        presenter.loadClockData(currentMonth);
        // The label's click listener is reassigned on each resume, replacing the previous one.
        monthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFactory.createDateTimePicker(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the year and month of the picked date are kept, and the calendar
                        // scrolls to day 1 of that month.
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM");
                        String time_str = dateformat.format(Long.valueOf(date.getTime()));
                        calendarView.scrollToCalendar(Integer.parseInt(time_str.split("-")[0]),Integer.parseInt(time_str.split("-")[1]),1,false,true);
                    }
                }).show();
            }
        });
    }

}
