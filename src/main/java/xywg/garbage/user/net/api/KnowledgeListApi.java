/*
 * Requests one page of culture-knowledge entries filtered by a publish flag. setParameters stores
 * the flag, page size and page index, and getObservable passes them to HttpGetService. All three
 * stay 0 until set.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 文化知识列表
 */

public class KnowledgeListApi extends BaseApi {
    private int isPublish;/*是否发布*/
    private int pageSize;
    private int pageIndex;

    public KnowledgeListApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        // The order is publish flag, page size, then page index; swapping the last two changes
        // which page is asked for.
        return httpGetService.getKnowledgeList(isPublish, pageSize, pageIndex);
    }

    public void setParameters(int isPublish,int pageSize, int pageIndex){
        this.isPublish = isPublish;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
