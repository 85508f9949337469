/*
 * Builds the paged village search request, returning a BaseListBean of PropertyVillageBean. areaId
 * and name filter the list, pageSize is fixed and pageIndex is set by the caller. getObservable
 * passes all four to getPropertyVillageList, reading the fields only at that moment, so every
 * setter must be called before it.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.PropertyVillageBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取小区列表
 */
public final class PropertyGetVillageListApi extends BaseApi<BaseListBean<PropertyVillageBean>> {

    private String areaId;

    private String name;

    /**
     * Final with no setter, so every request asks for 20 entries per page.
     */
    private final int pageSize;

    private int pageIndex;

    {
        // The empty-string defaults keep areaId and name non-null, so an unset filter is sent as
        // an empty value rather than null. pageIndex starts at 1, so the first request asks for
        // page 1 with size 20.
        areaId = "";
        name = "";
        pageSize = 20;
        pageIndex = 1;
    }

    public final String getAreaId() {
        return areaId;
    }

    public final void setAreaId(String areaId) {
        // Kotlin's parameter check rejects null with an exception, so areaId can never become
        // null.
        Intrinsics.checkNotNullParameter(areaId, "<set-?>");
        this.areaId = areaId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * There is no range check; any int is passed through unchanged as the page number.
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public PropertyGetVillageListApi(HttpOnNextListener<BaseListBean<PropertyVillageBean>> listener,
                                     RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<BaseListBean<PropertyVillageBean>>> getObservable(Retrofit retrofit) {
        return retrofit
                .create(HttpGetService.class)
                .getPropertyVillageList(areaId, name, pageSize, pageIndex);
    }

}
