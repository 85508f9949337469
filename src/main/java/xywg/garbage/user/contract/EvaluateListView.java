/*
 * View hook bound to EvaluateDetailPresenter; it takes a single EvaluateListBean rather than a
 * list of items.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.presenter2.EvaluateDetailPresenter;

public interface EvaluateListView extends ResultCallback<EvaluateDetailPresenter> {

    void showEvaluateList(EvaluateListBean evaluateListBean);
}
