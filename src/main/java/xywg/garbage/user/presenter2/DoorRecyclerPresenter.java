/*
 * Lists door-to-door recycling bookings in pages, filtered by booking status. start() selects tab
 * 0 and loads page 1 with statuses "0,1". Tab clicks change the status filter and reload from page
 * 1; pull-to-refresh resets to page 1, and load-more moves to the next page. pageNum is shared
 * between the requests and listListener, which reads it when a response arrives to decide whether
 * to replace or extend the list.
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
import xywg.garbage.user.contract.DoorRecyclerPresenterApi;
import xywg.garbage.user.contract.RecyclerListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.request.DoorRecyclerRequest;

/**
 * 上门回收列表
 */

public class DoorRecyclerPresenter extends BasePresenter implements DoorRecyclerPresenterApi, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private RecyclerListView view;
    private DoorRecyclerRequest orderRepository;

    /**
     * One-based page index; the value 1 tells listListener to clear the list before adding.
     */
    private int pageNum = 1;//分页页码
    /**
     * Comma-separated status codes sent with every list request.
     */
    private String statusCodes = "";
    /**
     * Holds all pages loaded so far; the whole list is handed to the view after each page.
     */
    private List<DoorRecyclerBean> doorList;
    /**
     * Tabs 0, 1 and 2 map to filter types 1, 2 and 3 in onClick.
     */
    private int tabIndex = 0;

    public DoorRecyclerPresenter(Context context, RecyclerListView view) {
        super(context);

        this.view = view;

        view.setPresenter(this);

        if (orderRepository == null) {
            orderRepository = new DoorRecyclerRequest(context);
        }

        doorList = new ArrayList<>();
    }

    /**
     * Type 1 gives "0,1", 2 gives "2", and any other value gives "3". onRefresh() ignores its
     * argument, so null is passed to reload from page 1.
     */
    private void setStatusFilter(int type) {
        if (type == 1) {//预约中
            statusCodes = "0,1";
        } else if (type == 2) {//已完成
            statusCodes = "2";
        } else {//已取消
            statusCodes = "3";
        }
        onRefresh(null);
    }

    private void loadData() {
        // Requests pages of 10 items for the current page and status filter.
        orderRepository.getDoorRecyclerList(listListener, 10, pageNum, statusCodes);
    }

    /**
     * Sends the booking id and a note; cancelListener fires when the server accepts it.
     */
    public void cancelBooking(int id, String note) {
        orderRepository.updateDoorRecyclerStatus(cancelListener, id, note);
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {//上拉加载
        pageNum++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {//下拉刷新
        pageNum = 1;
        loadData();
    }

    @Override
    public void start() {
        view.updateTabs(tabIndex);
        resetStatusFilter();

        loadData();
    }

    private void resetStatusFilter() {
        // Matches the tab 0 filter that start() selects.
        statusCodes = "0,1";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_reserve_ing:
                // The tab view updates only on a change, but the filter reload runs on every
                // click, so tapping the current tab reloads the list.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    view.updateTabs(tabIndex);
                }
                setStatusFilter(1);
                break;

            case R.id.tab_complete:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    view.updateTabs(tabIndex);
                }
                setStatusFilter(2);
                break;

            case R.id.tab_cancel:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    view.updateTabs(tabIndex);
                }
                setStatusFilter(3);
                break;
        }
    }

    private HttpOnNextListener<BaseListBean<DoorRecyclerBean>> listListener = new HttpOnNextListener<BaseListBean<DoorRecyclerBean>>() {
        @Override
        public void onNext(BaseListBean<DoorRecyclerBean> listBean) {
            // Page 1 replaces the list, so a refresh or tab change does not mix old results with
            // new ones.
            if (pageNum == 1) {
                doorList.clear();
            }
            doorList.addAll(listBean.getList());
            view.showRecyclers(doorList);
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

    private HttpOnNextListener<Object> cancelListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object result) {
            // After a cancellation the view is told to refresh its list.
            view.refreshList();
        }
    };
}
