/*
 * Requests one page of the question list: setParameters records the page size and the page index,
 * and getObservable forwards them, in that order, to HttpGetService.getQuestionList.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class QuestionListApi extends BaseApi {

    private int pageSize;
    private int pageIndex;

    public QuestionListApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // Both ints default to 0, so a call made before setParameters asks for size 0 at index 0.
        return httpService.getQuestionList(pageSize, pageIndex);
    }

    public void setParameters(int pageSize, int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

}
