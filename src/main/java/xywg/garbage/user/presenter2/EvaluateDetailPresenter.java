/*
 * Holds one evaluation passed in at construction and hands it to the view when showEvaluate() is
 * called; start() does nothing, so display depends only on that call.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.EvaluateDetailView;
import xywg.garbage.user.contract.EvaluateListView;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.request.IdleRequest;

public class EvaluateDetailPresenter extends BasePresenter implements EvaluateDetailView {

    private IdleRequest model;
    private EvaluateListView view;
    private EvaluateListBean evaluate;

    public EvaluateDetailPresenter(Context context, EvaluateListBean evaluate, EvaluateListView view) {
        super(context);
        this.view = view;
        this.evaluate = evaluate;
        view.setPresenter(this);
        if (model == null) {
            model = new IdleRequest(context);
        }
    }

    @Override
    public void start() {

    }

    /**
     * Sends the same EvaluateListBean given to the constructor, without any network request.
     */
    public void showEvaluate() {
        view.showEvaluateList(evaluate);
    }
}
