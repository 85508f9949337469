/*
 * Punch-clock contract typed to PunchClockPresenter; its one callback takes a PunchnClockDataBean
 * to display.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.PunchnClockDataBean;
import xywg.garbage.user.presenter2.PunchClockPresenter;

public interface PunchClockView extends ResultCallback<PunchClockPresenter> {
        void showPunchClock(PunchnClockDataBean data);

}
