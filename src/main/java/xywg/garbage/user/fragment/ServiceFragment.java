/*
 * Shows a grid of service entries and a pull-to-refresh news list, and sends taps on them to other
 * screens. The presenter is the refresh and load-more listener and the click listener of the
 * search icon. It delivers data through showServices and showNews, and calls back through
 * openSearch and openNews. Service taps are routed by the service name, and two routes first check
 * the saved auto-login flag. The presenter must be set before initData binds it.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.NewsAdapter;
import xywg.garbage.user.contract.InformationView2;
import xywg.garbage.user.net.bean.InformationBean;
import xywg.garbage.user.net.bean.ServerListBean;
import xywg.garbage.user.presenter2.InformationPresenter;
import xywg.garbage.user.property.activity.PropertyMainActivity;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ActivityHomeMakingActivity;
import xywg.garbage.user.view.activity.PhoneRecyclingSelectModelsActivity;
import xywg.garbage.user.view.activity.ServiceSearchActivity;
import xywg.garbage.user.view.activity.ToThrowServiceActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * 服务界面Fragment
 *
 */
public class ServiceFragment extends BaseFragment implements InformationView2 {

    private View rootView;
    private RecyclerView serviceRecyclerView;
    private RecyclerView newsRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private InformationPresenter presenter;
    private NewsAdapter newsAdapter;
    /**
     * Backing list for serviceAdapter; showServices refills it and then builds a new adapter over
     * it.
     */
    private List<ServerListBean> serviceList;
    private BaseQuickAdapter<ServerListBean, BaseViewHolder> serviceAdapter;

    /**
     * The presenter is cast to both refresh-library listener interfaces and bound only once here,
     * so it must implement them and be set before initData runs.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    /**
     * 判断用户是否登录
     */
    private boolean checkLogin() {
        // Login is judged only by the is_auto_login flag in the sp_file_name preferences. When it
        // is not true, the user is told to log in and the caller stops.
        boolean isAutoLogin = SPUtil.getInstance("sp_file_name").getBoolean("is_auto_login");
        if (!isAutoLogin) {
            ToastUtil.showShortToast("请先登录");
            return false;
        } else {
            return true;
        }
    }

    private void initServiceAdapter() {
        serviceAdapter = new BaseQuickAdapter<ServerListBean, BaseViewHolder>(R.layout.fragment_service_adapter_category_item_two, serviceList) {
            @Override
            protected void convert(BaseViewHolder helper, ServerListBean item) {
                TextView categoryName = helper.getView(R.id.service_name);
                ImageView categoryIcon = helper.getView(R.id.service_image);
                LinearLayout layout = helper.getView(R.id.item_layout);
                // The icon loads only for a non-empty URL, so a missing one leaves the image view
                // as the layout defines it.
                if (item.getIcon() != null && !"".equals(item.getIcon())) {
                    GlideImageLoader.loadSimple(mContext, item.getIcon(), categoryIcon);
                }
                categoryName.setText(item.getName());
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        // The displayed name picks the destination: the throw-away service (the
                        // only one given isRe true), housekeeping, phone recycling or property
                        // fees, and the last two need login. Any other name, or a failed login,
                        // returns before startActivity, so intent is never null when it runs.
                        switch (item.getName()) {
                            case "代扔垃圾":
                                intent = new Intent();
                                intent.setClass(activity, ToThrowServiceActivity.class);
                                intent.putExtra("isRe", true);
                                break;
                            case "家政保洁":
                                intent = new Intent();
                                intent.setClass(activity, ActivityHomeMakingActivity.class);
                                break;
                            case "手机回收":
                                if (!checkLogin()) return;
                                intent = new Intent();
                                intent.setClass(activity, PhoneRecyclingSelectModelsActivity.class);
                                break;
                            case "物业缴费":
                                if (!checkLogin()) return;
                                intent = new Intent();
                                intent.setClass(activity, PropertyMainActivity.class);
                                break;
                            default:
                                return;
                        }
                        startActivity(intent);
                    }
                });
            }
        };
        // When serviceList is empty, the empty layout shows in place of the grid.
        serviceAdapter.setEmptyView(R.layout.recycler_view_empty_layout, serviceRecyclerView);
        serviceRecyclerView.setAdapter(serviceAdapter);
    }

    @Override
    public void openSearch() {
        Intent intentSearch = new Intent(activity, ServiceSearchActivity.class);
        startActivity(intentSearch);
    }

    @Override
    public void showServices(List<ServerListBean> serviceListData) {
        // A null list is ignored; otherwise the list is refilled and a new adapter is built and
        // attached, replacing the previous one.
        if (serviceListData != null) {
            serviceList.clear();
            serviceList.addAll(serviceListData);
            initServiceAdapter();
        }
    }

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.service_refresh_layout);
        newsRecyclerView = rootView.findViewById(R.id.news_recycler_view);
        serviceRecyclerView = rootView.findViewById(R.id.news_recycler_view_server);

        newsRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false));
        newsRecyclerView.addItemDecoration(new SpaceItemDecoration(2));

        // Services are laid out four per row.
        serviceRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        serviceRecyclerView.addItemDecoration(new SpaceItemDecoration(12, 12, 12, 12));
        initServiceAdapter();
    }

    @Override
    protected void initData() {
        initRefresh();
        // The presenter handles the search icon click, so it must implement View.OnClickListener;
        // openSearch is its route back to open the search screen.
        rootView.findViewById(R.id.search_image).setOnClickListener(presenter);
        serviceList = new ArrayList<>();
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_service, container, false);
        return rootView;
    }

    @Override
    public void showNews(List<InformationBean> listNews) {
        // Ends both refresh indicators. The first call builds the adapter over the given list, and
        // later calls only notify it, so they depend on the presenter updating that same list
        // object rather than passing a new one.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(activity, listNews);
            // A news tap passes only the position, and the presenter answers through openNews with
            // the matching item.
            newsAdapter.setOnItemClickListener(
                    position -> presenter.openInformation(position));
            newsRecyclerView.setAdapter(newsAdapter);
        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(InformationPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openNews(InformationBean news, int type) {
        // Opens the news detail web page and passes the item as a JSON string under
        // service_item_data. Type 1, 2 or 3 is sent as "0", "1" or "2", and any other value keeps
        // "0"; for example, type 3 sends "type":"2".
        Intent intent = new Intent(activity, WebViewHaveTitleActivity.class);
        intent.putExtra("web_view_url", "https://app.example/garbage_h5/#/infomationDetail");
        JsonObject object = new JsonObject();
        String newsType = "0";
        switch (type) {
            case 1:
                newsType = "0";
                break;
            case 2:
                newsType = "1";
                break;
            case 3:
                newsType = "2";
                break;
        }
        object.addProperty("title", news.getTitle());
        object.addProperty("createTime", news.getPubilshTime());
        object.addProperty("content", news.getContent());
        object.addProperty("path", news.getPath());
        object.addProperty("isRecommend", news.getIsRecommend());
        object.addProperty("type", newsType);
        object.addProperty("ifReaded", news.getIfReaded());
        object.addProperty("newsId", news.getId());

        intent.putExtra("service_item_data", new Gson().toJson(object));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
