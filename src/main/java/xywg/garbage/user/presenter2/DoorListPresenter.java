/*
 * Loads a paged list of records filtered by a status string and keeps the view showing everything
 * loaded so far. The constructor turns the integer type into that filter. start(), onRefresh and a
 * successful status update each request page 1 with 10 items, while onLoadMore asks for the next
 * page. listListener receives every page: it clears the list for page 1, appends the new items and
 * hands the whole list to the view. The page field is shared by the requests and the callbacks, so
 * a response is handled against the page value at the time it arrives.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.DoorRecyclerContract;
import xywg.garbage.user.contract.DoorRecyclerView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.DoorRecyclerBean;
import xywg.garbage.user.request.DoorRequests;

public class DoorListPresenter extends BasePresenter implements DoorRecyclerContract, OnRefreshListener, OnLoadMoreListener {

    private DoorRecyclerView view;
    private DoorRequests model;
    private String type;
    private List<DoorRecyclerBean> items;
    /**
     * This is a 1-based page number. listListener reads it when a response arrives to decide
     * whether to clear the list first.
     */
    private int page = 1;

    private HttpOnNextListener<BaseListBean<DoorRecyclerBean>> listListener = new HttpOnNextListener<BaseListBean<DoorRecyclerBean>>() {
        @Override
        public void onNext(BaseListBean<DoorRecyclerBean> bean) {
            // Page 1 replaces what was loaded before. For example, after two pages the list holds
            // 20 items; a refresh clears it and then adds the new 10.
            if (page == 1)
                items.clear();
            items.addAll(bean.getList());
            view.showDoorRecyclerList(items);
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

    public DoorListPresenter(Context context, int type, DoorRecyclerView view) {
        super(context);
        // Maps the list type to the status filter sent with the list request
        this.type = type == 1 ? "0,1" : (type == 2 ? "2" : "3");
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new DoorRequests(context);
        }
        // The list must exist before any response arrives, because listListener calls clear and
        // addAll on it.
        items = new ArrayList<>();
    }

    private HttpOnNextListener<Object> actionListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object object) {
            // Refetches the list from the first page so the view shows the updated status.
            model.getDoorRecyclerList(listListener, 10, page = 1, type);
        }
    };

    public void updateDoorStatus(int id, String status) {
        model.updateDoorRecyclerStatus(actionListener, id, status);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The pre-increment requests the next page. After page 1 this asks for page 2, and if that
        // request fails onError sets page back to 1.
        model.getDoorRecyclerList(listListener, 10, ++page, type);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        model.getDoorRecyclerList(listListener, 10, page = 1, type);
    }

    @Override
    public void start() {
        model.getDoorRecyclerList(listListener, 10, page = 1, type);
    }
}
