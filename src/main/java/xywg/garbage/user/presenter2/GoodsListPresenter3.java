/*
 * Pages through a mall goods search ten items at a time and keeps the accumulated results in one
 * list that is shown after each response. searchGoods and refreshGoods restart at page 1 and
 * loadMoreGoods advances pageNum. All three send the same searchMall request through one listener.
 * That listener reads the shared pageNum to decide whether to clear before appending. setSortOrder
 * only stores the value, which applies from the next request.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.GoodsListView4;
import xywg.garbage.user.contract.GoodsListView3;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.request.EquipRequest;

public class GoodsListPresenter3 extends BasePresenter implements GoodsListView4 {

    private GoodsListView3 view;
    private EquipRequest model;
    private List<GoodsBean> goods;
    /**
     * Page index starting at 1. The listener treats 1 as a fresh search.
     */
    private int pageNum = 1;
    /**
     * Sent as the sort argument of every searchMall call and replaced only through setSortOrder.
     */
    private String sortOrder = "0";

    public GoodsListPresenter3(Context context, GoodsListView3 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new EquipRequest(context);
        }
        goods = new ArrayList<>();
    }

    /**
     * The page is advanced before the request, for example from 2 to 3, so the listener appends
     * page 3. If that request fails, onError sets the page back to 2.
     */
    public void loadMoreGoods(String keyword) {
        pageNum++;
        model.searchMall(goodsListListener, keyword, sortOrder, "", 10, pageNum);
    }

    public void refreshGoods(String keyword) {
        pageNum = 1;
        model.searchMall(goodsListListener, keyword, sortOrder, "", 10, pageNum);
    }

    /**
     * Sends the same request as refreshGoods. Resetting to page 1 makes the listener clear the old
     * results before adding the new ones.
     */
    public void searchGoods(String keyword) {
        pageNum = 1;
        model.searchMall(goodsListListener, keyword, sortOrder, "", 10, pageNum);
    }

    public void setSortOrder(String order) {
        this.sortOrder = order;
    }

    private HttpOnNextListener<BaseListBean<GoodsBean>> goodsListListener
            = new HttpOnNextListener<BaseListBean<GoodsBean>>() {

        @Override
        public void onNext(BaseListBean<GoodsBean> baseListBean) {
            // A page-1 response replaces the list and later pages append to it. pageNum is read
            // when the response arrives.
            if (pageNum == 1) {
                goods.clear();
            }
            // A null response still reaches showGoods, which then shows whatever the list holds.
            // If this was page 1, that list is now empty.
            if (baseListBean != null) {
                goods.addAll(baseListBean.getList());
            }
            view.showGoods(goods);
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

    @Override
    public void start() {
        // start() only sets the hint. The first request comes from one of the public search or
        // load methods.
        view.setSearchHint("请输入商品名称");
    }
}
