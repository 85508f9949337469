/*
 * Sells service periods: items appear in a three-column grid, and tapping one makes it the single
 * selection. listItems and selectionFlags are parallel lists, rebuilt together by showThrowList. A
 * tap stores the index in presenter.selectedIndex and lights only that flag. The buy and
 * purchase-record buttons go to the presenter. The presenter answers with showBuyAgainDialog,
 * openToThrowCode, openActivityServiceOrders or clearSelection; the first two read the item at
 * presenter.selectedIndex.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.contract.ToThrowListView;
import xywg.garbage.user.presenter2.ServicePurchasePresenter;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.ActivityServicesOrderListActivity;
import xywg.garbage.user.view.activity.ToThrowCodeActivity;

public class ToThrowPriceFragment extends BaseFragment implements ToThrowListView {

    private View rootView;
    private ServicePurchasePresenter presenter;

    private ToolBar toolBar;
    private TextView mainTitleText;
    private TextView buyRecordText;
    private RecyclerView recyclerView;
    private TextView buyImmediatelyText;

    private BaseQuickAdapter<ToThrowListBean.ListBean, BaseViewHolder> adapter;
    private List<ToThrowListBean.ListBean> listItems;
    /**
     * One flag per entry of listItems, read by layout position when a cell is drawn; true means
     * that cell is highlighted.
     */
    private List<Boolean> selectionFlags;

    // Drops the last two characters of a decimal ending in "0", e.g. "10.0" becomes "10"
    public static String formatPrice(String price) {
        // price must be non-null. "10.5" and "100" come back unchanged because they do not match
        // both tests.
        if (price.contains(".") && price.endsWith("0")) {
            return price.substring(0, price.length() - 2);
        }
        return price;
    }

    public static ToThrowPriceFragment newInstance() {
        return new ToThrowPriceFragment();
    }

    @Override
    public void showBuyAgainDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setContent("您有一个正在服务中的订单\n请确认后决定是否再次购买");
        builder.setLeftText("再想想");
        builder.setRightText("确定");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Confirming buys the currently selected item; the left button does nothing here.
                presenter.buyService(listItems.get(presenter.selectedIndex));
            }
        });
        builder.build().show();
    }

    @Override
    public void openToThrowCode(String code) {
        Intent intent = new Intent();
        intent.putExtra("key_to_throw_code", code);
        // Sends the selected item along with the code, so selectedIndex must still point at a
        // valid entry of listItems.
        intent.putExtra("key_to_throw_data", listItems.get(presenter.selectedIndex));
        intent.setClass(activity, ToThrowCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public void openActivityServiceOrders() {
        Intent intent = new Intent(activity, ActivityServicesOrderListActivity.class);
        // Passes 1 under "tab_select" to the order list screen.
        intent.putExtra("tab_select", 1);
        startActivity(intent);
    }

    private void bindViews(View rootView) {
        toolBar = rootView.findViewById(R.id.common_tool_bar);
        mainTitleText = rootView.findViewById(R.id.main_title);
        buyRecordText = rootView.findViewById(R.id.buy_record);
        recyclerView = rootView.findViewById(R.id.common_recycler_view);
        buyImmediatelyText = rootView.findViewById(R.id.buy_immediately);
    }

    @Override
    protected void initViews() {
        bindViews(rootView);
    }

    @Override
    protected void initData() {
        // Both lists exist before initAdapter, because the adapter binds to listItems and its
        // cells read selectionFlags.
        listItems = new ArrayList<>();
        selectionFlags = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(12, 12,
                12, 12));
        initAdapter();

        // The presenter handles the buy and record clicks, so it must be set before initData.
        buyImmediatelyText.setOnClickListener(presenter);
        buyRecordText.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_to_throw_view, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ServicePurchasePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showThrowList(ToThrowListBean data) {
        // Null data is ignored. The flags are rebuilt to the new list's length, all false, so any
        // earlier highlight is cleared; presenter.selectedIndex is not reset here.
        if (data != null) {
            listItems.clear();
            listItems.addAll(data.getList());
            adapter.notifyDataSetChanged();

            selectionFlags.clear();
            for (int i = 0; i < listItems.size(); i++) {
                selectionFlags.add(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<ToThrowListBean.ListBean, BaseViewHolder>(R.layout.item_to_throw_price, listItems) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final ToThrowListBean.ListBean servicePriceBean) {

                final LinearLayout itemLayout = (LinearLayout) baseViewHolder.getView(R.id.item_view);
                TextView nameText = (TextView) baseViewHolder.getView(R.id.service_name);
                TextView priceText = (TextView) baseViewHolder.getView(R.id.service_price);
                TextView yuanText = (TextView) baseViewHolder.getView(R.id.price_yuan);


                // If getPrice yields 10.0, String.valueOf gives "10.0" and the cell shows "10".
                priceText.setText(formatPrice(String.valueOf(servicePriceBean.getPrice())));
                nameText.setText(servicePriceBean.getPeriodName());

                // Both branches set the background and both text colors, so a recycled cell never
                // keeps the previous item's highlight.
                if (selectionFlags.get(baseViewHolder.getLayoutPosition())) {
                    itemLayout.setBackground(getResources()
                            .getDrawable(R.drawable.white_shape_with_green_frame));
                    priceText.setTextColor(getResources().getColor(R.color.color_text_green));
                    yuanText.setTextColor(getResources().getColor(R.color.color_text_green));
                } else {
                    itemLayout.setBackground(getResources()
                            .getDrawable(R.drawable.white_shape_bg_of_four_circle_angle_with_20_radius_two));
                    priceText.setTextColor(getResources().getColor(R.color.color_black));
                    yuanText.setTextColor(getResources().getColor(R.color.color_black));
                }

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single selection: all flags are cleared, then only the tapped one is
                        // set. Tapping index 2 after index 0 leaves flags [false, false, true] and
                        // a full redraw moves the highlight.
                        presenter.selectedIndex = baseViewHolder.getLayoutPosition();
                        for (int i = 0; i < listItems.size(); i++) {
                            selectionFlags.set(i, false);
                        }
                        selectionFlags.set(baseViewHolder.getLayoutPosition(), true);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void clearSelection(boolean clear) {
        // false does nothing. true unhighlights every cell but leaves presenter.selectedIndex
        // unchanged.
        if (clear) {
            for (int i = 0; i < selectionFlags.size(); i++) {
                selectionFlags.set(i, false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
