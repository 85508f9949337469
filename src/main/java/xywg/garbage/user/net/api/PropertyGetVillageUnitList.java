/*
 * Requests the unit list of one village as PropertyVillageUnitBean items. villageId, type and
 * blockNo are set on the instance, and getObservable passes them, in that order, to
 * getPropertyVillageUnitList. The values are read only when getObservable runs, so set them before
 * that.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.PropertyVillageUnitBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取小区单元
 */
public final class PropertyGetVillageUnitList extends BaseApi<List<PropertyVillageUnitBean>> {

    private int villageId;

    private int type;

    private String blockNo;

    {
        // The defaults are villageId -1, type 1 and an empty blockNo. A villageId that was never
        // set is sent as -1.
        villageId = -1;
        type = 1;
        blockNo = "";
    }

    public final int getVillageId() {
        return villageId;
    }

    public final void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getBlockNo() {
        return blockNo;
    }

    public final void setBlockNo(String blockNo) {
        // Kotlin's check rejects null with an exception, which keeps blockNo non-null for the
        // request.
        Intrinsics.checkNotNullParameter(blockNo, "<set-?>");
        this.blockNo = blockNo;
    }

    public PropertyGetVillageUnitList(HttpOnNextListener<List<PropertyVillageUnitBean>> listener,
                                      RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<List<PropertyVillageUnitBean>>> getObservable(Retrofit retrofit) {
        return retrofit.create(HttpGetService.class).getPropertyVillageUnitList(villageId, type, blockNo);
    }

}
