/*
 * Runs the points-exchange cart: it loads the cart goods, tracks which are checked, keeps score
 * and price totals, and sends the checked goods to order confirmation. start() clears all state,
 * builds unchecked flags from the cached cart and asks the server for the goods, which
 * storeListener appends to stores. Row callbacks and initCheckStates keep checkStates,
 * selectedStores (checked goods grouped by merchant), the two rounded totals and the
 * selectedCount/goodsCount pair in step. onClick then checks that every selected goods shares one
 * delivery method before opening the confirm screen.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CartItemListener;
import xywg.garbage.user.contract.StoreSelectView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.request.CartRequest;
import xywg.garbage.user.adapter.ShoppingStoreAdapter;
import xywg.garbage.user.util.CartCache;

/**
 * 积分商城购物车
 */
public class ExchangeCartPresenter extends BasePresenter implements  CartItemListener, ShoppingStoreAdapter.StoreListener, View.OnClickListener {
   private StoreSelectView view;
   private CartRequest exchangeRequest;

   /**
    * Running sums shown by view.showAmounts. Each change goes through roundMoney, and both start()
    * and initCheckStates reset them to zero.
    */
   private BigDecimal totalScore;
   private BigDecimal totalPrice;
    /**
     * 购物车商品列表
     */
   private List<SaveStoreBean> stores;
   /**
    * goodsCount and selectedCount are compared at the end of onStoreSelected, and the result is
    * passed to view.setSelectAllChecked.
    */
   private int goodsCount=0;
   /**
    * One list of flags per store, in the same order as stores, with one flag per goods;
    * initCheckStates removes entries from selectedStores by these indexes.
    */
   private List<List<Boolean>>checkStates;
   /**
    * Number of checked goods. The row callbacks raise and lower it, and initCheckStates sets it
    * outright.
    */
   private int selectedCount=0;
    /**
     * 选中待处理的商品列表，生成订单时使用
     */
    private ArrayList<SaveStoreBean>selectedStores;
    //获取购物车商品
    private HttpOnNextListener<BaseListBean<SaveStoreBean>> storeListener = new HttpOnNextListener<BaseListBean<SaveStoreBean>>() {

        @Override
        public void onNext(BaseListBean<SaveStoreBean> beans) {
            List<SaveStoreBean>stores=beans.getList();
            // A null or empty reply leaves stores, goodsCount and the view untouched.
            if(stores!=null&&stores.size()>0){
                ExchangeCartPresenter.this.stores.addAll(stores);
                view.showStoreSelection(ExchangeCartPresenter.this.stores,checkStates);
                CartCache.markDeliveryMethods(stores);
                // goodsCount is recounted over all stores; for example, two stores with 2 and 3
                // goods give 5.
                goodsCount=0;
                for (SaveStoreBean store :ExchangeCartPresenter.this.stores) {
                    goodsCount=goodsCount+store.getProductList().size();
                }
            }
        }
    };

   private BigDecimal roundMoney(BigDecimal money){
       // Rounds half up at two decimals, so 12.345 becomes 12.35. Every score and price
       // total passes through this.
       return  money.setScale(2,BigDecimal.ROUND_HALF_UP);
   }

   public ExchangeCartPresenter(Context context, StoreSelectView view){
       super(context);
       this.view=view;
       view.setPresenter(this);
       if(exchangeRequest==null){
           exchangeRequest=new CartRequest(context);
       }
      checkStates=new ArrayList<>();
      stores=new ArrayList<>();
      selectedStores=new ArrayList<>();
      totalScore=new BigDecimal(0);
      totalPrice=new BigDecimal(0);

   }

    /**
     * Searches only selectedStores, so unchecked goods return null and the add and remove
     * callbacks then leave the totals alone.
     */
    private SaveGoodsBean findGoods(int storeId, int commodityId, int propertyId) {
        for (SaveStoreBean store : selectedStores) {
            if (store.getMerchantId() == storeId) {
                List<SaveGoodsBean> goods = store.getProductList();
                for (SaveGoodsBean good : goods) {
                    if (good.getCommodityId() == commodityId && good.getPropertyId() == propertyId) {
                        return good;
                    }
                }
            }
        }
        return null;
    }
    @Override
    public void onGoodsClick(int storeId) {
        view.openGoodsDetail(storeId);
    }

    @Override
    public void onGoodsAdded(int storeId, int commodityId, int propertyId) {
        SaveGoodsBean goods = findGoods(storeId, commodityId, propertyId);
        if (goods != null) {
            // Adds one unit's score and price, not multiplied by quantity; for example, score 20
            // and price 1.5 raise the totals by 20 and 1.50.
            totalScore = roundMoney(totalScore.add(BigDecimal.valueOf(goods.getExchangeScore())));
            totalPrice = roundMoney(totalPrice.add(BigDecimal.valueOf(goods.getExchangePrice())));
            view.showAmounts(totalScore, totalPrice);
        }
    }

    @Override
    public void onGoodsRemoved(int storeId, int commodityId, int propertyId) {
        SaveGoodsBean goods = findGoods(storeId, commodityId, propertyId);
        if (goods != null) {
            totalScore = roundMoney(totalScore.subtract(BigDecimal.valueOf(goods.getExchangeScore())));
            totalPrice = roundMoney(totalPrice.subtract(BigDecimal.valueOf(goods.getExchangePrice())));
            view.showAmounts(totalScore, totalPrice);
        }
    }
    @Override
    public void onGoodsSelected(SaveGoodsBean goods, boolean checked) {
        // When checked is true, the whole line (score times quantity) is taken off the totals and
        // selectedCount drops; for example, 3 units at 10 points take 30 off.
        if (checked) {
            totalScore = roundMoney(totalScore.subtract(BigDecimal.valueOf(goods.getExchangeScore() * goods.getQuantity())));
            totalPrice = roundMoney(totalPrice.subtract(BigDecimal.valueOf(goods.getExchangePrice() * goods.getQuantity())));
            view.showAmounts(totalScore, totalPrice);

            selectedCount--;
        }
        // 确保从selectedStores中移除商品
        List<SaveStoreBean> stores = new ArrayList<>();
        for (SaveStoreBean store : selectedStores) {
            List<SaveGoodsBean> goodsList = store.getProductList();
            Iterator<SaveGoodsBean> iterator = goodsList.iterator();
            while (iterator.hasNext()) {
                SaveGoodsBean item = iterator.next();
                // This matches on commodity id and property id, so only that exact variant is
                // dropped from all selected stores.
                if (item.getCommodityId() == goods.getCommodityId() && item.getPropertyId() == goods.getPropertyId()) {
                    iterator.remove();
                }
            }

            if (goodsList.size() != 0) {
                stores.add(store);
            }
        }

        selectedStores.clear();
        selectedStores.addAll(stores);

        // goodsCount drops on every call, whatever checked was, so the select-all comparison
        // counts one goods fewer.
        goodsCount--;
        if (this.stores.size() == 0) {
            view.showEmpty();
        }
    }

    @Override
    public void onStoreSelected(SaveStoreBean store, boolean checked) {
        List<SaveGoodsBean> goodsList = store.getProductList();
        // Only the first goods of the given store is used, so the store stands for a single goods
        // row.
        SaveGoodsBean goods = goodsList.get(0);
        if (checked) {
            selectedCount++;
            totalScore = roundMoney(totalScore.add(BigDecimal.valueOf(goods.getExchangeScore() * goods.getQuantity())));
            totalPrice = roundMoney(totalPrice.add(BigDecimal.valueOf(goods.getExchangePrice() * goods.getQuantity())));
            view.showAmounts(totalScore, totalPrice);
            //店家选中
            boolean flag = false;
            // If a selected store with the same merchant id already exists, the goods joins its
            // list; otherwise the given store object itself is added.
            for (SaveStoreBean selectStore : selectedStores) {
                if (selectStore.getMerchantId() == store.getMerchantId()) {
                    selectStore.getProductList().add(goods);
                    flag = true;
                }
            }
            if (!flag) {
                selectedStores.add(store);
            }

        } else {
            selectedCount--;

            totalScore = roundMoney(totalScore.subtract(BigDecimal.valueOf(goods.getExchangeScore() * goods.getQuantity())));
            totalPrice = roundMoney(totalPrice.subtract(BigDecimal.valueOf(goods.getExchangePrice() * goods.getQuantity())));
            view.showAmounts(totalScore, totalPrice);

            //店铺没选中商品
            for (SaveStoreBean selectStore : selectedStores) {
                if (selectStore.getMerchantId() == store.getMerchantId()) {
                    // A new list of the remaining goods replaces the merchant's list, rather than
                    // removing entries in place.
                    List<SaveGoodsBean> saveGoods = new ArrayList<>();

                    List<SaveGoodsBean> seletedGoods = selectStore.getProductList();
                    SaveGoodsBean cancleGoods = store.getProductList().get(0);

                    for (SaveGoodsBean seletedGood : seletedGoods) {
                        if (seletedGood.getCommodityId() != cancleGoods.getCommodityId() || seletedGood.getPropertyId() != cancleGoods.getPropertyId()) {
                            saveGoods.add(seletedGood);
                        }
                    }
                    selectStore.setProductList(saveGoods);
                }
            }

            // Stores left with no goods leave the selection; for example, unchecking a merchant's
            // only goods removes that merchant.
            List<SaveStoreBean> stores = new ArrayList<>();
            for (SaveStoreBean selectedStore : selectedStores) {
                if (selectedStore.getProductList().size() != 0) {
                    stores.add(selectedStore);
                }
            }
            selectedStores.clear();
            selectedStores.addAll(stores);
        }
        // Select-all shows checked only when the counts match: 3 of 3 goods checked gives true,
        // and 2 of 3 gives false.
        view.setSelectAllChecked(selectedCount == goodsCount);
    }
    public void initCheckStates(boolean isChecked) {
        // When checking all, selectedCount becomes the number of goods in every store, whatever
        // their status.
        selectedCount = 0;
        if (isChecked) {
            for (SaveStoreBean store : stores) {
                selectedCount += store.getProductList().size();
            }
        }
        totalScore = new BigDecimal(0);
        totalPrice = new BigDecimal(0);
        checkStates.clear();
        for (SaveStoreBean store : stores) {
            List<SaveGoodsBean> goods = store.getProductList();
            List<Boolean> goodsStates = new ArrayList<>();

            if (isChecked) {
                //全选店铺商品
                for (SaveGoodsBean good : goods) {
                    // Only goods with status 0 are checked and added to the totals, as score or
                    // price times quantity; for example, 2 units at 15 points add 30.
                    if (good.getStatus() == 0) {
                        goodsStates.add(true);

                        totalScore = roundMoney(totalScore.add(BigDecimal.valueOf(good.getExchangeScore() * good.getQuantity())));
                        totalPrice = roundMoney(totalPrice.add(BigDecimal.valueOf(good.getExchangePrice() * good.getQuantity())));
                    } else {
                        goodsStates.add(false);
                    }
                }
            } else {
                for (int i = 0; i < goods.size(); i++) {
                    goodsStates.add(false);
                }
            }
            checkStates.add(goodsStates);
        }

        selectedStores.clear();
        if (isChecked) {
            // Each store joins the selection as a copy with its own goods list, as a checked row
            // does, so the removals below leave the cart's stores whole.
            for (SaveStoreBean store : stores) {
                SaveStoreBean selectStore = new SaveStoreBean();
                selectStore.setExpressMoney(store.getExpressMoney());
                selectStore.setMoneyFree(store.getMoneyFree());
                selectStore.setMerchantAddress(store.getMerchantAddress());
                selectStore.setMerchantName(store.getMerchantName());
                selectStore.setMerchantId(store.getMerchantId());
                selectStore.setAllGoodsPrice(store.getAllGoodsPrice());
                selectStore.setTimePlanPeriod(store.getTimePlanPeriod());
                selectStore.setMethod(store.getMethod());
                selectStore.setProductList(new ArrayList<>(store.getProductList()));
                selectedStores.add(selectStore);
            }
            //选出上架商品，倒序移除，免得移除后下标错位
            for (int i = checkStates.size() - 1; i >= 0; i--) {
                List<Boolean> checks = checkStates.get(i);
                List<SaveGoodsBean> selectedStore = selectedStores.get(i).getProductList();
                for (int j = checks.size() - 1; j >= 0; j--) {
                    if (!checks.get(j)) {
                        selectedStore.remove(j);
                    }
                }

                if (selectedStore.size() == 0) {
                    selectedStores.remove(i);
                }
            }
        }
        // The view is redrawn with the new totals and flags whether everything was checked or
        // unchecked.
        view.showAmounts(totalScore, totalPrice);
        view.showStoreSelection(stores, checkStates);
    }

    @Override
    public void start() {
        // Everything is cleared first, so a repeated start() does not append the server reply to
        // old goods.
        checkStates.clear();
        stores.clear();
        selectedStores.clear();
        totalScore = new BigDecimal(0);
        totalPrice = new BigDecimal(0);
        List<SubmitStoreBean> submitStores = CartCache.getSubmitStores();
        if (submitStores != null && submitStores.size() > 0) {
            for (SubmitStoreBean submitStore : submitStores) {
                List<SubmitGoodsBean> goodsList = submitStore.getProductList();
                List<Boolean> goodsStates = new ArrayList<>();
                // Flags are sized from the cached cart before the reply arrives, all unchecked.
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsStates.add(false);
                }

                checkStates.add(goodsStates);

            }
            exchangeRequest.getShoppingCartGoods(storeListener, submitStores);
        } else {
            // With no cached cart, no request is sent and only the empty state and zero totals are
            // shown.
            view.showEmpty();
        }
        view.showAmounts(totalScore, totalPrice);
    }

    public void saveStores(List<SaveStoreBean> stores) {
        if (stores != null && stores.size() > 0) {
            for (SaveStoreBean store : stores) {
                // Each given store's goods are removed from CartCache, then start() reloads from
                // what remains; null or empty input only reloads.
                CartCache.removeGoods(store);
            }
        }
        start();
    }
    public void resetSelectedCount() {
        // Only the counter is zeroed; totals, flags and selectedStores stay as they are.
        selectedCount = 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_immediately) {
            if (selectedStores.size() == 0) {
                view.onMessage("请先选择商品");
            } else {
                //判断所选商品配送方式是否相同
                int deliverWay = selectedStores.get(0).getProductList().get(0).getDeliveryMethod();
                for (SaveStoreBean submitStore : selectedStores) {
                    List<SaveGoodsBean> submitGoodsBeans = submitStore.getProductList();
                    for (SaveGoodsBean submitGoods : submitGoodsBeans) {
                        if (submitGoods.getDeliveryMethod() != deliverWay) {
                            view.onMessage("请选择相同配送方式的商品进行结算");
                            return;
                        }
                    }
                    // Stores are marked type "0" as they pass the check, so when a mismatch is
                    // found later, the method returns with the earlier stores already marked.
                    submitStore.setType("0");
                }


                // The selectedStores list itself is passed to the view.
                view.openConfirmOrder(selectedStores);
            }
        }
    }


}
