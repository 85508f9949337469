/*
 * Loads one page of the score ranking: setParameters stores the page size and the page index, and
 * getObservable forwards them to HttpGetService.getScoreRank.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ScoreRankApi extends BaseApi {

    private int pageSize;
    private int pageIndex;

    public ScoreRankApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // The size comes first, then the index, matching setParameters.
        return httpService.getScoreRank(pageSize, pageIndex);
    }

    public void setParameters(int pageSize, int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
