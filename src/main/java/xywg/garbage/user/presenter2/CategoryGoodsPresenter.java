/*
 * Loads one category's goods page by page, ten per request, and shows the growing list in the
 * view. start shows the title and requests the current page, onRefresh goes back to page 1, and
 * onLoadMore asks for the page after pageIndex. All three send their request through the shared
 * listener, which reads requestPage to decide whether to replace or extend goodsList. The listener
 * moves pageIndex forward only when the returned page has items, so an empty page leaves the next
 * load asking for the same page again.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.CategoryGoodsContract;
import xywg.garbage.user.contract.GoodsListView2;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.request.CategoryGoodsRequest;

public class CategoryGoodsPresenter extends BasePresenter implements CategoryGoodsContract,
        OnRefreshListener, OnLoadMoreListener {

    private GoodsListView2 view;
    private CategoryGoodsRequest request;

    private List<GoodsBean> goodsList;
    private int categoryId;
    private String categoryTitle;

    /**
     * One-based; the last page that has been loaded.
     */
    private int pageIndex = 1;

    /**
     * Page of the latest request; page 1 makes the listener replace goodsList rather than append to it.
     */
    private int requestPage = 1;

    public CategoryGoodsPresenter(Context context,
                                  int categoryId,
                                  String categoryTitle,
                                  GoodsListView2 view) {
        super(context);
        this.view = view;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        // request is built only after setPresenter returns, so the view must not trigger start
        // from inside setPresenter.
        view.setPresenter(this);

        if (request == null) {
            request = new CategoryGoodsRequest(context);
        }
        goodsList = new ArrayList<>();
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page; the listener appends the results and advances pageIndex.
        requestPage = pageIndex + 1;
        // Page size is 10; for example, with pageIndex 3 this asks for page 4.
        request.getGoodsByCategory(listener, "", null, String.valueOf(categoryId), 10, requestPage);
    }

    // refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With both counters back at 1, the listener clears the old list before adding the first
        // page.
        pageIndex = 1;
        requestPage = 1;
        request.getGoodsByCategory(listener, "", null, String.valueOf(categoryId), 10, pageIndex);
    }

    /**
     * start, refresh and load more all use this listener; a null reply leaves the list and the
     * view unchanged.
     */
    private HttpOnNextListener<BaseListBean<GoodsBean>> listener = new HttpOnNextListener<BaseListBean<GoodsBean>>() {
        @Override
        public void onNext(BaseListBean<GoodsBean> goodsBeans) {
            if (goodsBeans != null) {
                if (requestPage == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(goodsBeans.getList());
                // Example: with pageIndex 2, load more asks for page 3 and gets an empty list;
                // pageIndex stays 2, so the next load more asks for page 3 again.
                if (!goodsBeans.getList().isEmpty()) {
                    pageIndex = requestPage;
                }
                // The same list instance is passed each time and holds every page loaded since the
                // last refresh.
                view.showGoodsList(goodsList);
            }
        }
    };

    @Override
    public void start() {
        view.showTitle(categoryTitle);
        // On the first call pageIndex is 1, so the reply replaces the list; on a later call with
        // pageIndex above 1, the reply is appended to the list already held.
        requestPage = pageIndex;
        request.getGoodsByCategory(listener, "", null, String.valueOf(categoryId), 10, pageIndex);
    }
}
