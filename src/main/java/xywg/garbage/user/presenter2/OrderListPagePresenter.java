/*
 * Pages through the user's orders, filtered by a status derived from the page type. page and the
 * shared orders list hold state across calls: onRefresh resets page to 1, onLoadMore advances it,
 * and both call start, which requests that page. The list listener clears orders on page 1 and
 * appends otherwise, then hands the whole list to the view.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.MyOrderListView3;
import xywg.garbage.user.contract.OrderListPresenter;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.request.ApiRequestManager;

/**
 * 全部订单
 */
public class OrderListPagePresenter extends BasePresenter implements OrderListPresenter, OnRefreshListener, OnLoadMoreListener {
    private MyOrderListView3 view;
    private ApiRequestManager model;
    /**
     * Accumulates every loaded page; the same list object is passed to the view on each reply.
     */
    private List<MyOrderDetailBean> orders;

    private String status;
    private int page = 1;//加载更多的页数

    /**
     * @param orderPageType 页面类型，根据它转换成订单状态 status
     */
    public OrderListPagePresenter(Context context, int orderPageType, MyOrderListView3 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        // Page type 1 gives an empty status, 2 gives "0", 3 gives "1", and any other value, such
        // as 4 or 0, gives "2".
        status = orderPageType == 1 ? "" :
                orderPageType == 2 ? "0" :
                        orderPageType == 3 ? "1" :
                                "2";
        if (model == null) {
            model = new ApiRequestManager(context);
        }
        orders = new ArrayList<>();
    }

    /**
     * 取消订单
     *
     * @param id     订单id
     * @param reason 原因
     */
    public void cancelOrder(int id, String reason) {
        // The cancel reply only asks the view to refresh the list.
        model.cancelOrder(actionListener, id, reason, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout rl) {
        page++;
        start();
    }

    @Override
    public void onRefresh(RefreshLayout rl) {
        page = 1;
        start();
    }

    public void refreshList() {
        // Lists whose status is "1" are left as they are; every other list reloads from page 1.
        if (!status.equals("1")) {
            onRefresh(null);
        }
    }

    private HttpOnNextListener<BaseListBean<MyOrderDetailBean>> listListener = new HttpOnNextListener<BaseListBean<MyOrderDetailBean>>() {
        @Override
        public void onNext(BaseListBean<MyOrderDetailBean> bean) {
            // onRefresh has already set page to 1 before the request, so a refresh replaces the
            // list while later pages append to it.
            if (page == 1) orders.clear();
            orders.addAll(bean.getList());
            view.showMyOrders(orders);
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
    private HttpOnNextListener<Object> actionListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object bean) {
            view.refreshList();
        }
    };

    @Override
    public void start() {
        // Only status and page change between calls; the other arguments are fixed.
        model.getOrderList(listListener, "0", "1", "1", status,
                3, 10, page);
    }
}
