/*
 * Drives a cart of goods bought with score plus price. It loads the cart's stores from a server
 * request built from ShoppingCartCache, tracks which goods rows are checked, and keeps running
 * score and price totals for the view. start clears all state and fires the request, and
 * submitListener fills stores and totalCount when the reply arrives. Row callbacks from the
 * adapter adjust the totals and selectedStores, and resetSelection rebuilds both from scratch. The
 * checkout click passes selectedStores onward only when every checked row shares one delivery
 * method.
 */
package xywg.garbage.user.exchange;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.presenter2.BasePresenter;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.request.CartRequest;
import xywg.garbage.user.cart.StoreCartAdapter;
import xywg.garbage.user.supermarket.ShoppingCartCache;
import xywg.garbage.user.supermarket.contract.ShoppingCartView;
import xywg.garbage.user.supermarket.contract.SupermarketBaseView;

public final class ExchangeCartPresenter extends BasePresenter implements SupermarketBaseView, StoreCartAdapter.OnStoreActionListener, View.OnClickListener {

    private final ShoppingCartView view;
    /**
     * One inner list per store, in the order of stores, with one flag per goods row. start fills
     * it with false and resetSelection rebuilds it, and the view gets it together with stores.
     */
    private final List<List<Boolean>> selectStates;
    private final List<SaveStoreBean> stores;
    /**
     * Checked goods grouped by merchant. Each entry holds only its checked rows, and entries left
     * with no rows are dropped, which findGoods and the checkout click rely on.
     */
    private final List<SaveStoreBean> selectedStores;

    /**
     * Running sums over the checked goods, cut to two decimals after every change.
     */
    private BigDecimal totalScore;
    private BigDecimal totalPrice;
    /**
     * Number of goods rows across all loaded stores. It is recounted when the server reply
     * arrives, lowered in onGoodsChecked, and compared with checkedCount to drive the select-all
     * box.
     */
    private int totalCount;
    private int checkedCount;
    private CartRequest dataManager;

    public ExchangeCartPresenter(Context context, ShoppingCartView mView) {
        super(context);
        this.view = mView;
        this.selectStates = new ArrayList<>();
        this.stores = new ArrayList<>();
        this.selectedStores = new ArrayList<>();
        // The view gets its presenter before any data work, and the totals start at zero so the
        // first add or subtract has a base.
        view.setPresenter(this);
        if (dataManager == null) {
            dataManager = new CartRequest(context);
        }
        totalScore = new BigDecimal(0);
        totalPrice = new BigDecimal(0);
    }

    /**
     * 保留两位小数
     *
     * @param bigDecimal 需要保留两位小数的{@link BigDecimal}
     * @return 保留两位小数的{@link BigDecimal}
     */
    private BigDecimal roundDown(BigDecimal bigDecimal) {
        // ROUND_DOWN truncates toward zero rather than rounding: 3.459 becomes 3.45 and -3.459
        // becomes -3.45.
        return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
    }


    @Override
    public void onGoodsClicked(int commodityId) {
        view.goToGoodDetail(commodityId);
    }

    @Override
    public void onQuantityIncreased(int merchantId,
                                    int id, int propertyId) {
        // Only checked rows are found, so a quantity change on an unchecked row leaves the totals
        // alone. One unit is added: with score 10 and price 1.5 the totals rise by 10 and 1.50.
        SaveGoodsBean goodsBean = findGoods(merchantId, id, propertyId);
        if (goodsBean != null) {
            totalScore = totalScore.add(BigDecimal.valueOf(goodsBean.getExchangeScore()));
            totalScore = roundDown(totalScore);
            totalPrice = totalPrice.add(BigDecimal.valueOf(goodsBean.getExchangePrice()));
            totalPrice = roundDown(totalPrice);
            view.showTotalPrice(totalScore, totalPrice);
        }
    }

    @Override
    public void onQuantityDecreased(int merchantId,
                                    int id, int propertyId) {
        // Mirror of the increase: one unit's score and price come off, again only for a checked
        // row.
        SaveGoodsBean goodsBean = findGoods(merchantId, id, propertyId);
        if (goodsBean != null) {
            totalScore = totalScore.subtract(BigDecimal.valueOf(goodsBean.getExchangeScore()));
            totalScore = roundDown(totalScore);
            totalPrice = totalPrice.subtract(BigDecimal.valueOf(goodsBean.getExchangePrice()));
            totalPrice = roundDown(totalPrice);
            view.showTotalPrice(totalScore, totalPrice);
        }
    }

    /**
     * Resets only the counter; the totals, selectStates and selectedStores stay as they are.
     */
    public void clearCheckedCount() {
        checkedCount = 0;
    }

    @Override
    public void onGoodsChecked(SaveGoodsBean bean, boolean isChecked) {
        // When isChecked is true the whole line leaves the totals as quantity times the unit
        // values: 2 units at score 30 and price 4.5 take off 60 and 9.00, and checkedCount drops
        // by one.
        if (isChecked) {
            totalScore = totalScore.subtract(BigDecimal.valueOf(bean.getExchangeScore() * bean.getQuantity()));
            totalScore = roundDown(totalScore);
            totalPrice = totalPrice.subtract(BigDecimal.valueOf(bean.getExchangePrice()).multiply(BigDecimal.valueOf(bean.getQuantity())));
            totalPrice = roundDown(totalPrice);
            view.showTotalPrice(totalScore, totalPrice);
            --checkedCount;
        }

        // Whatever the flag, every matching row is taken out of selectedStores, and merchants left
        // with no rows are dropped by rebuilding the list.
        List<SaveStoreBean> newStores = new ArrayList<>();
        for (SaveStoreBean store : selectedStores) {
            List<SaveGoodsBean> goods = store.getProductList();
            Iterator<SaveGoodsBean> iterator = goods.iterator();
            while (iterator.hasNext()) {
                SaveGoodsBean goodsBean = iterator.next();
                // Matching is by commodityId and propertyId, so only that property variant
                // leaves the selection.
                if (goodsBean.getCommodityId() == bean.getCommodityId() && goodsBean.getPropertyId() == bean.getPropertyId()) {
                    iterator.remove();
                }
            }
            if (goods.size() != 0) {
                newStores.add(store);
            }
        }
        selectedStores.clear();
        selectedStores.addAll(newStores);
        // The row no longer counts toward totalCount, so select-all compares against one fewer
        // row.
        --totalCount;
        // Only the loaded stores list decides whether the empty view shows, and this method does
        // not change it.
        if (stores.size() == 0) {
            view.showEmptyView();
        }
    }

    public void saveStores(List<SaveStoreBean> saveStoreBeans) {
        // Each store is first removed from the shared cache, then start rebuilds all state from
        // what is left in it.
        if (saveStoreBeans.size() > 0) {
            for (SaveStoreBean storeBean : saveStoreBeans) {
                ShoppingCartCache.INSTANCE.removeGoods(storeBean);
            }
        }
        start();
    }

    /**
     * Appends the returned stores to stores, which start has cleared, and tells the cache their
     * delivery methods. It then recounts totalCount from every store's goods. A null or empty list
     * leaves all state, totalCount included, as it was.
     */
    private final HttpOnNextListener<BaseListBean<SaveStoreBean>> submitListener = new HttpOnNextListener<BaseListBean<SaveStoreBean>>() {
        @Override
        public void onNext(BaseListBean<SaveStoreBean> bean) {
            List<SaveStoreBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                stores.addAll(list);
                view.showCartList(stores, selectStates);
                ShoppingCartCache.INSTANCE.updateDeliveryMethods(list);
                totalCount = 0;
                for (SaveStoreBean store : stores) {
                    totalCount += store.getProductList().size();
                }

            }
        }
    };

    /**
     * Linear search by merchant, then by commodityId and propertyId. Returns the first match, or
     * null when the row is not in the selection.
     */
    private SaveGoodsBean findGoods(int merchantId, int commodityId, int propertyId) {
        for (SaveStoreBean store : selectedStores) {
            if (store.getMerchantId() == merchantId) {
                for (SaveGoodsBean goodsBean : store.getProductList()) {
                    if (goodsBean.getCommodityId() == commodityId && goodsBean.getPropertyId() == propertyId) {
                        return goodsBean;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onStoreChecked(SaveStoreBean bean, boolean isChecked) {
        // The incoming store is read as carrying the toggled row at index 0; an empty product list
        // throws here.
        SaveGoodsBean saveGoodsBean = bean.getProductList().get(0);
        if (isChecked) {
            ++checkedCount;
            totalScore = totalScore.add(BigDecimal.valueOf(saveGoodsBean.getExchangeScore() * saveGoodsBean.getQuantity()));
            totalScore = roundDown(totalScore);

            totalPrice = totalPrice.add(BigDecimal.valueOf(saveGoodsBean.getExchangePrice()).multiply(BigDecimal.valueOf(saveGoodsBean.getQuantity())));
            totalPrice = roundDown(totalPrice);
            view.showTotalPrice(totalScore, totalPrice);

            // A merchant already in the selection gets the row appended to its list. Otherwise the
            // incoming store object itself becomes the selected entry, so later rows for that
            // merchant are added to its product list.
            boolean isExistStore = false;
            for (SaveStoreBean store : selectedStores) {
                if (store.getMerchantId() == bean.getMerchantId()) {
                    store.getProductList().add(saveGoodsBean);
                    isExistStore = true;
                }
            }
            if (!isExistStore) {
                selectedStores.add(bean);
            }
        } else {
            --checkedCount;
            totalScore = totalScore.subtract(BigDecimal.valueOf(saveGoodsBean.getExchangeScore() * saveGoodsBean.getQuantity()));
            totalScore = roundDown(totalScore);
            totalPrice = totalPrice.subtract(BigDecimal.valueOf(saveGoodsBean.getExchangePrice()).multiply(BigDecimal.valueOf(saveGoodsBean.getQuantity())));
            totalPrice = roundDown(totalPrice);
            view.showTotalPrice(totalScore, totalPrice);
            // Each matching merchant gets a fresh list without rows of the same commodityId and
            // propertyId, and setProductList swaps it in instead of editing the old list.
            for (SaveStoreBean store : selectedStores) {
                if (store.getMerchantId() == bean.getMerchantId()) {
                    List<SaveGoodsBean> goods = new ArrayList<>();
                    List<SaveGoodsBean> list = store.getProductList();
                    SaveGoodsBean saveBean = bean.getProductList().get(0);
                    for (SaveGoodsBean goodsBean : list) {
                        if (goodsBean.getCommodityId() != saveBean.getCommodityId() || goodsBean.getPropertyId() != saveBean.getPropertyId()) {
                            goods.add(goodsBean);
                        }
                    }
                    store.setProductList(goods);
                }
            }
            // Merchants whose list became empty leave the selection.
            List<SaveStoreBean> newStores = new ArrayList<>();
            for (SaveStoreBean store : selectedStores) {
                if (store.getProductList().size() != 0) {
                    newStores.add(store);
                }
            }
            selectedStores.clear();
            selectedStores.addAll(newStores);
        }
        // Select-all shows as checked only when checkedCount equals totalCount, and the callbacks
        // above keep both counts in step.
        view.setSelectAllChecked(checkedCount == totalCount);
    }

    public void resetSelection(boolean isCheckAll) {
        // With isCheckAll, checkedCount becomes the count of every row, status 0 or not. Only rows
        // with status 0 are flagged true and added to the totals.
        checkedCount = 0;
        if (isCheckAll) {
            for (SaveStoreBean storeBean : stores) {
                checkedCount += storeBean.getProductList().size();
            }
        }
        totalScore = new BigDecimal(0);
        totalPrice = new BigDecimal(0);
        selectStates.clear();
        for (SaveStoreBean store : stores) {
            List<SaveGoodsBean> goods = store.getProductList();
            List<Boolean> checkStates = new ArrayList<>();
            if (isCheckAll) {
                for (SaveGoodsBean goodsBean : goods) {
                    // Each status-0 line adds quantity times the unit score and price: 3 units at
                    // score 20 and price 2.5 add 60 and 7.50.
                    if (goodsBean.getStatus() == 0) {
                        checkStates.add(true);
                        totalScore = totalScore.add(BigDecimal.valueOf(goodsBean.getExchangeScore() * goodsBean.getQuantity()));
                        totalScore = roundDown(totalScore);
                        totalPrice = totalPrice.add(BigDecimal.valueOf(goodsBean.getExchangePrice()).multiply(BigDecimal.valueOf(goodsBean.getQuantity())));
                        totalPrice = roundDown(totalPrice);
                    } else {
                        checkStates.add(false);
                    }
                }
            } else {
                for (SaveGoodsBean ignored : goods) {
                    checkStates.add(false);
                }
            }
            selectStates.add(checkStates);
        }
        selectedStores.clear();
        if (isCheckAll) {
            // Each store joins the selection as a copy with its own goods list, as a checked row
            // does, so the removals below leave the cart's stores whole.
            for (SaveStoreBean store : stores) {
                SaveStoreBean shop = new SaveStoreBean();
                shop.setExpressMoney(store.getExpressMoney());
                shop.setMoneyFree(store.getMoneyFree());
                shop.setMerchantAddress(store.getMerchantAddress());
                shop.setMerchantName(store.getMerchantName());
                shop.setMerchantId(store.getMerchantId());
                shop.setAllGoodsPrice(store.getAllGoodsPrice());
                shop.setTimePlanPeriod(store.getTimePlanPeriod());
                shop.setMethod(store.getMethod());
                shop.setProductList(new ArrayList<>(store.getProductList()));
                selectedStores.add(shop);
            }
            // Keep only the checked goods; walk backwards so removals don't shift pending indices
            for (int i = selectStates.size() - 1; i >= 0; i--) {
                List<Boolean> states = selectStates.get(i);
                List<SaveGoodsBean> goodsBeans = selectedStores.get(i).getProductList();
                for (int j = states.size() - 1; j >= 0; j--) {
                    if (!states.get(j)) {
                        goodsBeans.remove(j);
                    }
                }
                // Stores with no checked rows left are removed from the selection.
                if (goodsBeans.size() == 0) {
                    selectedStores.remove(i);
                }
            }
        }
        // The view gets the recomputed totals and the new flags together with the unchanged
        // stores.
        view.showTotalPrice(totalScore, totalPrice);
        view.showCartList(stores, selectStates);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_immediately:
                // An empty selection stops checkout with a prompt.
                if (selectedStores.size() == 0) {
                    view.onMessage("请先选择商品");
                    return;
                }
                // The first checked row sets the delivery method that every other row must match.
                // On a mismatch the click stops with a message, and stores checked before it keep
                // type "0".
                int deliveryMethod = selectedStores.get(0).getProductList().get(0).getDeliveryMethod();
                for (SaveStoreBean storeBean : selectedStores) {
                    for (SaveGoodsBean goodsBean : storeBean.getProductList()) {
                        if (goodsBean.getDeliveryMethod() != deliveryMethod) {
                            view.onMessage("请选择相同配送方式的商品进行结算");
                            return;
                        }
                    }
                    storeBean.setType("0");
                }
                // The confirm screen receives the live selectedStores list, not a copy.
                view.navigateToConfirmOrder(selectedStores);
                break;
        }
    }

    @Override
    public void start() {
        // All state is cleared before loading, so a reload after saveStores starts from nothing.
        selectStates.clear();
        stores.clear();
        selectedStores.clear();
        totalScore = new BigDecimal(0);
        totalPrice = new BigDecimal(0);
        List<SubmitStoreBean> storeBeans = ShoppingCartCache.INSTANCE.toSubmitStores();
        if (storeBeans != null && !storeBeans.isEmpty()) {
            for (SubmitStoreBean storeBean : storeBeans) {
                List<SubmitGoodsBean> goodsBeans = storeBean.getProductList();
                List<Boolean> booleans = new ArrayList<>();
                // One false flag per cached goods row, so the flags are shaped by the cache rather
                // than by the server reply.
                for (int i = 0, size = goodsBeans.size(); i < size; i++) {
                    booleans.add(false);
                }
                selectStates.add(booleans);
            }
            // The reply comes back later through submitListener, so the totals shown below are the
            // zeroes set above.
            dataManager.getShoppingCartGoods(submitListener, storeBeans);
        } else {
            // With nothing cached, no request is made and only the empty view and the zero totals
            // are shown.
            view.showEmptyView();
        }
        view.showTotalPrice(totalScore, totalPrice);
    }
}
