/*
 * Lists the user's QR code applications ten per page, filtered by a status chosen through four
 * tabs. The user id is read once from stored preferences. start highlights the current tab and
 * loads page 1. Tab clicks map the tab to a status code and reload from page 1, and load-more
 * appends the next page. Deleting an item sends a status update and, on success, asks the view to
 * refresh.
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
import xywg.garbage.user.contract.QrCodeListPresenterApi;
import xywg.garbage.user.contract.QrCodeView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.request.QrCodeListRequests;

public class QrCodeListPresenter2 extends BasePresenter implements QrCodeListPresenterApi,
        OnRefreshListener,OnLoadMoreListener,View.OnClickListener{

    private QrCodeView view;
    private int page = 1;//页码
    private int userId;
    /**
     * Starts at 0, the same code the first tab maps to, so the initial load matches tab 0.
     */
    private int orderStatus = 0;

    private int tabIndex = 0;

    private HttpOnNextListener<BaseListBean<QrCodeDetailBean>> listListener = new
            HttpOnNextListener<BaseListBean<QrCodeDetailBean>>() {
        @Override
        public void onNext(BaseListBean<QrCodeDetailBean> listBean) {
            // page is read when the reply arrives: page 1 replaces the list, later pages are
            // appended, and the view gets the whole list each time.
            if (page == 1) {
                list.clear();
            }
            list.addAll(listBean.getList());
            view.showQrCodes(list);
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

    private HttpOnNextListener<Object> refreshListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // The presenter does not reload the list itself here; the view's refresh does.
            view.refreshList();
        }
    };

    private QrCodeListRequests model;
    private List<QrCodeDetailBean> list;

    public QrCodeListPresenter2(Context context, QrCodeView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        userId = spUtil.getInt("user_id");
        if (model == null) {
            model = new QrCodeListRequests(context);
        }
        list = new ArrayList<>();

    }

    @Override
    public void start() {
        view.updateTabs(tabIndex);
        loadData();
    }

    public void deleteItem(int id,String orderNo) {
        model.updateApplyQrCodeStatus(refreshListener,id,orderNo);
    }

    // maps the tab position to the status code sent to the server, then reloads
    private void switchStatus(int position) {
        // The mapping is not in order: position 1 gives 0, 2 gives 3, 3 gives 1 and any other
        // value gives 2. For example, the cancel tab passes 4 and gets 2.
        if (position == 1) {
            orderStatus = 0;
        } else if (position == 2){
            orderStatus = 3;
        } else if (position == 3) {
            orderStatus = 1;
        } else {
            orderStatus = 2;
        }
        // onRefresh ignores its argument, so null is passed simply to reset to page 1 and reload
        // with the new status.
        onRefresh(null);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Incremented before loading; listListener's onError steps back if that page fails.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        page = 1;
        loadData();
    }

    private void loadData() {
        model.getApplyQrCodeList(listListener,10,page,userId,orderStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_apply_ing:
                // Tabs are redrawn only on a change, but the status is always reset and reloaded,
                // so tapping the current tab refreshes it.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    view.updateTabs(tabIndex);
                }
                switchStatus(1);
                break;
            case R.id.tab_handle_ing:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    view.updateTabs(tabIndex);
                }
                switchStatus(2);
                break;
            case R.id.tab_complete:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    view.updateTabs(tabIndex);
                }
                switchStatus(3);
                break;
            case R.id.tab_cancel:
                if (tabIndex != 3) {
                    tabIndex = 3;
                    view.updateTabs(tabIndex);
                }
                switchStatus(4);
                break;
        }
    }
}
