/*
 * Requests one page of shared-goods posts. Page size and page index live in fields with usable
 * defaults, and getObservable passes both to the goods-list GET call of HttpGetService. The
 * listener receives a BaseListBean of GroupGoodBean.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 垃圾分类小组-好货分享列表
 */
public final class GroupGoodListGetApi extends BaseApi<BaseListBean<GroupGoodBean>> {

    public GroupGoodListGetApi(HttpOnNextListener<BaseListBean<GroupGoodBean>> httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // With these defaults a caller can fetch the first page of 20 items without calling any
        // setter; page counting starts at 1.
        this.pageSize = 20;
        this.pageIndex = 1;
    }

    private int pageSize, pageIndex;

    public final int getPageSize() {
        return this.pageSize;
    }

    /**
     * For the page after the default one, set this to 2 and leave the size at 20.
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * 分页信息
     */
    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public Observable<BaseResultEntity<BaseListBean<GroupGoodBean>>> getObservable(Retrofit retrofit) {
        // The service takes the page size before the page index. Swapping them would ask, for
        // example, for page 20 with one item instead of page 1 with 20 items.
        return retrofit.create(HttpGetService.class).getGroupGoodList(pageSize,pageIndex);
    }

}
