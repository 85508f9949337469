/*
 * Shows a hub of five order-category rows (mall, home service, pickup, group buy, supermarket) and
 * sends every tap to the presenter, which is the one click listener for all five rows. The
 * MyOrderView3 callbacks each start a single order-list screen. createView must run before
 * initViews, which reads rootView. setPresenter must come before initData, because initData hands
 * the presenter to every row. loadData starts the presenter only when one has been set.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyOrderView3;
import xywg.garbage.user.presenter2.OrderListPresenter3;
import xywg.garbage.user.group.activity.GroupOrderListActivity;
import xywg.garbage.user.supermarket.activity.SupermarketOrderListActivity;
import xywg.garbage.user.view.activity.ActivityServicesOrderListActivity;
import xywg.garbage.user.view.activity.MyMallOrderListActivity;
import xywg.garbage.user.view.activity.MyServiceOrderListActivity;

public class AllMyOrderFragment extends BaseFragment implements MyOrderView3 {

    private View rootView;

    private OrderListPresenter3 presenter;

    private RelativeLayout mallOrderLayout;             // 服务商城的订单列表的布局
    private RelativeLayout serviceOrderLayout;          // 家庭服务的订单列表布局
    private RelativeLayout serviceToThrowOrderLayout;   // 上门取件的订单布局
    private RelativeLayout groupOrderLayout;            // 团购订单

    private RelativeLayout supermarketOrderLayout;       // 超市订单列表
    public static AllMyOrderFragment newInstance() {
        return new AllMyOrderFragment();
    }

    @Override
    protected void initViews() {
        // rootView is non-null only after createView has inflated the layout, so view lookup must
        // follow it.
        mallOrderLayout = rootView.findViewById(R.id.mall_order_layout);
        serviceOrderLayout = rootView.findViewById(R.id.service_order_layout);
        serviceToThrowOrderLayout = rootView.findViewById(R.id.service_to_throw_order_layout);
        groupOrderLayout = rootView.findViewById(R.id.layoutGroupOrder);
        supermarketOrderLayout = rootView.findViewById(R.id.layoutSupermarketOrder);

    }

    @Override
    protected void initData() {

        // All five rows share one listener, so any per-row handling lives in the presenter's
        // onClick. If setPresenter has not run yet, this passes null and taps do nothing.
        mallOrderLayout.setOnClickListener(presenter);
        serviceOrderLayout.setOnClickListener(presenter);
        serviceToThrowOrderLayout.setOnClickListener(presenter);
        groupOrderLayout.setOnClickListener(presenter);
        supermarketOrderLayout.setOnClickListener(presenter);

    }

    @Override
    public void loadData() {
        if(presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_all_my_order, container, false);
        return rootView;
    }



    @Override
    public void setPresenter(OrderListPresenter3 presenter) {
        // A null argument is ignored and any presenter set earlier is kept.
        if(presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void openMallOrders() {
        Intent intent = new Intent(activity, MyMallOrderListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openGroupOrders() {
        // The group-order list is opened through its launcher with 0 as the second argument rather
        // than with a plain Intent.
        GroupOrderListActivity.launcher.start(activity, 0);
    }

    @Override
    public void openSupermarketOrders() {
        SupermarketOrderListActivity.launcher.start(activity);
    }
    /**
     * 打开服务订单
     */
    @Override
    public void openServiceOrders() {
        Intent intent = new Intent(activity, MyServiceOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * 服务活动打开订单列表
     */
    @Override
    public void openActivityServiceOrders() {
        Intent intent = new Intent(activity, ActivityServicesOrderListActivity.class);
        startActivity(intent);
    }

}
