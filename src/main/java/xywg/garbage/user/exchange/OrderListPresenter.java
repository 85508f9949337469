/*
 * Pages through the user's orders filtered by status tab, with pull-to-refresh and load-more. A
 * tab click updates the view's tab, sets statusFilter and restarts at page 1. loadOrders asks for
 * 10 orders at pageIndex, and orderListListener replaces the list on page 1 or appends later
 * pages. The one orderList built in the constructor is handed to the view on every reply.
 */
package xywg.garbage.user.exchange;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.request.ApiRequestManager;
import xywg.garbage.user.presenter2.BasePresenter;
import xywg.garbage.user.supermarket.contract.OrderListBaseView;
import xywg.garbage.user.supermarket.contract.OrderListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;

public class OrderListPresenter extends BasePresenter implements OrderListBaseView,
    OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

  /**
   * One-based; onLoadMore raises it before requesting, and a failed load steps it back.
   */
  private int pageIndex = 1;
  /**
   * Starts empty, so start loads with no status value, as the all tab does.
   */
  private String statusFilter = "";
  private int selectedTab = 0;

  private OrderListView view;
  private ApiRequestManager orderListService;
  private List<MyOrderDetailBean> orderList;

  private HttpOnNextListener<BaseListBean<MyOrderDetailBean>> orderListListener
      = new HttpOnNextListener<BaseListBean<MyOrderDetailBean>>() {
    @Override
    public void onNext(BaseListBean<MyOrderDetailBean> baseListBean) {
      if (pageIndex == 1) { orderList.clear(); }
      orderList.addAll(baseListBean.getList());
      // Fewer than 10 results, the page size used in loadOrders, tell the view there is no more to
      // load; a page of 7 ends paging.
      view.showOrderList(orderList, baseListBean.getList().size() >= 10 ? false : true);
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

  private HttpOnNextListener<Object> refreshListener = new HttpOnNextListener<Object>() {

    @Override
    public void onNext(Object data) {
      // After receipt is confirmed the view is only told to show its empty state; the list is not
      // reloaded here.
      view.showEmpty();
    }

  };

  public OrderListPresenter(Context context, OrderListView view) {
    super(context);
    this.view = view;

    view.setPresenter(this);
    if (orderListService == null) { orderListService = new ApiRequestManager(context); }

    orderList = new ArrayList<>();
  }

  private void selectTab(int index) {
    // Indexes 1 to 3 give "", "0" and "1"; any other index, such as 4 from the cancel tab, gives
    // "2".
    switch (index) {
      case 1:
        statusFilter = "";
        break;
      case 2:
        statusFilter = "0";
        break;
      case 3:
        statusFilter = "1";
        break;
      default:
        statusFilter = "2";
        break;
    }

    onRefresh(null);
  }

  /** 载入订单列表 */
  private void loadOrders() {
    orderListService.getOrderList(orderListListener,"2","0","",statusFilter,3, 10, pageIndex);
  }

  /** 确认收货 */
  public void receiveOrder(int id, String orderNo) {
    orderListService.cancelOrder(refreshListener, id, orderNo, 1);
  }

  public void checkOrderStatus(String orderNo, int count, String unitName, String dividerText) {
    orderListService.getRefundStatus(new HttpOnNextListener<OrderStatusBean>() {

      @Override
      public void onNext(OrderStatusBean data) {
        // Status -1 passes only count to showPageCount; any other status goes to updateOrderStatus
        // with all the details.
        if (data.getStatus() == -1) {
          view.showPageCount(count);
          return;
        }
        view.updateOrderStatus(data, count, unitName, dividerText);
      }

    }, orderNo);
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

  public void reloadIfNeeded() {
    // Refreshes unless the filter is "1", the one the complete tab selects.
    if (!statusFilter.equals("1")) {
      onRefresh(null);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tab_all:
        // The view's tab changes only on a new tab, but every tap, repeats included, reloads from
        // page 1.
        if (selectedTab != 0) {
          selectedTab = 0;
          view.setCurrentTab(selectedTab);
        }
        selectTab(1);
        break;
      case R.id.tab_wait:
        if (selectedTab != 1) {
          selectedTab = 1;
          view.setCurrentTab(selectedTab);
        }
        selectTab(2);
        break;
      case R.id.tab_complete:
        if (selectedTab != 2) {
          selectedTab = 2;
          view.setCurrentTab(selectedTab);
        }
        selectTab(3);
        break;
      case R.id.tab_cancel:
        if (selectedTab != 3) {
          selectedTab = 3;
          view.setCurrentTab(selectedTab);
        }
        selectTab(4);
        break;
    }
  }

  @Override
  public void start() {
    // Loads with the current filter and pageIndex, without resetting to page 1.
    view.setCurrentTab(selectedTab);
    loadOrders();
  }

}
