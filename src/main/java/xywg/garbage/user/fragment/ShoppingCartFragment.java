/*
 * Shows the exchange cart grouped by store, with a check state for each item, a select-all box and
 * a pay button that shows total points and price. The presenter comes in through setPresenter and
 * drives the screen. start loads the cart and answers through showStoreSelection or showEmpty, and
 * showAmounts updates the totals. openConfirmOrder and openGoodsDetail navigate to other screens.
 * A posted refresh event hands a store list to presenter.saveStores. onResume reloads the cart
 * except on the first resume, and every resume clears the selection.
 */
package xywg.garbage.user.fragment;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.StoreSelectView;
import xywg.garbage.user.presenter2.ExchangeCartPresenter;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.adapter.ShoppingStoreAdapter;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;

public class ShoppingCartFragment extends BaseFragment implements StoreSelectView {


    private TextView buyButton;
    private TextView payButton;
    private CheckBox selectAllBox;
    private ExchangeCartPresenter presenter;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private View rootView;


    /**
     * states runs parallel to beans: one list of check flags per store, one flag per item. A new
     * adapter is made each time the cart is shown, and item clicks go to the presenter.
     */
    private void showCart(List<SaveStoreBean> beans, List<List<Boolean>> states) {
        ShoppingStoreAdapter adapter = new ShoppingStoreAdapter(activity, beans, states);
        adapter.setOnItemClickListener(presenter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 创建实例，静态方法
     *
     * @return 新的fragment实例
     */
    public static ShoppingCartFragment newInstance() {
        return new ShoppingCartFragment();
    }


    @Override
    protected void initViews() {
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView = rootView.findViewById(R.id.shopping_cart_recycler_view);

        buyButton = rootView.findViewById(R.id.buy_immediately);
        payButton = rootView.findViewById(R.id.exchange_pay);
        selectAllBox = rootView.findViewById(R.id.select_all_goods);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));

        // Buying is handled by the presenter as a click listener; it calls openConfirmOrder with
        // the chosen items.
        buyButton.setOnClickListener(presenter);
        // The box's checked state has already toggled when the click arrives, so the presenter
        // receives the new state to apply to every item.
        selectAllBox.setOnClickListener(v -> presenter.initCheckStates(selectAllBox.isChecked()));
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        return rootView;
    }

    @Override
    public void showAmounts(BigDecimal totalScore, BigDecimal totalPrice) {
        // Both totals are converted to double for formatting. If the formatter returns null, the
        // earlier button text is kept.
        SpannableStringBuilder goodsTxt = PriceFormatter2.formatPrice(totalScore.doubleValue(), totalPrice.doubleValue(),
                "#EE5252", "#EE5252");
        if (null != goodsTxt) {
            payButton.setText(goodsTxt);
        }
    }

    @Override
    public void openConfirmOrder(ArrayList<SaveStoreBean> list) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putParcelableArrayListExtra("key_list_bean", list);
        startActivity(intent);
    }

    @Override
    public void showStoreSelection(List<SaveStoreBean> beans, List<List<Boolean>> states) {
        // A null or empty store list shows the empty view, the same as showEmpty.
        if (null != beans && beans.size() != 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);


            showCart(beans, states);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(ExchangeCartPresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void setSelectAllChecked(boolean isChecked) {
        selectAllBox.setChecked(isChecked);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void openGoodsDetail(int goodsId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("key_item_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True until the first onResume, which only clears the flag without loading. Every later
     * onResume calls loadData.
     */
    private boolean skipNextResume = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshShoppingCartBean bean) {

        if (null != bean) {
            String text2;
            text2 = "PaySuccessGoods  2   :   " + bean.getList().size();
            // The event's list is handed to the presenter, which keeps it as the stores to show.
            // bean.getList() must not be null.
            presenter.saveStores(bean.getList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!skipNextResume){
            loadData();
        } else {
            skipNextResume = false;
        }
        // Runs on every resume, including the first: clears the presenter's selected count and
        // unticks select-all so the checkbox matches it. The presenter must already be set.
        presenter.resetSelectedCount();
        setSelectAllChecked(false);
    }
}
