/*
 * Loads the user's mall browse history ten items per page into one list shared with the view.
 * start and pull-to-refresh load page 1, and load-more asks for the next page. The shared listener
 * clears the list for page 1 and appends to it otherwise, so the view always receives the whole
 * accumulated list. Taps turn a position in that same list into a goods type and id.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.GoodsPresenterApi;
import xywg.garbage.user.contract.GoodsView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.request.BrowseHistoryRequests;

public class GoodsBrowsePresenter extends BasePresenter implements GoodsPresenterApi,
    OnRefreshListener,OnLoadMoreListener{

    private GoodsView view;
    private HttpOnNextListener<BaseListBean<GoodsBean>> listListener = new HttpOnNextListener<BaseListBean<GoodsBean>>() {
        @Override
        public void onNext(BaseListBean<GoodsBean> listBean) {
            // page is read when the reply arrives, so a page-1 reply replaces earlier results and
            // any later page is appended.
            if (page == 1) {
                goodsList.clear();
            }
            goodsList.addAll(listBean.getList());
            view.showGoods(goodsList);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (page > 1) {
                page--;
            }
        }
    };
    private BrowseHistoryRequests model;
    private List<GoodsBean> goodsList;
    private int page = 1;
    public GoodsBrowsePresenter(Context context, GoodsView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new BrowseHistoryRequests(context);
        }
        goodsList = new ArrayList<>();
    }

    @Override
    public void start() {
        view.setTitle("商城浏览记录");
        model.getBrowseHistory(listListener,10,page);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        model.getBrowseHistory(listListener,10,page);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Incremented before the request; the listener's onError undoes it if this page fails.
        page++;
        model.getBrowseHistory(listListener,10,page);
    }

    /**
     * position must index goodsList as it was last shown to the view; the detail opens with that
     * item's commodity type and id.
     */
    public void openGoodsDetail(int position) {
        int type = goodsList.get(position).getComdType();
        int id = goodsList.get(position).getId();
        view.openDetail(type,id);
    }
}
