/*
 * Lists cart stores, each row holding a nested goods list driven by a fresh GoodsCartAdapter built
 * on every bind. Goods events from that inner adapter are handled here. Quantity changes update
 * ShoppingCartCache and are passed up only for ticked items, and ticks are passed up as a one-item
 * copy of the store. Deletions trim the store's goods and flags, drop empty stores, update the
 * cache and redraw the whole list. Flags are kept as one Boolean list per store, indexed in step
 * with the stores list.
 */
package xywg.garbage.user.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.supermarket.ShoppingCartCache;

/**
 * @desc 购物车中店铺(商家)的适配器
 */

public final class StoreCartAdapter extends RecyclerView.Adapter<StoreCartAdapter.StoreViewHolder> {

    private final List<SaveStoreBean> stores;
    private final Context context;
    private final List<List<Boolean>> checked;
    /**
     * Only the outer list is copied; the inner lists are the caller's own objects. Removing a flag
     * inside one of them therefore reaches the caller, while removing a whole store here does not.
     */
    private final List<List<Boolean>> checkedCopy;
    private OnStoreActionListener listener;


    public StoreCartAdapter(Context mContext, List<SaveStoreBean> mData, List<List<Boolean>> checkedList) {
        this.context = mContext;
        this.stores = mData;
        this.checked = checkedList;

        List<List<Boolean>> arrayList = new ArrayList<>();
        arrayList.addAll(checked);
        this.checkedCopy = arrayList;
    }


    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_supermarket_cart_store, parent, false);
        return new StoreViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SaveStoreBean storeBean = stores.get(position);
        holder.getShopName().setText(storeBean.getMerchantName());

        // A new goods adapter is built on every bind from this store's flag list, which ticking
        // goods keeps up to date.
        GoodsCartAdapter adapter = new GoodsCartAdapter(context, storeBean.getProductList(), checkedCopy.get(position));
        adapter.setOnItemClickListener(new GoodsCartAdapter.OnGoodsActionListener() {
            @Override
            public void onGoodsClicked(int commodityId) {
                if (listener != null) {
                    listener.onGoodsClicked(commodityId);
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onGoodsDeleted(@NotNull SaveGoodsBean bean, int posInGoods, boolean isChecked) {
                List<SaveGoodsBean> productList = storeBean.getProductList();
                List<Boolean> checkList = checkedCopy.get(position);
                productList.remove(bean);
                checkList.remove(posInGoods);
                if (productList.size() == 0) {
                    stores.remove(position);
                    checkedCopy.remove(position);
                }
                if (listener != null) {
                    listener.onGoodsChecked(bean, isChecked);
                }

                // A full refresh rebinds every store and so rebuilds each inner adapter from the
                // trimmed lists.
                notifyDataSetChanged();
                //移除缓存
                SaveStoreBean newStore = new SaveStoreBean();
                newStore.setMerchantId(storeBean.getMerchantId());
                List<SaveGoodsBean> goods = new ArrayList<>();
                goods.add(bean);
                newStore.setProductList(goods);
                ShoppingCartCache.INSTANCE.removeGoods(newStore);
            }

            @Override
            public void onQuantityIncreased(@NotNull SaveGoodsBean bean, boolean isChecked) {
                //缓存中商品数量+1
                ShoppingCartCache.INSTANCE.increaseGoodsQuantity(storeBean.getMerchantId(), bean.getCommodityId(), bean.getPropertyId());

                if (listener != null) {
                    if (isChecked) {
                        listener.onQuantityIncreased(storeBean.getMerchantId(), bean.getCommodityId(), bean.getPropertyId());
                    }
                }
            }

            @Override
            public void onQuantityDecreased(@NotNull SaveGoodsBean bean, boolean isChecked) {
                //缓存中商品数量-1
                ShoppingCartCache.INSTANCE.decreaseGoodsQuantity(storeBean.getMerchantId(), bean.getCommodityId(), bean.getPropertyId());
                if (listener != null) {
                    if (isChecked) {
                        listener.onQuantityDecreased(storeBean.getMerchantId(), bean.getCommodityId(), bean.getPropertyId());
                    }
                }
            }

            @Override
            public void onGoodsChecked(@NotNull SaveGoodsBean bean, boolean isChecked) {
                // The outer listener gets a new store with this store's delivery, price, address
                // and timing fields copied and a product list holding only the toggled item. The
                // original store bean is not changed.
                if (listener != null) {
                    SaveStoreBean shop = new SaveStoreBean();
                    shop.setExpressMoney(storeBean.getExpressMoney());
                    shop.setMoneyFree(storeBean.getMoneyFree());
                    shop.setMerchantAddress(storeBean.getMerchantAddress());
                    shop.setMerchantName(storeBean.getMerchantName());
                    shop.setMerchantId(storeBean.getMerchantId());
                    shop.setAllGoodsPrice(storeBean.getAllGoodsPrice());
                    shop.setTimePlanPeriod(storeBean.getTimePlanPeriod());
                    shop.setMethod(storeBean.getMethod());

                    List<SaveGoodsBean> goods = new ArrayList<>();
                    goods.add(bean);
                    shop.setProductList(goods);
                    listener.onStoreChecked(shop, isChecked);
                }
            }
        });

        // A new layout manager and adapter are set on every bind, replacing whatever the recycled
        // row held.
        holder.getGoodsRecyclerView().setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.getGoodsRecyclerView().setAdapter(adapter);
    }


    @Override
    public int getItemCount() {
        return stores.size();
    }


    public void setOnItemClickListener(OnStoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * Events passed up from the goods rows. In this class onGoodsChecked is fired only by
     * deletion, while checkbox toggles arrive as onStoreChecked.
     */
    public interface OnStoreActionListener {
        void onGoodsClicked(int commodityId);

        void onQuantityIncreased(int merchantId, int commodityId, int propertyId);

        void onQuantityDecreased(int merchantId, int commodityId, int propertyId);

        void onGoodsChecked(@NotNull SaveGoodsBean bean, boolean isChecked);

        void onStoreChecked(@NotNull SaveStoreBean bean, boolean isChecked);
    }


    /**
     * Holds the store name view and the nested goods list, both looked up once by id.
     */
    public static final class StoreViewHolder extends RecyclerView.ViewHolder {
        private TextView shopName;
        private RecyclerView goodsRecyclerView;

        public StoreViewHolder(@NonNull View view) {
            super(view);
            View child = view.findViewById(R.id.shop_name);
            this.shopName = (TextView)child;
            child = view.findViewById(R.id.goods_recycler_view);
            this.goodsRecyclerView = (RecyclerView)child;
        }

        public RecyclerView getGoodsRecyclerView() {
            return goodsRecyclerView;
        }

        public TextView getShopName() {
            return shopName;
        }
    }
}
