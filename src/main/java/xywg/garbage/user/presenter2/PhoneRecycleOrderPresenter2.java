/*
 * Drives a paginated phone-recycling order list with five tabs and lets the user cancel an order.
 * Nothing loads until a tab click or a call to onRefresh(). A tab click sets an int status and
 * restarts at page 1. orderListListener replaces or appends rows in orderList and shows the whole
 * list. A cancel goes through cancelListener, which shows the server's message and notifies the
 * view.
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
import xywg.garbage.user.contract.PhoneRecycleListView;
import xywg.garbage.user.contract.PhoneRecycleOrderListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.request.PhoneRecycleRequest;
import xywg.garbage.user.util.ToastUtil;

public class PhoneRecycleOrderPresenter2 extends BasePresenter implements PhoneRecycleOrderListView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private int pageIndex = 1;
    /**
     * Status filter sent with each request; -1 is both the starting value and the value for the
     * all tab.
     */
    private int status = -1;
    /**
     * Starts at -1, which matches no tab, so the first click on any tab always updates the view's
     * selection.
     */
    public int tabIndex = -1;
    private List<PhoneRecycleOrderListBean> orderList;
    private PhoneRecycleListView view;
    private PhoneRecycleRequest model;

    public PhoneRecycleOrderPresenter2(Context context, PhoneRecycleListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new PhoneRecycleRequest(context);
        }
        this.orderList = new ArrayList<>();
    }

    /**
     * Nothing loads here. The list is first fetched on a tab click or a call to onRefresh().
     */
    @Override
    public void start() {

    }

    /**
     * 获取手机回收订单列表
     */
    private HttpOnNextListener<BaseListBean<PhoneRecycleOrderListBean>> orderListListener = new HttpOnNextListener<BaseListBean<PhoneRecycleOrderListBean>>() {
        @Override
        public void onNext(BaseListBean<PhoneRecycleOrderListBean> list) {
            if (pageIndex == 1) {
                orderList.clear();
            }
            orderList.addAll(list.getList());
            view.showPhoneRecycleOrders(orderList);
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
     * 手机回收：取消订单
     */
    private HttpOnNextListener<String> cancelListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String str) {
            // A null message skips the toast, but the view is told of success either way.
            if (str != null) {
                ToastUtil.showShortToast(str);
            }
            view.onCancelOrderSuccess();
        }
    };

    /**
     * 选择页签
     *
     * @param tab 页签
     */
    private void selectStatus(int tab) {
        // Tab 4 becomes -1 and every other value passes through unchanged; e.g. tab_complete calls
        // selectStatus(2), so status 2 is sent.
        status = tab == 4 ? -1 : tab;
        onRefresh(null);
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        // Sends the int status directly, so -1 goes out for the all tab.
        model.getRecycleOrderList(orderListListener, status, 10, pageIndex);
    }

    /**
     * 手机回收：取消订单
     */
    public void cancelRecycleOrder(int orderId, String cancelCase) {
        // Success is reported only through cancelListener; orderList is not changed here after a
        // cancel.
        model.cancelPhoneRecycleOrder(cancelListener, orderId, cancelCase);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before sending; orderListListener.onError() steps it back if this page fails.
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
        // Tabs map to statuses as follows: tab_apply_all to -1, tab_apply_ing to 0, tab_handle_ing
        // to 1, tab_complete to 2 and tab_cancel to 3. Each click reloads from page 1, even when
        // the tab is already selected.
        switch (v.getId()) {
            case R.id.tab_apply_all:
                if (tabIndex != 0) {
                    tabIndex = 0;
                    view.selectTab(tabIndex);
                    selectStatus(4);
                }
                selectStatus(4);
                break;
            case R.id.tab_apply_ing:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    view.selectTab(tabIndex);
                }
                selectStatus(0);
                break;
            case R.id.tab_handle_ing:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    view.selectTab(tabIndex);
                }
                selectStatus(1);
                break;
            case R.id.tab_complete:
                if (tabIndex != 3) {
                    tabIndex = 3;
                    view.selectTab(tabIndex);
                }
                selectStatus(2);
                break;
            case R.id.tab_cancel:
                if (tabIndex != 4) {
                    tabIndex = 4;
                    view.selectTab(tabIndex);
                }
                selectStatus(3);
                break;
        }
    }
}
