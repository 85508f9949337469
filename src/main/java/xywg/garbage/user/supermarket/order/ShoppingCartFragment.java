/*
 * Shows the supermarket cart for ExchangeCartPresenter. The presenter supplies the store list,
 * checked flags, totals and select-all state, and the fragment sends the buy button, select-all
 * taps and item clicks back to it. Moving to order confirmation passes a Parcelable list of
 * stores. When an order is submitted there, an EventBus event carries the list back to the
 * presenter's saveStores. Every resume after the first reloads data, and every resume clears the
 * checked count and unticks select all.
 */
package xywg.garbage.user.supermarket.order;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xywg.garbage.user.R;
import xywg.garbage.user.fragment.BaseFragment;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.supermarket.activity.SupermarketConfirmOrderActivity;
import xywg.garbage.user.supermarket.activity.SupermarketGoodDetailActivity;
import xywg.garbage.user.cart.StoreCartAdapter;
import xywg.garbage.user.supermarket.contract.ShoppingCartView;
import xywg.garbage.user.exchange.ExchangeCartPresenter;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;

/**
 * @description：超市购物车
 */
public final class ShoppingCartFragment extends BaseFragment implements ShoppingCartView {
    /**
     * Static holder whose newInstance creates the fragment.
     */
    public static final Companion Companion = new Companion();
    /**
     * Lets onResume skip the reload on the first resume and reload on every later one.
     */
    private boolean isFirstResume = true;
    private RecyclerView recyclerView;
    private TextView buyImmediatelyButton;
    private TextView exchangePayText;
    private CheckBox selectAllCheckBox;
    private ExchangeCartPresenter presenter;
    private LinearLayout emptyView;
    private View rootView;

    /**
     * 购物车Adapter
     */
    private void initAdapter(List<SaveStoreBean> saveStoreBeans, List<List<Boolean>> list) {
        // A new adapter replaces the old one on every call instead of being notified. The
        // presenter is its item click listener, so it must be set first.
        StoreCartAdapter storeCartAdapter = new StoreCartAdapter(activity, saveStoreBeans, list);
        storeCartAdapter.setOnItemClickListener(presenter);
        recyclerView.setAdapter(storeCartAdapter);
    }

    /**
     * 跳转到确认订单界面
     */
    @Override
    public void navigateToConfirmOrder(List<SaveStoreBean> list) {
        Intent intent = new Intent(activity, SupermarketConfirmOrderActivity.class);
        // Copied into an ArrayList because putParcelableArrayListExtra takes only that type; the
        // list is stored under "key_list_bean".
        intent.putParcelableArrayListExtra("key_list_bean", new ArrayList<>(list));
        startActivity(intent);
    }

    /**
     * Needs rootView from createView; the widget fields stay null until this runs.
     */
    @Override
    protected void initViews() {
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView = rootView.findViewById(R.id.shopping_cart_recycler_view);
        buyImmediatelyButton = rootView.findViewById(R.id.buy_immediately);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
        selectAllCheckBox = rootView.findViewById(R.id.select_all_goods);
    }

    @Override
    protected void initData() {
        // The check stops a second initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        // Binds the presenter held now, so setPresenter must run before initData.
        buyImmediatelyButton.setOnClickListener(presenter);
        // This is a click listener, not a checked-change one, so setSelectAllChecked can tick the
        // box without calling resetSelection. On a tap the box has already toggled, so isChecked
        // returns the new state.
        selectAllCheckBox.setOnClickListener(view ->
                presenter.resetSelection(selectAllCheckBox.isChecked())
        );
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.frag_supermarket_cart, container, false);
        return rootView;
    }

    @Override
    public void showTotalPrice(BigDecimal integral, BigDecimal exchangePrice) {
        // Both amounts must be non-null and are turned into doubles for the formatter; a null
        // result leaves the old text.
        SpannableStringBuilder currentSombined = PriceFormatter2.formatPrice(integral.doubleValue(), exchangePrice.doubleValue(), "#EE5252", "#EE5252");
        if (currentSombined != null) {
            exchangePayText.setText(currentSombined);
        }
    }

    @Override
    public void showCartList(List<SaveStoreBean> list, List<List<Boolean>> isCheckedList) {
        // The list must be non-null. An empty list shows the empty view; otherwise the list view
        // replaces it and gets a new adapter.
        if (list.isEmpty()) {
            showEmptyView();
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initAdapter(list, isCheckedList);
        }
    }

    @Override
    public void setPresenter(ExchangeCartPresenter presenter) {
        // A null argument is ignored, keeping any presenter already set.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void setSelectAllChecked(boolean checked) {
        // Does not reach resetSelection, since the box only listens for clicks.
        selectAllCheckBox.setChecked(checked);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 跳转到超市商品详情
     *
     * @param goodsId 超市商品ID
     */
    @Override
    public void goToGoodDetail(int goodsId) {
        SupermarketGoodDetailActivity.launcher.start(activity, goodsId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息接收，支付成功需要刷新购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventBusRefreshShoppingCartBean bean) {
        // Hands the list from ConfirmOrderFragment's postRefreshCart straight to the presenter.
        presenter.saveStores(bean.getList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag. Later resumes call loadData, which reloads the
        // cart on returning from another screen.
        if (!isFirstResume) {
            loadData();
        } else {
            isFirstResume = false;
        }
        // Runs on every resume, including the first, so the checked count and the select-all box
        // reset each time the screen returns.
        presenter.clearCheckedCount();
        setSelectAllChecked(false);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call returns a new fragment with no arguments.
         */
        public final ShoppingCartFragment newInstance() {
            return new ShoppingCartFragment();
        }

    }

}
