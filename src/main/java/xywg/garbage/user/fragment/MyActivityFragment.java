/*
 * Lists the user's activity items, goods and coupons, in a pull-to-refresh list, with an empty
 * view when there are none. The presenter is both the refresh and the load-more listener, and
 * results come back through showMyActivityGoods. That method replaces the contents of activityList
 * and refreshes an adapter created on first use. Tapping an item opens a goods or coupon detail
 * screen depending on the item's type; the item's button opens a web page for that commodity.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyActivityGoodsView;
import xywg.garbage.user.presenter2.MyActivityGoodsPresenter;
import xywg.garbage.user.net.bean.MyActivityGoodsBean;
import xywg.garbage.user.adapter.MyActivityGoodsAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ActivityCouponDetailActivity;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

public class MyActivityFragment extends BaseFragment implements MyActivityGoodsView{

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private RecyclerView activityRecyclerView;

    private MyActivityGoodsPresenter presenter;

    private  MyActivityGoodsAdapter adapter;

    /**
     * Shared with the adapter, which is built on this same list object, so clear and addAll here
     * show up after notifyDataSetChanged.
     */
    private List<MyActivityGoodsBean> activityList;
    //下拉刷新  上拉加载监听
    private void setRefreshListeners() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) presenter);
    }

    /**
     * 返回MyActivityFragment实例
     */
    public static MyActivityFragment newInstance() {
        return new MyActivityFragment();
    }



    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_activity, container, false);
        return rootView;
    }

    @Override
    protected void initViews() {
        activityRecyclerView = rootView.findViewById(R.id.hot_active_recycler_view);
        refreshLayout = (SmartRefreshLayout)rootView. findViewById(R.id.smart_refresh_layout);
        emptyLayout = rootView.findViewById(R.id.empty_view_layout);
    }

    @Override
    protected void initData() {
        // The list exists before any result arrives, and the empty view stays shown until
        // showMyActivityGoods receives a non-empty list.
        activityList = new ArrayList<>();
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activityRecyclerView.addItemDecoration(new SpaceItemDecoration(16));
        setRefreshListeners();
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }



    @Override
    public void setPresenter(MyActivityGoodsPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }

    }

    @Override
    public void showMyActivityGoods(List<MyActivityGoodsBean> list) {
        // Both the refresh and the load-more indicators are ended on every result, whichever
        // gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A null or empty result hides the list and leaves activityList as it was; a non-empty
        // result replaces the whole contents, so each call shows exactly the list passed in.
        if(list == null ||list.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            activityList.clear();
            activityList.addAll(list);
            showActivityList();

        }
    }


    private void showActivityList() {
        // The first call builds the adapter around activityList and sets its click handlers; later
        // calls only notify, since the adapter already holds the same list.
        if (adapter == null) {
            adapter = new MyActivityGoodsAdapter(activity, activityList);
            adapter.setOnClickListener(new MyActivityGoodsAdapter.MyActivityClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();

                    // Type "0" opens goods detail; any other type, including null, opens coupon
                    // detail, and both receive the commodity id as key_item_id.
                    if("0".equals(activityList.get(position).getType())){//商品
                        intent.setClass(activity, ActivityGoodsDetailActivity.class);
                    }else{//优惠券
                        intent.setClass(activity, ActivityCouponDetailActivity.class);
                    }
                    intent.putExtra("key_item_id", activityList.get(position).getCommodityId());
                    startActivity(intent);
                }


                @Override
                public void onButtonClick(int position) {
                    // Opens a web view without a title bar on the activity ticket page, with the
                    // commodity id appended as the commodityId query value.
                    Intent intent = new Intent(activity, WebViewNoTitleActivity.class);
                    intent.putExtra("web_view_url",
                            "https://www.app.example/garbage_h5/#/activity/activityTicket?commodityId=" + activityList.get(position).getCommodityId());
                    startActivity(intent);
                }
            });
            activityRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
