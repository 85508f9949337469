/*
 * Request object for a paged evaluation list. setParameters stores seven values, and getObservable
 * later passes them to the GET service in the order id, activityId, type, pageSize, pageIndex,
 * typeId, flag. Fields left unset are sent as 0 or null.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * @Description : 评论列表
 */
public class ActivityEvaluateListApi extends BaseApi {
    private String activityId;
    private String type;
    private int pageSize;
    private int pageIndex;
    private String typeId;
    private String flag;
    private int id;

    public ActivityEvaluateListApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        // Disables BaseApi's cache setting for this request.
        setCache(false);

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // The arguments are positional, so their order must match the service method's parameter
        // list rather than the order in which the fields are declared.
        return service.getEvaluateList_activity(id, activityId,type,pageSize, pageIndex,typeId,flag);
    }

    public void setParameters(int id,String activityId, String type, int pageSize, int pageIndex, String typeId, String flag) {
        this.id = id;
        this.activityId = activityId;
        this.type = type;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.typeId = typeId;
        this.flag = flag;
    }
}
