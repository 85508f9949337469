/*
 * Backs the favourites list screen: it pages the user's collected goods from the server, ten per
 * page, and hands the merged list to the view. start, onRefresh and onLoadMore all send the same
 * request with one shared listener, which looks at pageIndex to decide whether to replace or
 * extend goodsList. pageIndex is the only paging state, so it must be set before each request is
 * sent.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.CollectionContract;
import xywg.garbage.user.contract.GoodsListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.request.CollectionRequests;

/**
 * 我的收藏
 */

public class CollectionPresenter extends BasePresenter implements CollectionContract, OnRefreshListener, OnLoadMoreListener {

    private GoodsListView view;

    //网络请求
    private CollectionRequests model;

    /**
     * Page to request next; at 1 the list is replaced rather than extended when the response
     * arrives.
     */
    private int pageIndex = 1;

    private List<GoodsBean> goodsList;

    public CollectionPresenter(Context context, GoodsListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        if(model == null) {
            model = new CollectionRequests(context);
        }
        goodsList = new ArrayList<>();
    }

    private HttpOnNextListener listListener = new HttpOnNextListener<BaseListBean<GoodsBean>>() {
        @Override
        public void onNext(BaseListBean<GoodsBean> collectionBean) {
            if(pageIndex == 1) {
                goodsList.clear();
            }
            goodsList.addAll(collectionBean.getList());
            view.showGoodsList(goodsList);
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex ++;
        // pageIndex is raised before the request so the listener sees a page above 1 and appends;
        // e.g. from page 2 this asks for page 3.
        model.getMyCollection(listListener, 10, pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        model.getMyCollection(listListener, 10, pageIndex);
    }

    public void openCollectedGoods(int position) {
        // position indexes the merged list of all loaded pages, in display order.
        view.openGoodsDetail(goodsList.get(position).getCommodityId());
    }

    @Override
    public void start() {
        view.showTitle("我的收藏");
        // On the first call pageIndex is still 1, so this loads the first page and replaces the
        // empty list.
        model.getMyCollection(listListener, 10, pageIndex);
    }
}
