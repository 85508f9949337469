/*
 * Shows a paged list of the user's orders behind four status tabs. A tab click sets orderStatus
 * and reloads from page 1; load-more raises pageIndex first, and a failed later page lowers it
 * again. The list listener replaces the list on page 1 and appends on later pages, and each result
 * passes the whole list to the view. Order cancel and refund-status checks are separate requests
 * whose results open the matching screens.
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
import xywg.garbage.user.contract.MyOrderStatusView;
import xywg.garbage.user.contract.OrderListContract;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.request.ApiRequestManager;

public class OrderListPresenter extends BasePresenter implements OrderListContract, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private MyOrderStatusView view;
    private ApiRequestManager orderModel;
    /**
     * Page numbers start at 1; 1 means a fresh list.
     */
    private int pageIndex = 1;
    private List<MyOrderDetailBean> orderList;
    /**
     * An empty string lists every order; "0", "1" and "2" filter by the status named in
     * setStatusFilter.
     */
    private String orderStatus = "";
    /**
     * Current tab, 0–3. It only prevents selecting the same tab twice in the view.
     */
    private int tabIndex = 0;

    public OrderListPresenter(Context context, MyOrderStatusView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (orderModel == null) {
            orderModel = new ApiRequestManager(context);
        }
        orderList = new ArrayList<>();
    }

    /**
     * Filters 1–3 map to all, waiting and completed. Any other value falls to the default, the
     * cancelled filter.
     */
    private void setStatusFilter(int index) {
        switch (index) {
            case 1:
                /*全部*/
                orderStatus = "";
                break;
            case 2:
                /*待收货*/
                orderStatus = "0";
                break;
            case 3:
                /*已完成*/
                orderStatus = "1";
                break;
            default:
                /*已取消*/
                orderStatus = "2";
                break;
        }
        // Always reloads from page 1, even when the same tab is clicked again. A null layout works
        // because onRefresh does not use it.
        onRefresh(null);
    }

    private void loadOrders() {
        // Each request uses the current filter and page.
        orderModel.getOrderList(listListener, "0", "0", "", orderStatus, 3, 10, pageIndex);
    }

    public void cancelOrder(int orderId, String note) {
        orderModel.cancelOrder(cancelListener, orderId, note, 1);
    }

    private HttpOnNextListener<BaseListBean<MyOrderDetailBean>> listListener = new HttpOnNextListener<BaseListBean<MyOrderDetailBean>>() {
        @Override
        public void onNext(BaseListBean<MyOrderDetailBean> data) {
            // Page 1 replaces the list and later pages append to it. A refresh followed by one
            // load-more therefore shows pages 1 and 2.
            if (pageIndex == 1) {
                orderList.clear();
            }
            orderList.addAll(data.getList());
            // The same list instance is passed every time.
            view.showMyOrderList(orderList);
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

    /**
     * 取消订单成功后的回调
     */
    private HttpOnNextListener<Object> cancelListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object obj) {
            // After a successful cancel, the view opens the refund result with no data.
            view.openRefundResultEmpty();
        }
    };

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Raised before the request; listListener.onError lowers it again if the page fails.
        ++pageIndex;
        loadOrders();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadOrders();
    }

    public void checkOrderStatus(String minID, int orderId, String endTime, String refundMoney) {
        // Asks for the refund status of minID. orderId, endTime and refundMoney are only passed on
        // to the view.
        orderModel.getRefundStatus(new HttpOnNextListener<OrderStatusBean>() {
            @Override
            public void onNext(OrderStatusBean orderStatusBean) {
                // A status of -1 asks for a cancel reason for this order. Any other status opens the
                // refund result.
                if (orderStatusBean.getStatus() == -1) {
                    view.showCancelReasonDialog(orderId);
                } else {
                    view.openRefundResult(orderStatusBean, orderId, endTime, refundMoney);
                }
            }
        }, minID);
    }

    /**
     * Reloads from page 1 unless the completed filter "1" is active.
     */
    public void reloadIfNeeded() {
        /*当前筛选不是"1"时重新加载列表*/
        if (!orderStatus.equals("1")) {
            onRefresh(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_all:
                // The view is told only when the tab changes, but the filter is applied and
                // reloaded on every click.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    view.selectTab(0);
                }
                setStatusFilter(1);
                break;
            case R.id.tab_wait:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    view.selectTab(1);
                }
                setStatusFilter(2);
                break;
            case R.id.tab_complete:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    view.selectTab(2);
                }
                setStatusFilter(3);
                break;
            case R.id.tab_cancel:
                if (tabIndex != 3) {
                    tabIndex = 3;
                    view.selectTab(3);
                }
                setStatusFilter(4);
                break;
        }
    }

    @Override
    public void start() {
        // Restores the remembered tab and loads the current filter at the current pageIndex,
        // without resetting it.
        view.selectTab(tabIndex);
        loadOrders();
    }
}
