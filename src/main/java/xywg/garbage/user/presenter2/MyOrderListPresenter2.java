/*
 * Drives a paginated order list with four status tabs and lets the user delete an order. A tab
 * click maps to a status string and restarts at page 1. Refresh and load-more set pageIndex before
 * calling loadOrders(). orderListListener replaces or appends rows in orderList and passes the
 * whole list to the view. A successful delete leaves orderList untouched and asks the view to
 * refresh instead.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyOrderListView;
import xywg.garbage.user.contract.MyOrderView2;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.request.MyOrderRequests;

public class MyOrderListPresenter2 extends BasePresenter implements MyOrderListView,
        OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private int pageIndex = 1;
    /**
     * Highlighted tab, 0 to 3; it starts at 0, so start() shows the first tab with an empty
     * status.
     */
    private int tabIndex = 0;
    private MyOrderRequests model;
    private String status = "";
    private List<MyOrderDetailBean> orderList;
    private MyOrderView2 view;

    public MyOrderListPresenter2(Context context, MyOrderView2 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new MyOrderRequests(context);
        }
        orderList = new ArrayList<>();
    }

    @Override
    public void start() {
        view.selectTab(tabIndex);
        loadOrders();
    }

    /**
     * 根据页签确定订单状态
     *
     * @param tab 页签
     */
    private void selectStatus(int tab) {
        // Tab 1 gives an empty status, 2 gives "0", 3 gives "1", and 4 or any other value gives
        // "2"; the list then reloads from page 1.
        status = tab == 1 ? "" : tab == 2 ? "0" : tab == 3 ? "1" : "2";
        onRefresh(null);
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        // Only status and pageIndex vary between calls; the other arguments are constants passed
        // as they stand.
        model.getOrderList(orderListListener, "0", "1", "1", status,
                3, 10, pageIndex);
    }

    /**
     * 删除订单
     *
     * @param orderId 订单id
     * @param content 删除意向
     */
    public void deleteOrder(int orderId, String content) {
        // The content string goes to the request together with a constant 1; the view is asked to
        // refresh only after a success.
        model.deleteOrder(deleteListener, orderId, content, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadOrders();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onClick(View v) {
        // Each case updates tabIndex and the view only when the tab changes, but always reloads,
        // so tapping the active tab refreshes it; e.g. tab_cancel gives tabIndex 3 and status "2".
        switch (v.getId()) {
            case R.id.tab_all:
                if (tabIndex != 0) {
                    tabIndex = 0;
                    view.selectTab(0);
                }
                selectStatus(1);
                break;
            case R.id.tab_wait:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    view.selectTab(1);
                }
                selectStatus(2);
                break;
            case R.id.tab_complete:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    view.selectTab(2);
                }
                selectStatus(3);
                break;
            case R.id.tab_cancel:
                if (tabIndex != 3) {
                    tabIndex = 3;
                    view.selectTab(3);
                }
                selectStatus(4);
                break;
        }
    }


    /**
     * 当前状态不是"1"时刷新列表
     */
    public void refreshIfNotPaid() {
        // Status "1" is set only by tab_complete; any other tab, or the initial empty status,
        // reloads from page 1.
        if (!status.equals("1")) {
            onRefresh(null);
        }
    }

    /**
     * 获取订单列表
     */
    private HttpOnNextListener<BaseListBean<MyOrderDetailBean>> orderListListener
            = new HttpOnNextListener<BaseListBean<MyOrderDetailBean>>() {
        @Override
        public void onNext(BaseListBean<MyOrderDetailBean> list) {
            if (pageIndex == 1) {
                orderList.clear();
            }
            orderList.addAll(list.getList());
            view.showMyOrders(orderList);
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
     * 删除订单
     */
    private HttpOnNextListener<Object> deleteListener
            = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // Leaves the reload to the view rather than removing the row from orderList here.
            view.refreshList();
        }
    };
}
