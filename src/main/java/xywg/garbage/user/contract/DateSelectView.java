package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.SubmitPresenter;

public interface DateSelectView extends ResultCallback<SubmitPresenter> {
    /**
     * The year is passed apart from the dateRet string, along with an index.
     */
    void showDate(String dateRet,int index,int year);
}
