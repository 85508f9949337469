/*
 * Looks up house numbers under a parent level, within a site area, optionally narrowed by a
 * keyword. setParameters stores all three, and getObservable passes them to HttpGetService. The
 * progress indicator is turned off for this lookup.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 关联门牌列表
 */

public class HouseNumberListApi extends BaseApi {
    /**
     * 一级：0
     * 二级：返回当前ID
     * 三级：返回当前ID
     * 四级：返回当前ID
     * 五级：返回当前ID
     * 六级查询直接查当前ID
     */
    private int parentId;
    /*查询站点的区域ID*/
    private int village;
    /*关键字查询*/
    private String name;

    public HouseNumberListApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // This turns off the base class progress display, unlike most requests here, which only
        // disable caching.
        setShowProgress(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        // Arguments are passed in the order parentId, village, name; name stays null if
        // setParameters is never called.
        return httpGetService.getHouseNumberList(parentId,village,name);
    }

    public void setParameters(int parentId,int village,String name){
        this.parentId = parentId;
        this.village = village;
        this.name = name;
    }
}
