/*
 * Loads the user's activity goods page by page for a list with refresh and load-more, keeping
 * every loaded row in goodsList. The user id is read once at construction from the inherited
 * spUtil, so this presenter does not see a later change to the stored id. start() sends the
 * request for pageIndex, and refresh and load-more only adjust pageIndex before calling it.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.MyActivityGoodsListView;
import xywg.garbage.user.contract.MyActivityGoodsView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MyActivityGoodsBean;
import xywg.garbage.user.request.MyActivityRequests;

public class MyActivityGoodsPresenter extends BasePresenter implements MyActivityGoodsListView,
        OnRefreshListener, OnLoadMoreListener {

    private int pageIndex = 1;
    private int userId;
    private MyActivityRequests model;
    private List<MyActivityGoodsBean> goodsList;
    private MyActivityGoodsView view;

    public MyActivityGoodsPresenter(Context context, MyActivityGoodsView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new MyActivityRequests(context);
        }
        goodsList = new ArrayList<>();
        userId = spUtil.getInt("user_id");
    }

    @Override
    public void start() {
        // The stored user id and the current page vary; the 10 is passed as it stands.
        model.getMyActivityList(goodsListener, userId, 10, pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        start();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        start();
    }

    /**
     * 获取我的活动列表
     */
    private HttpOnNextListener<BaseListBean<MyActivityGoodsBean>> goodsListener
            = new HttpOnNextListener<BaseListBean<MyActivityGoodsBean>>() {
        @Override
        public void onNext(BaseListBean<MyActivityGoodsBean> list) {
            if (pageIndex == 1) {
                goodsList.clear();
            }
            // A null or empty page adds nothing, but the view is still updated, so an empty page-1
            // result shows an empty list.
            if (list.getList() != null && list.getList().size() > 0) {
                goodsList.addAll(list.getList());
            }
            view.showMyActivityGoods(goodsList);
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
