/*
 * Pages through the goods of one category, ten per request, and shows the list gathered so far.
 * start, onRefresh and onLoadMore all send the same search with the current pageIndex.
 * goodsListener replaces the list when pageIndex is 1 and appends to it otherwise. It also rolls
 * pageIndex back when a later page fails.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.GoodsListPageView;
import xywg.garbage.user.contract.LifecyclePresenter;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.request.GoodsRequest;

public class GoodsListPresenter extends BasePresenter implements LifecyclePresenter, OnRefreshListener, OnLoadMoreListener {

    private GoodsListPageView view;

    private GoodsRequest goodsModel;
    private int categoryId;
    /**
     * Counts from one. start uses whatever value it holds, which is 1 for a new presenter.
     */
    private int pageIndex = 1;
    /**
     * Owned here and passed whole to the view on each reply.
     */
    private List<GoodsBean> goodsList;

    public GoodsListPresenter(Context context, GoodsListPageView view, int categoryId) {
        super(context);
        this.view = view;
        this.categoryId = categoryId;
        this.view.setPresenter(this);
        if (goodsModel == null) {
            goodsModel = new GoodsRequest(context);
        }
        goodsList = new ArrayList<>();
    }

    // load the next page
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Example: from page 2 this requests page 3, and its items are appended to those of pages
        // 1 and 2.
        pageIndex++;
        goodsModel.searchMallAlternate(goodsListener, "", null, String.valueOf(categoryId), 10, pageIndex);
    }

    // reload from the first page
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Set before the request, so the reply sees page 1 and clears the old items.
        pageIndex = 1;
        goodsModel.searchMallAlternate(goodsListener, "", null, String.valueOf(categoryId), 10, pageIndex);
    }

    @Override
    public void start() {
        goodsModel.searchMallAlternate(goodsListener, "", null, String.valueOf(categoryId), 10, pageIndex);
    }

    private HttpOnNextListener<BaseListBean<GoodsBean>> goodsListener = new HttpOnNextListener<BaseListBean<GoodsBean>>() {

        @Override
        public void onNext(BaseListBean<GoodsBean> bean) {
            if (bean != null) {
                // Page 1 means a first load or a refresh, so earlier items are dropped before the
                // new ones are added.
                if (pageIndex == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(bean.getList());
                view.showGoodsPage(goodsList);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    };
}
