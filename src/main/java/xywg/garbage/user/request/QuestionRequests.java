/*
 * Posts user questions and pages through the question-and-answer list. Each method creates its own
 * Api around the caller's listener, sets its parameters, and dispatches it through the inherited
 * httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.AskQuestionsApi;
import xywg.garbage.user.net.api.QuestionListApi;

/**
 * 用户提问请求
 */
public class QuestionRequests extends ApiRequestManager {

    public QuestionRequests(Context context) {
        super(context);
    }

    /**
     * 用户提问
     */
    public void askQuestion(HttpOnNextListener listener, String question) {
        AskQuestionsApi api = new AskQuestionsApi((RxAppCompatActivity) context, listener);
        // The question text is sent as is, and empty or null text is not rejected here.
        api.setParameters(question);
        httpManager.doHttpDeal(api);
    }

    /**
     * 获取问答列表
     */
    public void getQuestionList(HttpOnNextListener listener, int page, int pageSize) {
        QuestionListApi api = new QuestionListApi((RxAppCompatActivity) context, listener);
        // page and pageSize pass through unchecked.
        api.setParameters(page, pageSize);
        httpManager.doHttpDeal(api);
    }
}
