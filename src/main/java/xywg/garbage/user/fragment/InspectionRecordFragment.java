package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.b;

import g.b.a.i.g_2;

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

/**
 * Monthly attendance calendar. Days whose record has ifAttendance 1 are marked.
 */
public class InspectionRecordFragment extends BaseFragment implements PunchClockView, CalendarView.j_2,
        CalendarView.g_2, CalendarView.l_2, CalendarView.o, CalendarView.n_2, CalendarView.m_2,
        CalendarView.f_2, CalendarView.p {

    private View rootView;

    private PunchClockPresenter presenter;

    private ToolBar toolBar;

    private RelativeLayout dateLayout;

    private TextView monthText;

    private CalendarView calendarView;

    private String currentMonth;

    private b buildScheme(int year, int month, int day, int color, String value){
        b calendar = new b();
        calendar.f(year);
        calendar.c(month);
        calendar.a(day);
        calendar.d(color);
        calendar.c(value);
        return calendar;
    }

    private void initViews(View rootView) {
        toolBar = (ToolBar) rootView.findViewById(R.id.common_tool_bar);
        dateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tool);
        monthText = (TextView) rootView.findViewById(R.id.tv_month_day);
        calendarView = (CalendarView) rootView.findViewById(R.id.calendarView);
        calendarView.setOnViewChangeListener(this);
        monthText.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
        // Zero-padded year-month for the presenter, so month 3 becomes "03" and 11 stays "11". The
        // label set on the previous line is not padded.
        currentMonth = calendarView.getCurYear() + "-" + (calendarView.getCurMonth() > 9 ? calendarView.getCurMonth() : "0" +calendarView.getCurMonth());
    }

    public static InspectionRecordFragment newInstance() {
        return new InspectionRecordFragment();
    }

    @Override
    protected void initViews() {
        initViews(rootView);
    }

    @Override
    protected void initData() {
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.a(InspectionRecordFragment.this, true);
        calendarView.setOnWeekChangeListener(this);
        calendarView.setOnYearViewChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnViewChangeListener(this);
        monthText.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
        String monthStr = calendarView.getCurYear() + "-" + (calendarView.getCurMonth() > 9 ? calendarView.getCurMonth() : "0" +calendarView.getCurMonth());
        // The presenter must be set before initData, because it is used without a null check.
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
    public void a(int year, int month) {
        b calendar = calendarView.getSelectedCalendar();
        // The label follows the selected day's calendar, not the method arguments.
        monthText.setText(calendar.k() + "-" + calendar.d());
        String monthStr = calendarView.getCurYear() + "-" + (calendarView.getCurMonth() > 9 ? calendarView.getCurMonth() : "0" +calendarView.getCurMonth());
        presenter.loadClockData(monthStr);
    }

    // 选中日期
    @Override
    public void a(b calendar, boolean isClick) {
        calendarView.b(getResources().getColor(R.color.color_text_green), getResources().getColor(R.color.color_white), getResources().getColor(R.color.color_white));
    }

    @Override
    public void setPresenter(PunchClockPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showPunchClock(PunchnClockDataBean bean) {
        // Marks always use the calendar's current year and month. Only the day comes from each
        // record.
        int format = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        Map<String, b> map = new HashMap<>();
        // The day is the third "-" separated field of handleTime, parsed as an int. Fewer than
        // three fields throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
        // NumberFormatException.
        for (PunchnClockDataBean.ListBean bean1 : bean.getList()) {
            if (bean1.getIfAttendance() == 1) {
                map.put(buildScheme(format, month, Integer.parseInt(bean1.getHandleTime().split("-")[2]), 0xB300AF88, "").toString(),
                        buildScheme(format, month, Integer.parseInt(bean1.getHandleTime().split("-")[2]), 0xB300AF88, ""));
            }
        }
        // This replaces every scheme previously shown on the calendar.
        calendarView.setSchemeDate(map);
    }

    /**
     * The callbacks from here down exist only to satisfy the implemented listener interfaces.
     */
    @Override
    public void A(List<b> list) {

    }

    @Override
    public boolean a(b calendar) {
        return false;
    }

    @Override
    public void y(boolean isWeekView) {

    }

    @Override
    public void v(int pos) {

    }

    @Override
    public void b(b calendar, boolean isClick) {

    }

    @Override
    public void b(b calendar) {

    }

    @Override
    public void d(b calendar) {

    }

    @Override
    public void c(b calendar) {

    }

    @Override
    public void p(boolean isMonthView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads the month captured in initViews, not the month currently shown.
        presenter.loadClockData(currentMonth);
        // The listener is set again on every resume, which replaces the previous one.
        monthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFactory.createDateTimePicker(getContext(), new g_2() {
                    @Override
                    public void a(Date date, View v) {
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM");
                        String time_str = dateformat.format(Long.valueOf(date.getTime()));
                        // The year and month are read back from the "yyyy-MM" text, and the
                        // calendar jumps to day 1 of that month.
                        calendarView.a(Integer.parseInt(time_str.split("-")[0]),Integer.parseInt(time_str.split("-")[1]),1,false,true);
                    }
                }).j();
            }
        });
    }

}
