/*
 * Backs the questions screen: it pages the user's questions ten at a time into one list handed to
 * the view, and sends new questions. Refresh, load-more and a successful new question each set
 * pageIndex and then call start, which requests that page through the shared list listener. The
 * listener clears the list only for page 1.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.QuestionContract;
import xywg.garbage.user.contract.QuestionView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.QuestionBean;
import xywg.garbage.user.request.QuestionRequests;

/**
 * 我的问题
 */

public class QuestionPresenter extends BasePresenter implements QuestionContract, OnRefreshListener, OnLoadMoreListener {

    private QuestionView view;


    private QuestionRequests model;

    private List<QuestionBean> questions;

    /**
     * Next page to request; start reads it each time, so callers set it first.
     */
    private int pageIndex = 1;

    public QuestionPresenter(Context context, QuestionView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        if(model == null) {
            model = new QuestionRequests(context);
        }

        questions = new ArrayList<>();
    }

    private HttpOnNextListener<BaseListBean<QuestionBean>> listListener = new HttpOnNextListener<BaseListBean<QuestionBean>>() {
        @Override
        public void onNext(BaseListBean<QuestionBean> list) {
            if(pageIndex == 1) {
                questions.clear();
            }
            // A null or empty page adds nothing, but the view is still updated, so an empty first
            // page clears the screen.
            if(list.getList() != null && list.getList().size() > 0) {
                questions.addAll(list.getList());
            }
            view.showQuestions(questions);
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

    private HttpOnNextListener<BaseListBean<QuestionBean>> replyListener = new HttpOnNextListener<BaseListBean<QuestionBean>>() {
        @Override
        public void onNext(BaseListBean<QuestionBean> list) {
            // Back to page 1 so the reload replaces the list and the new question shows; the input
            // is cleared only after success.
            pageIndex = 1;
            start();
            view.clearQuestionInput();
        }
    };

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before start so the listener appends; e.g. page 2 becomes a request for page 3.
        pageIndex++;
        start();
    }

    public void replyQuestion(String content) {
        model.askQuestion(replyListener, content);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        start();
    }

    @Override
    public void start() {
        model.getQuestionList(listListener, 10, pageIndex);
    }
}
