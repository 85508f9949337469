/*
 * Loads paged news and the service list for the information screen. start requests news page
 * pageIndex with 10 entries, plus the service list. Refresh resets pageIndex to 1 and load more
 * raises it; both then rerun start. informationListener clears informationList on page 1 and
 * appends on later pages, then shows the whole list, so later pages extend what is on screen.
 * openInformation reads the same list by position.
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
import xywg.garbage.user.contract.InformationView;
import xywg.garbage.user.contract.InformationView2;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.InformationBean;
import xywg.garbage.user.net.bean.ServerListBean;
import xywg.garbage.user.request.ServerListRequester;

/**
 * 资讯
 */
public class InformationPresenter extends BasePresenter implements InformationView, OnRefreshListener, View.OnClickListener, OnLoadMoreListener {

    private InformationView2 view;
    private ServerListRequester repository;
    /**
     * 1-based number of the news page last requested.
     */
    private int pageIndex = 1;

    /**
     * All news loaded since the last page 1, in page order. It is created in the constructor and
     * only cleared and refilled after that.
     */
    private List<InformationBean> informationList;

    public InformationPresenter(Context context, InformationView2 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (repository == null) {
            repository = new ServerListRequester(context);
        }
        informationList = new ArrayList<>();
    }

    private HttpOnNextListener<BaseListBean<InformationBean>> informationListener = new HttpOnNextListener<BaseListBean<InformationBean>>() {

        @Override
        public void onNext(BaseListBean<InformationBean> informationListBean) {

            if (null == informationListBean) {
                return;
            }
            // Example: a refresh loads 10 items into an emptied list. A load more with pageIndex 2
            // then appends 10 more, so 20 are shown.
            if (pageIndex == 1) {
                informationList.clear();
            }
            informationList.addAll(informationListBean.getList());
            view.showNews(informationList);
        }
    };

    private HttpOnNextListener<List<ServerListBean>> serverListListener = new HttpOnNextListener<List<ServerListBean>>() {

        @Override
        public void onNext(List<ServerListBean> serverListBeans) {

            if (serverListBeans == null) {
                return;
            }
            view.showServices(serverListBeans);
        }
    };

    @Override
    public void start() {
        repository.getNewsList(informationListener, 1, 10, pageIndex);
        repository.requestServerList(serverListListener, "");
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The service list is also fetched again on each load more, because start requests both.
        pageIndex += 1;
        start();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex = 1;
        start();
    }

    public void openInformation(int position) {
        if (!isAutoLogin()) {
            view.onMessage("请先登录");
            return;
        }
        // position must index informationList, so it has to come from the list that was last
        // shown.
        InformationBean informationBean = informationList.get(position);
        view.openNews(informationBean, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.search_image://搜索

                view.openSearch();
                break;
            // These four entries only show a coming-soon message.
            case R.id.recycle_phone_layout:
            case R.id.keep_clean_layout:
            case R.id.property_fee_layout:
            case R.id.help_throw_layout:
                view.onMessage("敬请期待");
                break;
        }
    }

}
