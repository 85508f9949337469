/*
 * View bound to EvaluatePresenter2, not EvaluatePresenter, that receives an EvaluateBean to show
 * and a phone number to dial.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.presenter2.EvaluatePresenter2;

public interface EvaluateView3 extends ResultCallback<EvaluatePresenter2> {
    void callPhone(String phone);

    void showEvaluate(EvaluateBean evaluate);
}
