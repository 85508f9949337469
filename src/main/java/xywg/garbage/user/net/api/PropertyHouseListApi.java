/*
 * Requests the list of house numbers bound to the current user, as PropertyHouseBean items. No
 * fields are stored on the instance. Each time getObservable runs, it reads the user id from
 * SPUtil's "sp_file_name" store under "user_id" and passes it to getPropertyHouseList.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.util.List;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.PropertyHouseBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取小区绑定户号列表
 */
public final class PropertyHouseListApi extends BaseApi<List<PropertyHouseBean>> {

    public PropertyHouseListApi(HttpOnNextListener<List<PropertyHouseBean>> listener,
                                RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<List<PropertyHouseBean>>> getObservable(Retrofit retrofit) {
        // Because the id is read when the request is built, a change of stored user after
        // construction is picked up by the next request.
        return retrofit
                .create(HttpGetService.class)
                .getPropertyHouseList(SPUtil.getInstance("sp_file_name").getInt("user_id"));
    }

}
