/*
 * Fetches the details of one classification group. The caller sets a group code, and getObservable
 * hands it to the group-situation GET call of HttpGetService. The reply is typed as
 * GroupDetailBean for the listener.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.GroupDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 垃圾分类小组-垃圾分类小组详情
 */
public final class GroupDetailGetApi extends BaseApi<GroupDetailBean> {

    public GroupDetailGetApi(HttpOnNextListener<GroupDetailBean> httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // Starting from an empty string, not null, means a non-null code is sent even when
        // setGroupCode is never called.
        this.groupCode = "";
    }

    private String groupCode;

    public final String getGroupCode() {
        return this.groupCode;
    }

    @Override
    public Observable<BaseResultEntity<GroupDetailBean>> getObservable(Retrofit retrofit) {
        // The code is read when this method runs, not when the object is built, so setGroupCode
        // must come first.
        return retrofit.create(HttpGetService.class).getGroupSituationInfo(this.groupCode);
    }

    public final void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

}
