/*
 * Loads stores for a city, area, type and keyword ten at a time and feeds them to a
 * pull-to-refresh list. The refresh and load-more callbacks only adjust pageNum and call start().
 * start() sends the request with the filters fixed in the constructor. The listener clears the
 * shared store list on page 1, appends on later pages, and steps pageNum back when a later page
 * fails.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.StoreListContract;
import xywg.garbage.user.contract.StoreListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.request.StoreRequest;

public class StoreListPresenter extends BasePresenter
        implements StoreListContract, OnRefreshListener, OnLoadMoreListener {

    private StoreListView view;
    private StoreRequest model;
    private List<StoreBean> stores;
    /**
     * Page index starting at 1, shared by the request in start() and the listener's
     * clear-or-append choice.
     */
    private int pageNum = 1;
    private String areaCode;
    private String keyword;
    private int cityId;
    private int typeId;

    public StoreListPresenter(Context context, final int cityId,
                              int typeId, String keyword, String areaCode, StoreListView view) {
        super(context);
        this.view = view;
        this.typeId = typeId;
        this.cityId = cityId;
        this.keyword = keyword;
        this.areaCode = areaCode;
        view.setPresenter(this);
        if (model == null) {
            model = new StoreRequest(context);
        }
        stores = new ArrayList<>();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Advances before the request, for example from 1 to 2. If page 2 fails, onError returns
        // the index to 1.
        pageNum++;
        start();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Page 1 tells the listener to replace the list instead of appending to it.
        pageNum = 1;
        start();
    }

    @Override
    public void start() {
        // The same fixed text is passed to showStoreError before every request, whichever page is
        // loading.
        view.showStoreError("适用门店");
        model.getStoreList(storeListListener, cityId, areaCode, typeId, keyword, 10, pageNum);
    }

    private HttpOnNextListener<BaseListBean<StoreBean>> storeListListener
            = new HttpOnNextListener<BaseListBean<StoreBean>>() {

        @Override
        public void onNext(BaseListBean<StoreBean> baseListBean) {
            // A null response keeps the current list and skips showStores, even on page 1.
            if (baseListBean != null) {
                if (pageNum == 1) {
                    stores.clear();
                }
                // The view always gets the full accumulated list, not only the new page.
                stores.addAll(baseListBean.getList());
                view.showStores(stores);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    };
}
