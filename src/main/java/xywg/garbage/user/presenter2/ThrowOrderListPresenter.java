/*
 * Lists the user's ToThrow orders ten per page, filtered by a status tab, and sends cancel and
 * refund requests for orders in the list. Tab clicks set currentTab, tell the view which tab to
 * select and call setStatusFilter. setStatusFilter turns the status into the keyword and reloads
 * page 1 through onRefresh. Refresh and load-more share loadOrders and one listener, which clears
 * the list on page 1 and rolls pageNum back when a later page fails. start() sends nothing, so the
 * first load comes from a tab tap or a pull-to-refresh.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ThrowOrderListContract;
import xywg.garbage.user.contract.ThrowOrderListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MyToThrowOrderList;
import xywg.garbage.user.net.bean.ReturnMoney;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.request.ThrowOrderRequest;
import xywg.garbage.user.util.ToastUtil;

public class ThrowOrderListPresenter extends BasePresenter
        implements ThrowOrderListContract, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private ThrowOrderListView view;
    private ThrowOrderRequest model;
    private List<MyToThrowOrderList> orders;
    /**
     * Sent with every list request. Nothing in this class changes it from 1.
     */
    private int orderType = 1;
    private int pageNum = 1;
    /**
     * Status filter sent as the keyword. An empty string means every status.
     */
    private String keyword = "";
    /**
     * -1 means no tab is chosen yet, so the first tap on any tab selects it.
     */
    public int currentTab = -1;


    public ThrowOrderListPresenter(Context context, ThrowOrderListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new ThrowOrderRequest(context);
        }
        orders = new ArrayList<>();
    }

    private void setStatusFilter(int status) {
        // Status 5 is the all tab and maps to an empty keyword. Any other status is sent as its
        // number, so 2 becomes "2".
        keyword = status == 5 ? "" : status + "";
        // onRefresh does not read its layout argument, so null is passed.
        onRefresh(null);
    }

    private void loadOrders() {
        model.queryToThrowOrderList(orderListListener, orderType, keyword, 10, pageNum);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Advances first, for example from 2 to 3. If page 3 fails, orderListListener sets the
        // page back to 2.
        pageNum++;
        loadOrders();
    }

    public void submitApply(String throwOrderId, int type, String content) {
        // The reply is read as ReturnMoney in applyListener, which then asks the view to reload
        // the selected order's status.
        model.cancelToThrowOrder(applyListener, throwOrderId, type, content);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        pageNum = 1;
        loadOrders();
    }

    public void submitReturn(String throwOrderId, int type, String content) {
        // The reply is read as a String in returnListener, which then asks the view to reload the
        // order list.
        model.returnMoneyToThrowOrder(returnListener, throwOrderId, type, content);
    }

    public void loadOrderStatus(int throwOrderId) {
        model.getToThrowStatus(statusListener, throwOrderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_apply_all:
                // The tab is selected only when it changes. The filter request is sent on
                // every tap, so tapping the current tab reloads page 1.
                if (currentTab != 5) {
                    currentTab = 5;
                    view.selectTab(currentTab);
                    // When the all tab changes, this call and the one below both run, so two
                    // page-1 requests go out.
                    setStatusFilter(currentTab);
                }
                setStatusFilter(5);
                break;
            case R.id.tab_apply_ing:
                // The remaining tabs follow the same pattern, and each tab's index 0 to 4 is also
                // the status sent as the keyword.
                if (currentTab != 0) {
                    currentTab = 0;
                    view.selectTab(currentTab);
                }
                setStatusFilter(0);
                break;
            case R.id.tab_handle_ing:
                if (currentTab != 1) {
                    currentTab = 1;
                    view.selectTab(currentTab);
                }
                setStatusFilter(1);
                break;
            case R.id.tab_complete:
                if (currentTab != 2) {
                    currentTab = 2;
                    view.selectTab(currentTab);
                }
                setStatusFilter(2);
                break;
            case R.id.tab_cancel:
                if (currentTab != 3) {
                    currentTab = 3;
                    view.selectTab(currentTab);
                }
                setStatusFilter(3);
                break;
            case R.id.tab_refund:
                if (currentTab != 4) {
                    currentTab = 4;
                    view.selectTab(currentTab);
                }
                setStatusFilter(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {

    }

    private HttpOnNextListener<BaseListBean<MyToThrowOrderList>> orderListListener
            = new HttpOnNextListener<BaseListBean<MyToThrowOrderList>>() {

        @Override
        public void onNext(BaseListBean<MyToThrowOrderList> baseListBean) {
            // A page-1 response replaces the list and later pages append to it.
            if (pageNum == 1) {
                orders.clear();
            }
            orders.addAll(baseListBean.getList());
            // The view gets the whole accumulated list each time, not only the new page.
            view.showOrders(orders);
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

    private HttpOnNextListener<Object> applyListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {
            if (o != null) {
                // The response arrives as a plain Object. Converting it to JSON and back reads it
                // as ReturnMoney. A null response shows no toast, but reloadSelectedOrderStatus()
                // still runs.
                ReturnMoney order = GsonUtils.fromJson(new Gson().toJson(o), ReturnMoney.class);
                ToastUtil.showShortToast(order.getMessage());
            }
            view.reloadSelectedOrderStatus();
        }
    };

    private HttpOnNextListener<String> returnListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String s) {
            // A null reply skips the toast, but reloadOrders() runs either way.
            if (s != null) ToastUtil.showShortToast(s);
            view.reloadOrders();
        }
    };

    private HttpOnNextListener<ToThrowOrderStatusBean> statusListener = new HttpOnNextListener<ToThrowOrderStatusBean>() {

        @Override
        public void onNext(ToThrowOrderStatusBean o) {
            // Passes the status bean to the view without checking it for null.
            view.showOrderStatus(o);
        }
    };
}
