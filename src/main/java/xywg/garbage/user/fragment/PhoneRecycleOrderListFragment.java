/*
 * Lists the user's phone-recycle orders with five status filter tabs, pull-to-refresh and
 * load-more, and binds each order to a row whose buttons depend on its status code. Tab clicks,
 * refresh and load-more all go to one PhoneRecycleOrderPresenter2, which answers through selectTab
 * to restyle the tabs and showPhoneRecycleOrders to refill the shared orderList that the adapter
 * displays. Cancelling goes from a row button through a reason dialog to
 * presenter.cancelRecycleOrder, and onCancelOrderSuccess then reloads the list. createView must
 * run before initViews, and setPresenter before initData, since initData wires the presenter into
 * every listener.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PhoneRecycleListView;
import xywg.garbage.user.common.dialog.ReasonInputDialog;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter2;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.view.activity.PhoneRecycleOrderDetailActivity;
import xywg.garbage.user.view.activity.PhoneRecyclePropertyActivity;
import xywg.garbage.user.view.activity.PhoneRecycleResultActivity;

/**
 * 回收订单列表fragment
 */

public class PhoneRecycleOrderListFragment extends BaseFragment implements PhoneRecycleListView {
    /**
     * Set by createView and handed to initViews(View); onCancelOrderSuccess also uses it to post
     * the delayed reload.
     */
    private View rootView;
    /**
     * Receives tab clicks, refresh, load-more and cancel requests; it is cast to the refresh and
     * load-more listener interfaces, so its runtime class must implement them.
     */
    private PhoneRecycleOrderPresenter2 presenter;

    /**
     * 状态筛选tab布局
     */
    private LinearLayout tabLayout;
    /**
     * 全部
     */
    private TextView tabApplyAllText;
    /**
     * 待接单
     */
    private TextView tabApplyIngText;
    /**
     * 待回收
     */
    private TextView tabHandleIngText;
    /**
     * 已完成
     */
    private TextView tabCompleteText;
    /**
     * 已取消
     */
    private TextView tabCancelText;
    private SmartRefreshLayout refreshLayout;
    /**
     * 回收订单列表
     */
    private RecyclerView recyclerView;
    /**
     * 回收订单列表Adapter
     */
    private BaseQuickAdapter<PhoneRecycleOrderListBean, BaseViewHolder> adapter;
    /**
     * 用户回收订单列表
     */
    private List<PhoneRecycleOrderListBean> orderList;
    /**
     * tab item view
     */
    private List<TextView> tabViews;
    /**
     * Adapter index of the row whose order button was last tapped; the cancel dialog and the
     * completed-order branch read the order from mData at this index.
     */
    private int selectedPosition;

    /**
     * Builds the row binder over orderList, so initData must create orderList first; rows use
     * phone_recycle_order_item, and an empty list shows recycler_view_empty_layout.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<PhoneRecycleOrderListBean, BaseViewHolder>(R.layout.phone_recycle_order_item, orderList) {
            @Override
            protected void convert(final BaseViewHolder helper, final PhoneRecycleOrderListBean bean) {
                LinearLayout applyItemLayout = helper.getView(R.id.apply_item_layout);
                TextView merchantName = helper.getView(R.id.merchant_name);
                TextView applyStatus = helper.getView(R.id.apply_status);
                LinearLayout applyButtonLayout = helper.getView(R.id.apply_button_layout);
                TextView propertyBtn = helper.getView(R.id.property_btn);
                TextView orderBtn = helper.getView(R.id.order_btn);
                TextView propertyDetailText = helper.getView(R.id.property_detail_txt);
                final ImageView titleImage = helper.getView(R.id.title_img);
                TextView brandText = helper.getView(R.id.brand_txt);

                propertyDetailText.setText(bean.getProperties());


                //商铺名
                merchantName.setText(bean.getMerchantName());
                //产品名
                brandText.setText(bean.getBrandAndModel());
                //产品图
                String image = bean.getBrandPhoto();
                // The same drawable is passed for both fallback slots, so a missing or failed
                // brand photo shows load_error_default_image.
                GlideImageLoader.loadWithPlaceholderAndTransform(getContext(), image, titleImage, 10, R.drawable.load_error_default_image, R.drawable.load_error_default_image);

                // status is captured as final so the order-button listener below branches on the
                // value seen at bind time. Going by the labels set in each case, 0 is awaiting
                // acceptance, 1 awaiting recycle, 2 completed and 3 cancelled.
                final int status = bean.getStatus();
                switch (status) {
                    // Awaiting acceptance: both buttons are shown, and the order button offers
                    // cancellation.
                    case 0:
                        orderBtn.setVisibility(View.VISIBLE);
                        propertyBtn.setVisibility(View.VISIBLE);
                        applyStatus.setText("待接单");
                        propertyBtn.setText("所选机况");
                        propertyBtn.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        propertyBtn.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        orderBtn.setText("取消订单");
                        orderBtn.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        orderBtn.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        break;
                    // Awaiting recycle: only the condition button is shown; the order button is
                    // hidden, so its click branch for 1 is never reached from a visible button.
                    case 1:
                        applyStatus.setText("待回收");
                        orderBtn.setVisibility(View.GONE);
                        propertyBtn.setVisibility(View.VISIBLE);
                        propertyBtn.setText("所选机况");
                        propertyBtn.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        propertyBtn.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        break;
                    // Completed: the order button leads to the actual deal price screen.
                    case 2:
                        applyStatus.setText("已完成");
                        orderBtn.setVisibility(View.VISIBLE);
                        propertyBtn.setVisibility(View.VISIBLE);
                        propertyBtn.setText("所选机况");
                        propertyBtn.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        propertyBtn.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        orderBtn.setText("实际成交价");
                        orderBtn.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        orderBtn.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        break;
                    // Cancelled: as with status 1, only the condition button remains.
                    case 3:
                        applyStatus.setText("已取消");
                        orderBtn.setVisibility(View.GONE);
                        propertyBtn.setVisibility(View.VISIBLE);
                        propertyBtn.setText("所选机况");
                        propertyBtn.setTextColor(getResources().getColor(R.color.bottom_navigation_unselected_text_color));
                        propertyBtn.setBackground(getResources().getDrawable(R.drawable.had_attention_button_bg));
                        break;
                    // Any other code changes nothing, so a recycled row keeps the button
                    // visibility and labels of the order it showed before.
                    default:
                        break;
                }


                // Opens the condition screen with the order's detail list in a Bundle, cast to
                // Serializable, which throws if the list implementation is not serializable;
                // overridePendingTransition(0, 0) switches off the transition animation.
                propertyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PhoneRecyclePropertyActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("phonePropertyBeanList", (Serializable) bean.getDetailList());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0); //动画切换
                    }
                });

                orderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the tapped row by layout position; the cancel confirmation
                        // reads selectedPosition when the user confirms, not when the dialog
                        // opens.
                        selectedPosition = helper.getLayoutPosition();

                        switch (status) {
                            case 0:
                                // Status 0 asks for a reason in ReasonInputDialog; dismissing does
                                // nothing, and confirming passes the order id and the reason to
                                // the presenter.
                                final ReasonInputDialog dialog = new ReasonInputDialog(getActivity(), "请填写取消原因", "取消原因");

                                dialog.setListener(new ReasonInputDialog.ReasonInputListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm(String reason) {
                                        presenter.cancelRecycleOrder(
                                                mData.get(selectedPosition).getId(), reason);
                                    }
                                });
                                dialog.show();
                                break;
                            case 1:
                                break;
                            case 2:
                                // Status 2 opens the result screen with the order id, the amount,
                                // and payType under key_type.
                                Intent intent = new Intent(activity, PhoneRecycleResultActivity.class);
                                intent.putExtra(
                                        "key_coupon_order_id", mData.get(selectedPosition).getId()
                                );
                                // The amount depends on payType: 1 sends priceActual and any other
                                // value sends score, turned into a string and trimmed by
                                // formatPrice, so a value printed as "25.00" arrives as "25".
                                intent.putExtra(
                                        "key_info",
                                        formatPrice(String.valueOf(mData.get(selectedPosition).getPayType() == 1 ?
                                                mData.get(selectedPosition).getPriceActual() : mData.get(selectedPosition).getScore()))
                                );
                                intent.putExtra(
                                        "key_type", mData.get(selectedPosition).getPayType()
                                );
                                startActivity(intent);
                                break;
                            case 3:
                                break;
                            default:
                                break;
                        }
                    }
                });


                // Tapping the whole row opens the order detail, using the bean captured at bind
                // time rather than selectedPosition.
                applyItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(activity, PhoneRecycleOrderDetailActivity.class);
                        intent.putExtra("orderId", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        };

        // The empty view needs the RecyclerView as its parent, so initViews must have resolved it
        // first.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // A presenter not implementing OnRefreshListener and OnLoadMoreListener makes these casts
        // throw ClassCastException.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        tabApplyAllText = view.findViewById(R.id.tab_apply_all);
        tabApplyIngText = view.findViewById(R.id.tab_apply_ing);
        tabHandleIngText = view.findViewById(R.id.tab_handle_ing);
        tabCompleteText = view.findViewById(R.id.tab_complete);
        tabCancelText = view.findViewById(R.id.tab_cancel);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.common_recycler_view);

        // Insertion order defines tab indices for selectTab: 0 all, 1 awaiting
        // acceptance, 2 awaiting recycle, 3 completed, 4 cancelled.
        tabViews = new ArrayList<>();
        tabViews.add(tabApplyAllText);
        tabViews.add(tabApplyIngText);
        tabViews.add(tabHandleIngText);
        tabViews.add(tabCompleteText);
        tabViews.add(tabCancelText);

        // Nested scrolling is disabled, and rows are laid out vertically with spacing from
        // SpaceItemDecoration.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
    }

    /**
     * Drops a trailing ".00" from a decimal string: "12.00" becomes "12", while "12.50", "12.5"
     * and "100" come back unchanged. It checks only that a dot exists and that the last two
     * characters are "00", then removes the final three characters; price must not be null.
     */
    public static String formatPrice(String price) {
        if (price.contains(".")) {
            // 有小数位的
            if ("00".equals(price.substring(price.length() - 2))) {
                return price.substring(0, price.length() - 3);
            }
        }
        return price;
    }

    /**
     * No arguments; the presenter is attached through setPresenter.
     */
    public static PhoneRecycleOrderListFragment newInstance() {
        return new PhoneRecycleOrderListFragment();
    }

    /**
     * Delegates to initViews(View) with the inflated rootView, so createView must have run first.
     */
    @Override
    protected void initViews() {

        initViews(rootView);
    }

    @Override
    protected void initData() {
        // Created before initAdapter because the adapter is built over this list; the tab views
        // used below must already be resolved by initViews.
        orderList = new ArrayList<>();

        initRefreshLayout();
        initAdapter();

        // All five tabs share the presenter as click listener, so it receives the clicked view and
        // must tell the tabs apart itself.
        tabApplyAllText.setOnClickListener(presenter);
        tabApplyIngText.setOnClickListener(presenter);
        tabHandleIngText.setOnClickListener(presenter);
        tabCompleteText.setOnClickListener(presenter);
        tabCancelText.setOnClickListener(presenter);
    }

    /**
     * Starts the presenter only when one is set; onResume separately triggers a refresh.
     */
    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    /**
     * Inflates without attaching and keeps the view in rootView for initViews.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return rootView = inflater.inflate(R.layout.fragment_phone_recycle_order_list, container, false);
    }

    /**
     * Restyles every tab: the one at position gets white text on the theme background and the rest
     * gray text on the gray background, so selectTab(3) highlights the completed tab. A position
     * outside 0 to 4 leaves all tabs gray.
     */
    @Override
    public void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView view = tabViews.get(i);

            int textColor;
            Drawable drawable;
            if (i == position) {
                textColor = ContextCompat.getColor(activity, R.color.color_white);

                drawable = ContextCompat.getDrawable(activity, R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
            } else {
                textColor = ContextCompat.getColor(activity, R.color.color_txt_5);
                drawable = ContextCompat.getDrawable(activity, R.drawable.gray_shape_bg_of_four_circle_angle_with_14_radius);
            }

            view.setTextColor(textColor);
            view.setBackground(drawable);
        }
    }

    /**
     * Null is ignored, and any earlier presenter stays.
     */
    @Override
    public void setPresenter(PhoneRecycleOrderPresenter2 presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showPhoneRecycleOrders(List<PhoneRecycleOrderListBean> phoneRecycleOrderBeans) {
        // Ends whichever indicator is running, refresh or load-more, since one method answers
        // both.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // orderList is cleared and refilled in place rather than replaced, so the adapter keeps
        // showing the list it was built with. Because of the clear, a load-more result must also
        // carry all earlier pages, or they vanish. A null argument makes addAll throw.
        orderList.clear();
        orderList.addAll(phoneRecycleOrderBeans);

        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads through the presenter's refresh handler, passing null in place of the refresh
     * layout, so the cancelled order is fetched again with its new status.
     */
    @Override
    public void onCancelOrderSuccess() {

        // 重新请求接口刷新数据
        ToastUtil.showShortToast("取消成功");

        // The list is asked for again one second after the toast, without holding up the screen.
        rootView.postDelayed(() -> presenter.onRefresh(null), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume, for example after returning from a detail or result screen;
        // there is no null check, so setPresenter must have been called before the fragment
        // resumes.
        presenter.onRefresh(null);
    }
}
