/*
 * Loads a paginated list of evaluations for either a goods item or an activity, with an optional
 * type filter, and keeps the accumulated rows in evaluates. start() issues the first request and
 * also serves refresh and load-more, which only set pageIndex beforehand. listListener then
 * replaces or appends rows and passes the full list to the view. Field initializers run before the
 * constructor body, so listListener already exists when start() first runs.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.EvaluateListView2;
import xywg.garbage.user.contract.EvaluateView;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.request.EvaluateListRequests;

public class EvaluateListPresenter extends BasePresenter implements EvaluateListView2,
        OnRefreshListener, OnLoadMoreListener {
    private int pageIndex = 1;
    private EvaluateListRequests model;
    private EvaluateView view;
    private List<EvaluateBean> evaluates;
    /**
     * Type filter sent with every request; it is fixed at construction.
     */
    private String type;
    private EvaluateListBean evaluateList;

    public EvaluateListPresenter(Context context, int type, EvaluateListBean evaluateList, EvaluateView view) {
        super(context);
        this.view = view;
        this.evaluateList = evaluateList;
        view.setPresenter(this);
        if (model == null) {
            model = new EvaluateListRequests(context);
        }
        // Maps the int type: 0 gives an empty string, 1 and 2 give "1" and "2", and any other
        // value, such as 5, gives "3".
        this.type = type == 0 ? "" : type == 1 ? "1" : type == 2 ? "2" : "3";
        evaluates = new ArrayList<>();
    }

    @Override
    public void start() {
        // A goods type of "0" selects the goods endpoint; any other value, including null, uses
        // the activity endpoint with the activity id turned into a string.
        if ("0".equals(evaluateList.getGoodsType())) {
            model.getGoodsEvaluateList(listListener, evaluateList.getGoodsId(),
                    10, pageIndex, evaluateList.getTypeId(), this.type);
        } else {
            model.getActivityEvaluateList(listListener, evaluateList.getGoodsId(), evaluateList.getActivityId() + "",
                    evaluateList.getActivityType(), 10, pageIndex, evaluateList.getTypeId(),
                    this.type);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        start();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        start();
    }

    /**
     * 获取评价列表
     */
    private HttpOnNextListener<EvaluateListBean> listListener
            = new HttpOnNextListener<EvaluateListBean>() {
        @Override
        public void onNext(EvaluateListBean list) {
            // Page 1 replaces the earlier rows, so a refresh does not duplicate them.
            if (pageIndex == 1) {
                evaluates.clear();
            }
            evaluates.addAll(list.getList());
            view.showEvaluates(evaluates);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    };
}
