/*
 * Loads a paged order list, filtered by a status code chosen from the tab type. Pull-to-refresh
 * goes back to page 1 and load-more moves on one page. Every page request goes through start(),
 * which reads the shared pageIndex. The list listener adds each page to the single orders list,
 * clearing it first for page 1, and undoes the page advance when a later page fails. An order
 * action sends a request, and its success asks the view to refresh.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.MyOrderListView2;
import xywg.garbage.user.contract.MyOrderPresenterApi;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.request.OrderRequest;

public class MyOrderPagePresenter extends BasePresenter implements MyOrderPresenterApi, OnRefreshListener, OnLoadMoreListener {

    private MyOrderListView2 view;

    private OrderRequest request;

    /**
     * The page number, starting at 1, that start() reads when it builds each request.
     */
    private int pageIndex = 1;

    private String status;

    private List<MyOrderDetailBean> orders;


    private HttpOnNextListener<BaseListBean<MyOrderDetailBean>> listListener = new HttpOnNextListener<BaseListBean<MyOrderDetailBean>>() {

        @Override
        public void onNext(BaseListBean<MyOrderDetailBean> listBean) {
            // Page 1 replaces the list and later pages append to it; for example, page 2's ten
            // items go after page 1's.
            if (pageIndex == 1) {
                orders.clear();
            }
            orders.addAll(listBean.getList());
            view.showMyOrderList(orders);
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


    private HttpOnNextListener<Object> actionListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object obj) {
            view.refreshList();
        }
    };


    public MyOrderPagePresenter(Context context, int type, MyOrderListView2 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        // Types 1 to 3 map to "", "0" and "1"; any other type, including 0 or a negative value,
        // maps to "2".
        if (type == 1) {
            status = "";
        } else if (type == 2) {
            status = "0";
        } else if (type == 3) {
            status = "1";
        } else {
            status = "2";
        }

        if (request == null) {
            request = new OrderRequest(context);
        }
        orders = new ArrayList<>();
    }


    @Override
    public void start() {
        // Asks for pages of 10; the other fixed arguments are passed through as they are.
        request.getOrderList(listListener, "0", "0", "", status, 3, 10, pageIndex);
    }

    public void operateOrder(int orderId, String content) {
        request.operateOrder(actionListener, orderId, content, 1);
    }

    /**
     * A list with status "1" is not reloaded here; any other list restarts from page 1.
     */
    public void refreshList() {
        if (!status.equals("1")) {
            onRefresh(null);
        }
    }

    // load more: next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex advances before the request; the listener rolls it back if the request fails.
        pageIndex++;
        start();
    }

    // refresh: back to the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        start();
    }
}
