/*
 * View hook bound through ResultCallback to EvaluateListPresenter; it receives a list of
 * EvaluateBean items to show.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.presenter2.EvaluateListPresenter;

public interface EvaluateView extends ResultCallback<EvaluateListPresenter> {
    void showEvaluates(List<EvaluateBean> evaluates);
}
