/*
 * Loads one activity type's goods ten at a time and keeps every page received so far in goodsList
 * for the view. start(), onRefresh() and onLoadMore() all send the same request with the current
 * page, and goodsListener handles every reply, so page is the shared state that tells the listener
 * whether to replace or append. goodsBean holds the latest reply for showIntroduction(). The
 * constructor registers itself with the view before any request is made.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.ActivityGoodsPresenterContract;
import xywg.garbage.user.contract.ActivityGoodsView;
import xywg.garbage.user.net.bean.ActivityGoodsBean;
import xywg.garbage.user.request.GoodsRequests;

public class ActivityGoodsPresenter extends BasePresenter implements ActivityGoodsPresenterContract, OnRefreshListener, OnLoadMoreListener {
	private List<ActivityGoodsBean.Content> goodsList;
	private ActivityGoodsView view;
	private GoodsRequests model;
	private ActivityGoodsBean goodsBean;
	/**
	 * One-based page number. onLoadMore() raises it before its request and onError() lowers it
	 * back, so from page 2 a failed load of page 3 leaves it at 2.
	 */
	private int page = 1;
	private int typeId;

	private HttpOnNextListener<ActivityGoodsBean> goodsListener = new HttpOnNextListener<ActivityGoodsBean>() {
		@Override
		public void onNext(ActivityGoodsBean bean) {
			goodsBean = bean;
			// The title is set again from every reply, later pages included.
			view.showTitle(bean.getTitle());
			// Only page 1 clears the list, so a reset to page 1 in onRefresh() replaces the items and any
			// other page appends to them.
			if (page == 1) {
				goodsList.clear();
			}
			// A null or empty page adds nothing, but the view is still given the list.
			if (bean.getList() != null && bean.getList().size() > 0) {
				goodsList.addAll(bean.getList());
			}
			view.showActivityContents(goodsList);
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

	public ActivityGoodsPresenter(Context context, int typeId, ActivityGoodsView view) {
		super(context);
		this.view = view;
		this.typeId = typeId;
		this.view.setPresenter(this);
		if (model == null) {
			model = new GoodsRequests(context);
		}
		goodsList = new ArrayList<>();
	}

	/**
	 * goodsBean is set only by a reply, so this needs at least one successful load first.
	 */
	public void showIntroduction() {
		view.openAboutUs(goodsBean.getIntroduction());
	}

	@Override
	public void start() {
		// Asks for the current page, which is 1 unless loads have already moved it.
		model.getGoodsListOfActivity(goodsListener, typeId, 10, page);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		page++;
		model.getGoodsListOfActivity(goodsListener, typeId, 10, page);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		page = 1;
		model.getGoodsListOfActivity(goodsListener, typeId, 10, page);
	}
}
