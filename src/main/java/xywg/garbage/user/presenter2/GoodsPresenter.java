/*
 * Loads popular goods ten at a time and shows the growing list in a grid view. start requests
 * pageIndex. Refresh sets pageIndex to 1 and load more increments it, and both then call start.
 * The listener replaces the list on page 1 and appends on later pages.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.GoodsContract;
import xywg.garbage.user.contract.GoodsGridView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.request.GoodsRequest;

public class GoodsPresenter extends BasePresenter implements GoodsContract,
        OnRefreshListener, OnLoadMoreListener {

    private GoodsGridView view;
    private GoodsRequest request;

    private List<GoodsBean> goodsList;

    /**
     * One-based page that start requests next; refresh, load more and onError move it.
     */
    private int pageIndex = 1;

    public GoodsPresenter(Context context, GoodsGridView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        goodsList = new ArrayList<>();

        if (request == null) {
            request = new GoodsRequest(context);
        }
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after page 2, this sets 3 and requests it; if that request fails, onError
        // brings pageIndex back to 2.
        pageIndex++;
        start();
    }

    // refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        start();
    }

    private HttpOnNextListener<BaseListBean<GoodsBean>> listener = new HttpOnNextListener<BaseListBean<GoodsBean>>() {
        @Override
        public void onNext(BaseListBean<GoodsBean> goodsBeans) {
            // A null reply leaves both the list and the view unchanged.
            if (goodsBeans != null) {
                if (pageIndex == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(goodsBeans.getList());
                // The same list instance is passed each time and holds every page loaded since the
                // last refresh.
                view.showGoodsList(goodsList);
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

    @Override
    public void start() {
        request.getPopularCommodity(listener, 10, pageIndex);
    }
}
