/*
 * Fetches one shared-goods post by its integer id. setId stores the id, and getObservable passes
 * it to the good-detail GET call of HttpGetService. The listener receives the result as a
 * GroupGoodDetailBean.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.GroupGoodDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 垃圾分类小组-好货分享详情
 */
public final class GroupGoodDetailGetApi extends BaseApi<GroupGoodDetailBean> {

    public GroupGoodDetailGetApi(HttpOnNextListener<GroupGoodDetailBean> httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // -1 stands for an id that has not been set. It is sent unchanged if setId is skipped.
        this.id = -1;
    }

    private int id;

    public final int getId() {
        return this.id;
    }

    @Override
    public Observable<BaseResultEntity<GroupGoodDetailBean>> getObservable(Retrofit retrofit) {
        // The id is read at this point, so it must be set before the base class builds the
        // request.
        return retrofit.create(HttpGetService.class).getGroupGoodDetail(this.id);
    }

    public final void setId(int id) {
        this.id = id;
    }

}
