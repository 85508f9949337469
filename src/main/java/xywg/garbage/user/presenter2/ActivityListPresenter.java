/*
 * Loads the activity list ten items per request and keeps all pages received so far in itemList
 * for the view. start(), onRefresh() and onLoadMore() send the same request, and listener handles
 * every reply. The page field links them: its value when the reply arrives decides whether the
 * list is replaced or extended, and onError() rolls it back after a failed later page.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.ActivityListPresenterApi;
import xywg.garbage.user.contract.ActivityListView;
import xywg.garbage.user.net.bean.ActivityBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.request.ActivityListRequests;

public class ActivityListPresenter extends BasePresenter implements ActivityListPresenterApi, OnRefreshListener, OnLoadMoreListener {
	private ActivityListView view;
	private ActivityListRequests model;
	private List<ActivityBean> itemList;
	/**
	 * One-based page number. onLoadMore() moves it from 2 to 3 before sending, and a failure
	 * brings it back to 2.
	 */
	private int page = 1;
	private HttpOnNextListener<BaseListBean<ActivityBean>> listener = new HttpOnNextListener<BaseListBean<ActivityBean>>() {
		@Override
		public void onNext(BaseListBean<ActivityBean> info) {
			// Only page 1 clears the list, so after a reset in onRefresh() the old items are replaced
			// rather than repeated.
			if (page == 1) {
				itemList.clear();
			}
			// A null or empty page leaves the items as they are, and the view is still given the
			// list.
			if (info.getList() != null && info.getList().size() > 0) {
				itemList.addAll(info.getList());
			}
			view.showActivityList(itemList);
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

	public ActivityListPresenter(Context context, ActivityListView view) {
		super(context);
		this.view = view;
		this.view.setPresenter(this);
		if (model == null) {
			model = new ActivityListRequests(context);
		}
		itemList = new ArrayList<>();
	}

	@Override
	public void start() {
		// Sends the current page, so a second start() after loads repeats the last page rather
		// than the first.
		model.getActivityList(listener, 10, page);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		page++;
		model.getActivityList(listener, 10, page);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		page = 1;
		model.getActivityList(listener, 10, page);
	}
}
