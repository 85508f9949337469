package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.presenter2.ChangeVisitTimePresenter;

/**
 * Hooks for ChangeVisitTimePresenter. It takes a single time and the list of times through
 * separate hooks.
 */
public interface TimeView extends ResultCallback<ChangeVisitTimePresenter> {

    void openTimePicker();

    void showMowTime(String time);

    void setTimes(List<TimeBean> times);

    void onModifySuccess();

    void showTitle(String title);
}
