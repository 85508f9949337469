/*
 * Fetches one page of evaluations by GET. setParameters stores an id, a page size, a page index, a
 * typeId and a flag, and getObservable passes all five, in that order, to
 * HttpGetService.getEvaluateList_common. To page, call setParameters again with a new pageIndex
 * before the next request.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class EvaluateListApi extends BaseApi {

    private int id;
    private int pageSize;
    private int pageIndex;
    private String typeId;
    private String flag;

    public EvaluateListApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // An int field that was never set goes out as 0, and an unset string goes out as null.
        return httpService.getEvaluateList_common(id, pageSize, pageIndex, typeId,flag);
    }

    public void setParameters(int id, int pageSize, int pageIndex, String typeId,String flag) {
        this.id = id;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.typeId = typeId;
        this.flag = flag;
    }
}
