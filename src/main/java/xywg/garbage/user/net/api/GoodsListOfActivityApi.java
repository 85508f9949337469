/*
 * Fetches one page of the goods in an activity by GET. setParameters stores activityId, pageSize
 * and pageIndex, and getObservable passes them to HttpGetService.getGoodsListOfOneActivity with
 * activityId first.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class GoodsListOfActivityApi extends BaseApi {

    private int pageSize;
    private int pageIndex;
    private int activityId;

    public GoodsListOfActivityApi(RxAppCompatActivity context,HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // To load another page, call setParameters again with the same activityId and a different
        // pageIndex before running the request again.
        return httpService.getGoodsListOfOneActivity(activityId, pageSize, pageIndex);
    }

    public void setParameters(int activityId, int pageSize, int pageIndex) {
        this.activityId = activityId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
