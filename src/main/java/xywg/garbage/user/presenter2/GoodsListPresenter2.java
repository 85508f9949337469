/*
 * Pages through a recommended goods list and shows the list built up so far. start requests page
 * pageNo, ten items at a time, for the chosen type with sort "sc". The listener clears its stored
 * list on page 1 and appends otherwise, so refresh and load more share one request path and differ
 * only in how they set pageNo first. A failed later page is rolled back, so the next load asks for
 * the same page again.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.GoodsSearchView;
import xywg.garbage.user.contract.IGoodsListPresenter;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.request.ConfigRequest;

public class GoodsListPresenter2 extends BasePresenter implements IGoodsListPresenter, OnLoadMoreListener, OnRefreshListener {

    private ConfigRequest goodsModel;
    private GoodsSearchView view;
    private List<GoodsBean> goodsList;
    private int type;
    private int pageNo = 1;
    private String sortType = "sc";

    public GoodsListPresenter2(Context context, int type, GoodsSearchView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        // Types 0 to 3 are kept as given; any other value, e.g. -1 or 7, becomes 4.
        switch (type) {
            case 0:
                this.type = 0;
                break;
            case 1:
                this.type = 1;
                break;
            case 2:
                this.type = 2;
                break;
            case 3:
                this.type = 3;
                break;
            default:
                this.type = 4;
                break;
        }
        if (goodsModel == null) {
            goodsModel = new ConfigRequest(context);
        }
        goodsList = new ArrayList<>();
    }

    private HttpOnNextListener<BaseListBean<GoodsBean>> goodsListListener =
            new HttpOnNextListener<BaseListBean<GoodsBean>>() {
                @Override
                public void onNext(BaseListBean<GoodsBean> list) {
                    // pageNo is read when the reply arrives, so a reply to page 1 replaces
                    // everything gathered before.
                    if (pageNo == 1) {
                        goodsList.clear();
                    }
                    goodsList.addAll(list.getList());
                    // The view always receives the same list object, now holding every page loaded
                    // so far.
                    view.showGoodsList(goodsList);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed later page is not kept, so the next load asks for the same page again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            };

    // 加载下一页
    @Override
    public void onLoadMore(RefreshLayout rl) {
        // The page advances before the request; the listener rolls it back if the request fails.
        pageNo++;
        start();
    }

    // 刷新，从第一页重新加载
    @Override
    public void onRefresh(RefreshLayout rl) {
        pageNo = 1;
        start();
    }

    /**
     * Same as onRefresh, for callers that have no RefreshLayout.
     */
    public void refreshGoodsList() {
        pageNo = 1;
        start();
    }

    @Override
    public void start() {
        goodsModel.getRecommendGoods(goodsListListener, type, 10, pageNo, sortType);
    }
}
