/*
 * Loads a page of recommended goods with a GET call. The caller passes flag, page size, page index
 * and parent code to setParameters, and getObservable forwards them to
 * HttpGetService.getRecommendGoods. Unlike most of these request classes, this one also turns off
 * the progress display.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class RecommendGoodsApi extends  BaseApi {

    private int pageSize;
    private int pageIndex;
    private String parentCode;
    private int flag;

    public RecommendGoodsApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
        // Hides the base class progress indicator while this request runs.
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // The argument order here is size, index, flag, code, which differs from the order
        // setParameters takes them in; keep both lists aligned by name when editing.
        return httpService.getRecommendGoods(pageSize, pageIndex, flag, parentCode);
    }

    public void setParameters(int flag, int pageSize, int pageIndex, String parentCode) {
        this.flag = flag;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.parentCode = parentCode;
    }
}
