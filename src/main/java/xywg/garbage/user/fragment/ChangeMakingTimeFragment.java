/*
 * Lets the user pick a new door-to-door visit time and submit it through a presenter that also
 * acts as the click listener for the time row and the submit button. The presenter talks back
 * through the TimeView callbacks: setTimes supplies the bookable periods, openTimePicker shows a
 * day-by-period cascade picker, and onModifySuccess closes the screen. The picked day and period
 * are written straight into the presenter's selectedDate and selectedTime fields. createView must
 * run before initViews so rootView exists, and setPresenter must come before initData, or the
 * listeners are registered as null.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.TimeView;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.presenter2.ChangeVisitTimePresenter;
import xywg.garbage.user.util.DialogFactory;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.view.ToolBar;

/**
 * 上门时间
 */

public class ChangeMakingTimeFragment extends BaseFragment implements TimeView {

    /**
     * Set only through setPresenter, which ignores null, so a later null call keeps the earlier
     * presenter.
     */
    private ChangeVisitTimePresenter presenter;
    private View rootView;

    //屏幕布局
    private ToolBar toolBar;
    private TextView mowTimeText;
    private RelativeLayout deliveryTimeLayout;
    private TextView deliveryTimeText;
    private TextView submitButton;

    //可选时间段
    private List<TimeBean> timeList;

    @Override
    public void showMowTime(String time) {
        mowTimeText.setText(time);
    }

    @Override
    public void setTimes(List<TimeBean> times) {
        this.timeList = times;
    }

    @Override
    public void openTimePicker() {
        showTimePicker();
    }

    @Override
    public void onModifySuccess() {
        ToastUtil.showShortToast("修改成功");
        getActivity().finish();
    }

    //初始化布局
    private void initViews(View view) {
        toolBar = (ToolBar) view.findViewById(R.id.apply_qr_code_tool_bar);
        mowTimeText = (TextView) view.findViewById(R.id.mow_time);
        deliveryTimeLayout = (RelativeLayout) view.findViewById(R.id.delivery_time_layout);
        deliveryTimeText = (TextView) view.findViewById(R.id.delivery_time_text);
        submitButton = (TextView) view.findViewById(R.id.submit_button);
    }

    @Override
    protected void initViews() {
        initViews(rootView);
    }

    @Override
    protected void initData() {
        // Replaces any list handed over earlier by setTimes, so periods only show up in the picker
        // if setTimes is called after initData.
        timeList = new ArrayList<>();

        //监听器
        deliveryTimeLayout.setOnClickListener(presenter);
        submitButton.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }

    }

    /**
     * 时间选择器
     */
    public void showTimePicker() {
        // Parallel lists: nightList index i holds the periods for the date at daysList index i,
        // and onOptionsSelect relies on this match.
        final List<String> daysList = new ArrayList<>();
        final List<List<String>> nightList = new ArrayList<>();
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // The first add moves to tomorrow, and each later loop pass adds one more day, giving
        // seven consecutive dates; run on the 10th, the list covers the 11th through the 17th.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        for (int day = 0; day < 7; day++) {
            if (day != 0) {
                calendar.add(Calendar.DAY_OF_MONTH, +1);
            }
            List<String> thirdList = new ArrayList<>();
            // Every day gets the same period list, in the order of timeList.
            for (TimeBean timeBean : timeList) {
                String time = timeBean.getTimePlanPeriod();
                thirdList.add(time);
            }
            // Both lists use the same non-empty test, so their indexes stay aligned; an empty
            // timeList leaves the picker with no entries at all.
            if (thirdList.size() != 0) {
                daysList.add(simpleDateFormat.format(calendar.getTime()));
            }
            if (thirdList.size() != 0) {
                nightList.add(thirdList);
            }
        }

        DialogFactory.createCascadeDialog(getActivity(),
                new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 picks the day and options2 the period inside that day; options3
                        // is not used by this two-level picker.
                        String day = daysList.get(options1);
                        String time = nightList.get(options1).get(options2);
                        presenter.selectedDate = day;
                        presenter.selectedTime = time;
                        deliveryTimeText.setText(day + "  " + time);
                    }
                },
                "选择时间段", "", "", daysList, nightList).show();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_change_home_making_time, container, false);
        return rootView;
    }

    public static ChangeMakingTimeFragment newInstance() {
        return new ChangeMakingTimeFragment();
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }

    @Override
    public void setPresenter(ChangeVisitTimePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
