/*
 * Builds the POST request that adds or updates the binding of a house number to a village for the
 * current user. Callers fill the fields through setters. getObservable then copies them into a
 * key-value map and adds the user id read from SPUtil at that moment. It includes two optional
 * fields only when they are non-empty, and it picks the bind or the update endpoint of the POST
 * service depending on id.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

/**
 * 添加或修改小区绑定户号
 */

public final class PropertyHouseBindApi extends BaseApi<Object> {

    /**
     * Kept as a String. An empty value selects the add endpoint; any other value must parse as an
     * int.
     */
    private String id;

    private int merchantId;

    private String address;

    private String areaId;

    private int villageId;

    private String villageName;

    private int houseId;

    private String houseName;

    private String householdName;

    private String code;

    {
        // Strings default to empty and ints to -1. Together with the setters' null checks, this
        // keeps every String field non-null, so getObservable can call length() without a null
        // check.
        id = "";
        merchantId = -1;
        address = "";
        areaId = "";
        villageId = -1;
        villageName = "";
        houseId = -1;
        houseName = "";
        householdName = "";
        code = "";
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final int getMerchantId() {
        return merchantId;
    }

    public final void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final String getAreaId() {
        return areaId;
    }

    public final void setAreaId(String areaId) {
        Intrinsics.checkNotNullParameter(areaId, "<set-?>");
        this.areaId = areaId;
    }

    public final int getVillageId() {
        return villageId;
    }

    public final void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public final String getVillageName() {
        return villageName;
    }

    public final void setVillageName(String villageName) {
        Intrinsics.checkNotNullParameter(villageName, "<set-?>");
        this.villageName = villageName;
    }

    public final int getHouseId() {
        return houseId;
    }

    public final void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public final String getHouseName() {
        return houseName;
    }

    public final void setHouseName(String houseName) {
        Intrinsics.checkNotNullParameter(houseName, "<set-?>");
        this.houseName = houseName;
    }

    public final String getHouseholdName() {
        return householdName;
    }

    public final void setHouseholdName(String householdName) {
        Intrinsics.checkNotNullParameter(householdName, "<set-?>");
        this.householdName = householdName;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public PropertyHouseBindApi(HttpOnNextListener<Object> listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }


    @Override
    public Observable<BaseResultEntity<Object>> getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // The user id is read from the "sp_file_name" store under "user_id" each time the map is
        // built, not stored on the instance. It therefore reflects whatever user is stored when
        // the request is created.
        map.put("userId", SPUtil.getInstance("sp_file_name").getInt("user_id"));
        map.put("merchantId", merchantId);
        map.put("address", address);
        map.put("areaId", areaId);
        map.put("villageId", villageId);
        map.put("villageName", villageName);
        map.put("houseId", houseId);
        map.put("houseName", houseName);
        // householdName and code are optional. An empty string leaves the key out of the map
        // entirely rather than sending an empty value.
        if (householdName.length() > 0) {
            map.put("householdName", householdName);
        }
        if (code.length() > 0) {
            map.put("code", code);
        }
        // A set id means an existing binding is updated
        if (id.length() > 0) {
            // The id goes into the map only on the update path, as an Integer. Integer.parseInt
            // throws NumberFormatException for a non-numeric id: "42" becomes the number 42, but
            // "a1" fails before any request is built.
            map.put("id", Integer.parseInt(id));
            return service.propertyHouseBindUpdate(map);
        } else {
            return service.propertyHouseBind(map);
        }
    }

}
