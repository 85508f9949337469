/*
 * Lists the user's disposal service orders with status tabs, pull-to-refresh and per-row action
 * buttons. setupAdapter builds a BaseQuickAdapter over the orders list, and showOrders refills
 * that same list in place, while convert picks each row's status text and which of two buttons to
 * show from its status code. Tab taps, refresh and load-more all go to the presenter, which must
 * be set before initData because setupRefresh casts it and the tabs register it. Row buttons
 * record the tapped row and then either open another screen or call the presenter; showOrderStatus
 * turns a status result into a result screen or a cancel-reason dialog.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.ReasonInputDialog;
import xywg.garbage.user.contract.ThrowOrderListView;
import xywg.garbage.user.presenter2.ThrowOrderListPresenter;
import xywg.garbage.user.net.bean.MyToThrowOrderList;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.PunchClockActivity;
import xywg.garbage.user.view.activity.ToThrowMyOrderDetailActivity;
import xywg.garbage.user.view.activity.ToThrowServiceActivity;
import xywg.garbage.user.view.activity.ToThrowSuccessActivity;

public class MyToThrowOrderListFragment extends BaseFragment implements ThrowOrderListView {

    private View rootView;
    private ThrowOrderListPresenter presenter;

    private LinearLayout tabLayout;
    private TextView tabApplyAll;
    private TextView tabApplyIng;
    private TextView tabHandleIng;
    private TextView tabComplete;
    private TextView tabCancel;
    private TextView tabRefund;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView orderRecyclerView;
    /**
     * Built once in setupAdapter over the orders list and never replaced afterwards.
     */
    private BaseQuickAdapter<MyToThrowOrderList, BaseViewHolder> orderAdapter;
    private List<MyToThrowOrderList> orders;

    private List<TextView> tabViews;

    /**
     * Set on every button tap, before any presenter call. showOrderStatus,
     * reloadSelectedOrderStatus and the dialog callbacks read orders.get(selectedPosition), so it
     * must still match a row when they run.
     */
    private int selectedPosition;

    private void setupAdapter(){
        // The adapter is handed the orders list object itself, which is why initData creates
        // orders before calling this.
        orderAdapter = new BaseQuickAdapter<MyToThrowOrderList, BaseViewHolder>(R.layout.fragment_to_throw_code_item, orders) {
            @Override
            protected void convert(final BaseViewHolder holder, final MyToThrowOrderList item) {
                LinearLayout itemLayout = holder.getView(R.id.apply_item_layout);
                TextView address = holder.getView(R.id.apply_address);
                TextView applyStatus = holder.getView(R.id.apply_status);
                TextView price = holder.getView(R.id.exchange_pay);
                RelativeLayout buttonLayout = holder.getView(R.id.apply_button_layout);
                TextView button = holder.getView(R.id.apply_button);
                TextView buttonTwo = holder.getView(R.id.apply_button_two);
                TextView type = holder.getView(R.id.to_throw_type);
                type.setText(item.getServiceName());
                // Shows the price with one trailing zero decimal cut by trimTrailingZero, e.g.
                // 12.0 shows as 12.
                price.setText(trimTrailingZero(String.valueOf(item.getPrice())));
                // Captured at bind time, so the click handlers below act on the status the row was
                // drawn with.
                final int status=item.getStatus();
                if (item.getAddress() != null) {
                    // An address of exactly three ";"-separated parts is shown joined with no
                    // separator, e.g. "A;B;C" shows "ABC"; any other count, e.g. "A;B", is shown
                    // as is.
                    if(item.getAddress().split(";").length!=3){
                        address.setText(item.getAddress());
                    }else{
                        address.setText(String.format("%s%s%s", item.getAddress().split(";")[0], item.getAddress().split(";")[1], item.getAddress().split(";")[2]));
                    }

                }
                // Both buttons are hidden before the switch because row views are reused; a status
                // outside 0 to 4 leaves both hidden.
                button.setVisibility(View.GONE);
                buttonTwo.setVisibility(View.GONE);
                Drawable drawable;
                switch (item.getStatus()) {
                    // Status 0 shows one grey-outlined button, whose tap below goes through the
                    // presenter instead of opening a screen.
                    case 0:
                        button.setVisibility(View.VISIBLE);
                        applyStatus.setText("待接单");
                        buttonLayout.setVisibility(View.VISIBLE);
                        button.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        button.setText("取消订单");
                        drawable = getResources().getDrawable(R.drawable.had_attention_button_bg);
                        button.setBackground(drawable);
                        break;
                    // Statuses 2, 3 and 4 share the same green first button, which opens the
                    // service screen; 3 and 4 also show a grey second button.
                    case 2:
                        button.setVisibility(View.VISIBLE);
                        applyStatus.setText("已完成");
                        buttonLayout.setVisibility(View.VISIBLE);
                        button.setText("再次下单");
                        button.setTextColor(getResources().getColor(R.color.color_progress_bg));
                        drawable = getResources().getDrawable(R.drawable.green_shape_bg_of_four_circle_angle_with_20_radius);
                        button.setBackground(drawable);
                        break;
                    case 3:
                        button.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.VISIBLE);
                        applyStatus.setText("已取消");
                        buttonLayout.setVisibility(View.VISIBLE);
                        button.setText("再次下单");
                        button.setTextColor(getResources().getColor(R.color.color_progress_bg));
                        drawable = getResources().getDrawable(R.drawable.green_shape_bg_of_four_circle_angle_with_20_radius);
                        button.setBackground(drawable);
                        buttonTwo.setText("退款详情");
                        buttonTwo.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        buttonTwo.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        break;
                    // Status 1 shows a green button that opens the punch-clock screen and a grey
                    // second button that opens the refund-reason dialog.
                    case 1:
                        button.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.VISIBLE);
                        applyStatus.setText("服务中");
                        buttonLayout.setVisibility(View.VISIBLE);
                        button.setText("查看代扔记录");
                        button.setTextColor(getResources().getColor(R.color.color_progress_bg));
                        button.setBackground(getResources().getDrawable(R.drawable.green_shape_bg_of_four_circle_angle_with_20_radius));
                        buttonTwo.setText("申请退款");
                        buttonTwo.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        buttonTwo.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        break;
                    case 4:
                        button.setVisibility(View.VISIBLE);
                        buttonTwo.setVisibility(View.VISIBLE);
                        applyStatus.setText("已退款");
                        buttonLayout.setVisibility(View.VISIBLE);
                        button.setText("再次下单");
                        button.setTextColor(getResources().getColor(R.color.color_progress_bg));
                        button.setBackground(getResources().getDrawable(R.drawable.green_shape_bg_of_four_circle_angle_with_20_radius));
                        buttonTwo.setText("退款详情");
                        buttonTwo.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        buttonTwo.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        break;
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's layout position at tap time is the index stored for later
                        // reads from orders.
                        selectedPosition = holder.getLayoutPosition();
                        Intent intent;
                        switch (status) {
                            case 0:
                                // Status 0 asks the presenter about this order by id, and
                                // showOrderStatus is the view call that can act on a status
                                // result.
                                presenter.loadOrderStatus(item.getId());
                                break;
                            case 1:
                                intent=new Intent(activity, PunchClockActivity.class);
                                intent.putExtra("orderId",item.getId());
                                startActivity(intent);
                                break;
                            case 2:
                            case 3:
                            case 4:
                                // Statuses 2 to 4 open the service screen with isRe true and pass
                                // no order data.
                                intent = new Intent(activity, ToThrowServiceActivity.class);
                                intent.putExtra("isRe",true);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                buttonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = holder.getLayoutPosition();
                        // Only statuses 1, 3 and 4 show this button, so 0 and 2 need no branch; 3
                        // and 4 query the order status, 1 asks for a refund reason.
                        if(status==3||status==4){
                            presenter.loadOrderStatus(item.getId());
                        }else if(status==1){
                            ReasonInputDialog dialog = new ReasonInputDialog(getActivity(), "请填写退款原因", "退款原因");
                            dialog.setListener(new ReasonInputDialog.ReasonInputListener() {
                                @Override
                                public void onConfirm(String reasonInput) {
                                    // Reads code and id through selectedPosition when the user
                                    // confirms, not from item, so the index must still point at
                                    // this row then.
                                    presenter.submitReturn(orders.get(selectedPosition).getCode(), orders.get(selectedPosition).getId(), reasonInput);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            dialog.show();
                        }
                    }
                });
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tap elsewhere on the row opens the order detail by id, whatever the
                        // status.
                        Intent intent = new Intent(activity, ToThrowMyOrderDetailActivity.class);
                        intent.putExtra("orderId", item.getId());
                        startActivity(intent);
                    }
                });

            }
        };
        // The empty layout shows whenever orders has no rows.
        orderAdapter.setEmptyView(R.layout.recycler_view_empty_layout, orderRecyclerView);
        orderRecyclerView.setAdapter(orderAdapter);
    }

    /**
     * Casts the presenter to both refresh listener types, so it needs the presenter set first and
     * throws ClassCastException if the presenter does not implement them.
     */
    private void setupRefresh(){
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    private void bindViews(View view){
        tabLayout = view.findViewById(R.id.tab_layout);
        tabApplyAll = view.findViewById(R.id.tab_apply_all);
        tabApplyIng = view.findViewById(R.id.tab_apply_ing);
        tabHandleIng = view.findViewById(R.id.tab_handle_ing);
        tabComplete = view.findViewById(R.id.tab_complete);
        tabCancel = view.findViewById(R.id.tab_cancel);
        tabRefund = view.findViewById(R.id.tab_refund);

        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        orderRecyclerView = view.findViewById(R.id.common_recycler_view);

        // List order fixes tab indices for selectTab: 0 applying, 1 handling, 2 complete, 3
        // cancelled, 4 refund, 5 all. "All" is last even though it is bound first.
        tabViews = new ArrayList<>();
        tabViews.add(tabApplyIng);
        tabViews.add(tabHandleIng);
        tabViews.add(tabComplete);
        tabViews.add(tabCancel);
        tabViews.add(tabRefund);
        tabViews.add(tabApplyAll);

        // Nested scrolling is off, so this list does not pass its scroll events to a
        // nested-scrolling parent.
        orderRecyclerView.setNestedScrollingEnabled(false);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
    }

    /**
     * Drops the last two characters when s holds a dot and ends in "0", e.g. "12.0" becomes "12",
     * while "12.5" and "120" come back unchanged; s must not be null.
     */
    public static String trimTrailingZero(String s) {
        if (s.contains(".") && s.endsWith("0")) {
            return s.substring(0, s.length() - 2);
        }
        return s;
    }

    public static MyToThrowOrderListFragment newInstance(){
        return new MyToThrowOrderListFragment();
    }

    @Override
    protected void initViews() {
        bindViews(rootView);
    }

    @Override
    protected void initData() {
        // Created before setupAdapter, which builds the adapter over this exact list.
        orders = new ArrayList<>();

        // Both setup steps read the presenter or orders, so setPresenter and the line above must
        // come first.
        setupRefresh();
        setupAdapter();

        // All six tabs share one listener, the presenter, which can tell them apart only by the
        // clicked view.
        tabApplyAll.setOnClickListener(presenter);
        tabApplyIng.setOnClickListener(presenter);
        tabHandleIng.setOnClickListener(presenter);
        tabComplete.setOnClickListener(presenter);
        tabCancel.setOnClickListener(presenter);
        tabRefund.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if(presenter!=null){
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView=inflater.inflate(R.layout.fragment_my_to_thorw_code_order_list, container, false);
        return rootView;
    }

    @Override
    public void selectTab(int type) {
        // Highlights the tab whose tabViews index equals type and greys the rest, e.g. type 5
        // highlights the all tab; a type outside 0 to 5 greys every tab.
        for (int i=0;i<tabViews.size();i++){
            TextView view=tabViews.get(i);
            int color;
            Drawable drawable;
            if(i==type){
                color=ContextCompat.getColor(activity, R.color.color_white);
                drawable=ContextCompat.getDrawable(activity,R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            }else{
                color=ContextCompat.getColor(activity, R.color.color_txt_5);
                drawable=ContextCompat.getDrawable(activity,R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }
            view.setTextColor(color);
            view.setBackground(drawable);
        }
    }

    @Override
    public void setPresenter(ThrowOrderListPresenter presenter) {
        if(presenter!=null){
            this.presenter=presenter;
        }
    }

    @Override
    public void showOrders(List<MyToThrowOrderList> orders) {
        // Stops both spinners, as either refresh or load-more may have led here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Refilled in place because the adapter holds this list; each call replaces every row, so
        // a load-more result shows only what is passed, and a null argument throws.
        this.orders.clear();
        this.orders.addAll(orders);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadSelectedOrderStatus() {
        // Works only after a row button has set selectedPosition to a row that still exists.
        presenter.loadOrderStatus(orders.get(selectedPosition).getId());
    }

    @Override
    public void showOrderStatus(ToThrowOrderStatusBean orderStatusBean) {
        Intent intent;
        // Statuses 1 to 3 open the success screen with key_type equal to the status, 0 opens a
        // cancel-reason dialog, and any other value does nothing.
        switch (orderStatusBean.getStatus()) {
            case 1:
                intent = new Intent(activity, ToThrowSuccessActivity.class);
                intent.putExtra("key_type", 1);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(activity, ToThrowSuccessActivity.class);
                intent.putExtra("key_type", 2);
                // The refund text always has the money part and adds the score only when nonzero,
                // e.g. money 5 with score 0 gives "5元", with score 20 gives "5元+20积分".
                String msg2 = orderStatusBean.getBackScore() == 0 ? orderStatusBean.getBackMoney() + "元" : orderStatusBean.getBackMoney() + "元+" + orderStatusBean.getBackScore() + "积分";
                intent.putExtra("key_info", msg2);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(activity, ToThrowSuccessActivity.class);
                // Only status 3 also passes the selected order's code and id, plus the handling
                // comments as key_info.
                intent.putExtra("key_order_code", orders.get(selectedPosition).getCode());
                intent.putExtra("key_coupon_order_id", orders.get(selectedPosition).getId());
                intent.putExtra("key_type", 3);
                intent.putExtra("key_info", orderStatusBean.getHandleComments());
                startActivity(intent);
                break;
            case 0:
                ReasonInputDialog dialog = new ReasonInputDialog(getActivity(), "请填写取消原因", "取消原因");
                dialog.setListener(new ReasonInputDialog.ReasonInputListener() {
                    @Override
                    public void onConfirm(String reasonInput) {
                        // Sends the selected order's code and id with the typed reason when the
                        // user confirms.
                        presenter.submitApply(orders.get(selectedPosition).getCode(), orders.get(selectedPosition).getId(), reasonInput);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void reloadOrders() {
        // Follows the same path as a pull-to-refresh, with a null layout argument.
        presenter.onRefresh(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from any screen this fragment opens; the
        // presenter must be set by then or this throws NullPointerException.
        presenter.onRefresh(null);
    }
}
