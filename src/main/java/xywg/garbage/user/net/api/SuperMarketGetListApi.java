/*
 * Requests a supermarket list filtered by an optional subType and childType, and returns a typed
 * BaseListBean of SupermarketListBean. Both filters start empty and are changed through setters
 * that reject null. getObservable adds only the non-empty filters to the query map it passes to
 * HttpGetService.getSuperMarketList. The constructor also passes false to setShowProgress.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.SupermarketListBean;
import xywg.garbage.user.net.service.HttpGetService;

public final class SuperMarketGetListApi extends BaseApi<BaseListBean<SupermarketListBean>> {

    private String subType;

    private String childType;

    /**
     * The null checks run after the super call, so the base constructor has already received both
     * arguments by the time a null one throws.
     */
    public SuperMarketGetListApi(HttpOnNextListener<BaseListBean<SupermarketListBean>> listener,
                                 RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(rxAppCompatActivity, "rxAppCompatActivity");
        setCache(false);
        setShowProgress(false);
        // With these empty defaults, a request built before any setter call sends no filters at
        // all.
        this.subType = "";
        this.childType = "";
    }

    public final String getChildType() {
        return this.childType;
    }

    @Override
    public Observable<BaseResultEntity<BaseListBean<SupermarketListBean>>>
    getObservable(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        Map<String, Object> map = new HashMap<>();

        // A filter counts as absent when it is null or empty. For example, subType "" and
        // childType "3" give the map {childType=3}, and both empty give an empty map.
        boolean condition = subType == null || subType.length() == 0;
        if (!condition) {
            map.put("subType", subType);
        }

        condition = childType == null || childType.length() == 0;

        if (!condition) {
            map.put("childType", childType);
        }

        return httpService.getSuperMarketList(map);
    }

    public final String getSubType() {
        return this.subType;
    }

    public final void setChildType(String childType) {
        Intrinsics.checkNotNullParameter(childType, "<set-?>");
        this.childType = childType;
    }

    public final void setSubType(String subType) {
        Intrinsics.checkNotNullParameter(subType, "<set-?>");
        this.subType = subType;
    }

}
