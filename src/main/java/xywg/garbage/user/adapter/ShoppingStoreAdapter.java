/*
 * Binds the cart's merchants into rows, each with a nested ShoppingGoodsAdapter over that store's
 * product list and the matching inner list from goodsChecks. Events from the inner adapter are
 * translated here. Deletions edit the shared lists and CartCache. Quantity changes update
 * CartCache and are passed upward only for checked lines. Selections are wrapped in a one-product
 * copy of the store, so the StoreListener receives the store context that the goods rows lack.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.util.CartCache;

/**
 * 购物车商店适配器
 */
public class ShoppingStoreAdapter extends RecyclerView.Adapter<ShoppingStoreAdapter.StoreViewHolder> {
    private List<SaveStoreBean> stores;//商店集合
    /**
     * goodsChecks.get(i) must match stores.get(i).getProductList() element for element, because
     * the inner adapter reads both by the same index.
     */
    private List<List<Boolean>> goodsChecks;//商品选中状态集合
    private Context context;
    private StoreListener listener;

    public ShoppingStoreAdapter(Context context, List<SaveStoreBean> stores, List<List<Boolean>> goodsChecks) {
        this.context = context;
        this.stores = stores;
        this.goodsChecks = goodsChecks;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public ShoppingStoreAdapter.StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_shopping_cart_store_item, viewGroup, false);
        return new StoreViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ShoppingStoreAdapter.StoreViewHolder viewHolder, final int i) {
        final SaveStoreBean saveStore = stores.get(i);//保存商店数据
        if (saveStore == null)
            return;
        viewHolder.shopName.setText(saveStore.getMerchantName());
        // A new inner adapter is created on every bind. Its callbacks capture saveStore and the
        // bind-time position i.
        final ShoppingGoodsAdapter goodsAdapter = new ShoppingGoodsAdapter(context, saveStore.getProductList(), goodsChecks.get(i));
        goodsAdapter.setOnItemClickListener(new ShoppingGoodsAdapter.GoodsListener() {
            @Override
            public void onGoodsClick(int commodityId) {
                if (listener != null) {
                    listener.onGoodsClick(commodityId);//回调商品点击
                }
            }

            @Override
            public void onGoodsDelete(SaveGoodsBean goodsBean, int position, boolean checked) {
                // The product is removed by equality, and its flag is removed through
                // List.remove(int), which removes by index. Example: deleting position 0 from a
                // two-product store leaves one product and one flag.
                List<SaveGoodsBean> tempGoods = saveStore.getProductList();
                List<Boolean> tempChecked = goodsChecks.get(i);
                tempGoods.remove(goodsBean);
                tempChecked.remove(position);
                // When the last product goes, the store row and its flag list are removed at the
                // same index.
                if (tempGoods.size() == 0) {//已经没有需要显示的商品
                    stores.remove(i);
                    goodsChecks.remove(i);
                }
                if (listener != null) {
                    // Deletion is reported through onGoodsSelected with the line's last checked
                    // state, as that callback's comment states.
                    listener.onGoodsSelected(goodsBean, checked);//回调商品删除
                }
                // A full refresh rebinds every store, which recreates the inner adapters over the
                // edited lists.
                notifyDataSetChanged();
                // CartCache receives a store copy that carries only the merchant id and the
                // deleted product.
                SaveStoreBean removeStore = new SaveStoreBean();
                removeStore.setMerchantId(saveStore.getMerchantId());
                List<SaveGoodsBean> removeGoods = new ArrayList<>();
                removeGoods.add(goodsBean);
                removeStore.setProductList(removeGoods);
                CartCache.removeGoods(removeStore);//删除商品
            }

            @Override
            public void onQuantityIncrease(SaveGoodsBean goodsBean, boolean checked) {
                // The cache is updated whether or not the line is checked; the listener only hears
                // of the change for checked lines.
                CartCache.increaseQuantity(saveStore.getMerchantId(), goodsBean.getCommodityId(), goodsBean.getPropertyId());
                if (listener != null) {
                    if (checked) {//增加数量的商品被选中后才有效
                        listener.onGoodsAdded(saveStore.getMerchantId(), goodsBean.getCommodityId(), goodsBean.getPropertyId());//回调商品添加
                    }
                }
            }

            @Override
            public void onQuantityDecrease(SaveGoodsBean goodsBean, boolean checked) {
                CartCache.decreaseQuantity(saveStore.getMerchantId(), goodsBean.getCommodityId(), goodsBean.getPropertyId());
                if (listener != null) {
                    if (checked) {//减少数量的商品被选中后才有效
                        listener.onGoodsRemoved(saveStore.getMerchantId(), goodsBean.getCommodityId(), goodsBean.getPropertyId());//回调商品移除
                    }
                }
            }

            @Override
            public void onGoodsSelected(SaveGoodsBean goodsBean, boolean checked) {
                if (listener != null) {
                    // Copies the store-level fields the receiver needs and attaches only the one
                    // selected product, so the original store's product list is left unchanged.
                    SaveStoreBean selectStore = new SaveStoreBean();//添加完整信息（需要知道商铺）
                    selectStore.setExpressMoney(saveStore.getExpressMoney());
                    selectStore.setMoneyFree(saveStore.getMoneyFree());
                    selectStore.setMerchantAddress(saveStore.getMerchantAddress());
                    selectStore.setMerchantName(saveStore.getMerchantName());
                    selectStore.setMerchantId(saveStore.getMerchantId());
                    selectStore.setAllGoodsPrice(saveStore.getAllGoodsPrice());
                    selectStore.setTimePlanPeriod(saveStore.getTimePlanPeriod());
                    selectStore.setMethod(saveStore.getMethod());
                    List<SaveGoodsBean> selectGoods = new ArrayList<>();//构造商品（只需要一个商品）
                    selectGoods.add(goodsBean);
                    selectStore.setProductList(selectGoods);
                    listener.onStoreSelected(selectStore, checked);
                }
            }
        });
        // A vertical list layout manager is set on every bind along with the new adapter.
        viewHolder.goodsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        viewHolder.goodsRecycler.setAdapter(goodsAdapter);
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;//商店名称
        RecyclerView goodsRecycler;//商品集合

        StoreViewHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goodsRecycler = (RecyclerView) itemView.findViewById(R.id.goods_recycler_view);
        }
    }

    /**
     * 设置商店监听器
     */
    public void setOnItemClickListener(StoreListener listener) {
        this.listener = listener;
    }

    /**
     * Merchant, commodity and property ids identify a cart line for the add and remove callbacks.
     */
    public interface StoreListener {
        void onGoodsClick(int commodityId);//商品点击监听

        void onGoodsAdded(int merchantId, int commodityId, int propertyId);//商品添加监听

        void onGoodsRemoved(int merchantId, int commodityId, int propertyId);//商品移除监听

        void onGoodsSelected(SaveGoodsBean goodsBean, boolean checked);//商品删除后回调

        void onStoreSelected(SaveStoreBean store, boolean checked);//商店选中监听
    }
}
