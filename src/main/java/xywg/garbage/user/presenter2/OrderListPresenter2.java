/*
 * Drives a tabbed, paged order list. onClick records the chosen tab, highlights it through the
 * view and calls selectStatus, which sets the status filter and reloads from page 1. loadOrders
 * sends the filter and the page with a page size of 10. orderListListener clears the list on page
 * 1, appends each page and shows the result. Cancelling, finishing and querying an order are
 * passed to the request object, and each reports back to the view through its own listener.
 * start() only asks the view to select the stored tab and sends no request itself.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeMakingOrderListView;
import xywg.garbage.user.contract.HomeMakingOrderListPresenterApi;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.request.HomeMakingOrderRequest;

public class OrderListPresenter2 extends BasePresenter implements HomeMakingOrderListPresenterApi, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private HomeMakingOrderListView view;
    private HomeMakingOrderRequest model;
    private List<HomeMakingOrderDetailBean> orders;
    /**
     * The page counter is shared by loadOrders and orderListListener. onRefresh resets it to 1,
     * and onLoadMore advances it.
     */
    private int page = 1;
    /**
     * An empty string means no filter, which is the all tab. reloadIfPending compares this value
     * with "1".
     */
    private String status = "";
    /**
     * This is the index of the highlighted tab, from 0 to 4 in the order of the onClick cases. It
     * lets onClick skip a selectTab call for a tab that is already selected.
     */
    private int tabIndex = 0;

    private HttpOnNextListener<BaseListBean<HomeMakingOrderDetailBean>> orderListListener = new HttpOnNextListener<BaseListBean<HomeMakingOrderDetailBean>>() {
        @Override
        public void onNext(BaseListBean<HomeMakingOrderDetailBean> bean) {
            if (page == 1) orders.clear();
            orders.addAll(bean.getList());
            view.showOrders(orders);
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
        public void onNext(Object object) {
            // A successful cancellation opens an empty refund result in the view. The list is not
            // reloaded here.
            view.openRefundResultEmpty();
        }
    };

    private HttpOnNextListener<Object> reloadListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object object) {
            // A successful finishOrder is reported to the view. Any reload is left to the view.
            view.onReceiveSuccess();
        }
    };

    public OrderListPresenter2(Context context, HomeMakingOrderListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new HomeMakingOrderRequest(context);
        }
        orders = new ArrayList<>();
    }

    // Maps the selected tab to the status filter sent with the list request
    private void selectStatus(int tabId) {
        // Examples: tab_wait maps to "0", tab_serviceing to "3" and tab_complete to "1". Any other
        // id, including tab_cancel, maps to "2".
        status = tabId == R.id.tab_all ? "" : (tabId == R.id.tab_wait ? "0" : (tabId == R.id.tab_serviceing ? "3" : (tabId == R.id.tab_complete ? "1" : "2")));
        // Passing null is accepted because onRefresh does not use its argument.
        onRefresh(null);
    }

    public void cancelOrder(int orderId, String cancelReason) {
        model.cancelOrder(actionListener, orderId, cancelReason);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page is advanced before loading. If the request fails, onError steps it back so the
        // same page is asked for again.
        page++;
        loadOrders();
    }

    public void queryOrderStatus(String outTradeNo, int orderId, String extra1, String extra2) {
        model.getOrderStatus(new HttpOnNextListener<OrderStatusBean>() {
            @Override
            public void onNext(OrderStatusBean info) {
                // A status of -1 opens the cancel-reason dialog instead of a refund result. Any
                // other status passes the info, the order id and both extra strings on unchanged.
                if (info.getStatus() == -1) {
                    view.showCancelReasonDialog(orderId);
                } else {
                    view.openRefundResult(info, orderId, extra1, extra2);
                }
            }
        }, outTradeNo);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        loadOrders();
    }

    public void finishOrder(int orderId) {
        model.finishOrder(reloadListener, orderId);
    }

    public void loadOrders() {
        // "1" and 3 are the same fixed arguments on every call, with 10 items per page.
        model.getOrderList(orderListListener, "1", status, 3, 10, page);
    }

    public void reloadIfPending() {
        // A reload is skipped only while the filter is "1", the value set by the complete tab.
        // Every other filter, including all, is refreshed.
        if (!status.equals("1")) onRefresh(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_all:
                // The assignment inside the call updates tabIndex and passes the new index.
                // selectStatus runs even when the tab is already selected, so clicking it again
                // reloads page 1.
                if (tabIndex != 0) view.selectTab(tabIndex = 0);
                selectStatus(R.id.tab_all);
                break;
            case R.id.tab_wait:
                if (tabIndex != 1) view.selectTab(tabIndex = 1);
                selectStatus(R.id.tab_wait);
                break;
            case R.id.tab_serviceing:
                if (tabIndex != 2) view.selectTab(tabIndex = 2);
                selectStatus(R.id.tab_serviceing);
                break;
            case R.id.tab_complete:
                if (tabIndex != 3) view.selectTab(tabIndex = 3);
                selectStatus(R.id.tab_complete);
                break;
            case R.id.tab_cancel:
                if (tabIndex != 4) view.selectTab(tabIndex = 4);
                selectStatus(R.id.tab_cancel);
                break;
        }
    }

    @Override
    public void start() {
        view.selectTab(tabIndex);
    }
}
