/*
 * Keeps the shopping cart as a Gson JSON list of stores, each holding its products, in a key-value
 * file opened through SPUtil under a name that includes the user id. Each public operation begins
 * with getStoreList, which parses the stored list. Edits then change the parsed objects and write
 * the whole list back under one key. A product is identified by commodity id plus property id,
 * inside a store identified by merchant id. The user id and cache handle are static state shared
 * by all methods.
 */
package xywg.garbage.user.supermarket;

import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;

/**
 * 购物车缓存
 */
public final class ShoppingCartCache {
    
    /**
     * Handle on the cart file of the user last read; every write goes to this file.
     */
    private static SPUtil storeCache;
    
    private static final Gson gson = new Gson();
    
    /**
     * Selects the cart file name; for example, id 42 opens sp_file_supermarket_name_store_42.
     */
    private static int userId;
    
    public static final ShoppingCartCache INSTANCE = new ShoppingCartCache();
    
    static {
        // Runs once when the class loads; after that, userId and storeCache are re-read
        // inside getStoreList before each cart read.
        SPUtil sp = SPUtil.getInstance("sp_file_name");
        userId = sp.getInt("user_id");
        storeCache = SPUtil.getInstance("sp_file_supermarket_name_store_" + userId);
    }
    
    private ShoppingCartCache() {
    }
    
    // 是否已登录
    private boolean isAutoLogin() {
        // Reads the auto-login flag from the common settings file; getTotalQuantity reports 0
        // while this flag is false.
        SPUtil sp = SPUtil.getInstance("sp_file_name");
        return  sp.getBoolean("is_auto_login");
    }
    
    /**
     * 查看已加购列表内产品的数量
     * @return 返回总数
     */
    public int getTotalQuantity() {
        if (!isAutoLogin()) {
            return 0;
        }
        
        // A negative stored id makes the code read the id and its cart file again before counting.
        if (userId < 0) {
            SPUtil sp = SPUtil.getInstance("sp_file_name");
            userId = sp.getInt("user_id");
            storeCache = SPUtil.getInstance("sp_file_supermarket_name_store_" + userId);
        }

        List<SaveStoreBean> localList = getStoreList();
        if (localList == null) {
            return 0;
        }
        int total = 0;
        
        // Sums quantities over every product of every store; for example, store A holding 2 and 1
        // plus store B holding 3 gives 6.
        for (SaveStoreBean saveStoreBean : localList) {
            List<SaveGoodsBean> localGoodsBeanList = saveStoreBean.getProductList();
    
            for (SaveGoodsBean localGoodsBean : localGoodsBeanList) {
                total += localGoodsBean.getQuantity();
            }
        }
        
        return total;
    }
    
    /**
     * 查看已加购商品数量，若是就该已加购商品数量+1
     */
    public void increaseGoodsQuantity(int merchantId, int commodityId, int propertyId) {
        // Adds 1 to every product that matches both ids in any store with this merchant id. The
        // list is written back even when nothing matched, and a missing cart stays missing.
        List<SaveStoreBean> localList = getStoreList();
        if (localList == null) {
            return;
        }
        
        for (SaveStoreBean localStoreBean : localList) {
            // 不是目标店铺，跳过
            if (localStoreBean.getMerchantId() != merchantId) {
                continue;
            }
            
            List<SaveGoodsBean> localGoodsBeanList = localStoreBean.getProductList();
            for (SaveGoodsBean localGoodsBean : localGoodsBeanList) {
                if (localGoodsBean.getCommodityId() == commodityId && localGoodsBean.getPropertyId() == propertyId) {
                    localGoodsBean.setQuantity(localGoodsBean.getQuantity() + 1);
                }
            }
        }
        
        String json = gson.toJson(localList);
        storeCache.put("supermarket_store_list", json);
    }
    
    /**
     * 更换配送方式
     * @param newBean 新的商品信息
     */
    public void updateDeliveryMethods(List<? extends SaveStoreBean> newBean) {
        List<SaveStoreBean> localList = getStoreList();
        if (localList == null) {
            return;
        }

        // Runs at most once per cart file. After a run the flag below is true, and no code in this
        // class clears it, so later calls return without changes.
        if (storeCache.getBoolean("supermarket_update_list")) {
            return;
        }
        
        // Delivery methods are copied by position, so newBean must list the same stores and
        // products in the same order as the cache. It needs at least as many entries at each
        // level, or get throws IndexOutOfBoundsException.
        for (int i = 0, size = localList.size(); i < size; i++) {
            // 逐个找到新旧列表对应的商品，更换配送方式
            List<SaveGoodsBean> localGoodsBeanList = localList.get(i).getProductList();
            List<SaveGoodsBean> newGoodsBeanList = newBean.get(i).getProductList();

            for (int j = 0, goodsCount = localGoodsBeanList.size(); j < goodsCount; j++) {
                //修改配送方式
                localGoodsBeanList.get(j).setDeliveryMethod(newGoodsBeanList.get(j).getDeliveryMethod());
            }
    
        }

        storeCache.put("supermarket_update_list", true);
        String json = gson.toJson(localList);
        storeCache.put("supermarket_store_list", json);
    }
    
    /**
     * 加购
     * @param bean 要加购的店铺及商品
     */
    public void addToCart(SaveStoreBean bean) {
        List<SaveStoreBean> localList = getStoreList();

        if (localList != null) {
            boolean needReplace = false;
            SaveStoreBean targetStore = null;

            // Only the first store with a matching merchant id is merged, because the labelled
            // break stops after it. Matching goods get summed quantities inside bean's own product
            // list, and unmatched cached goods are appended to that list, so bean ends up holding
            // both sets. Example: the cache has A×2 and B×1 and bean has A×1; bean becomes A×3,
            // B×1.
            searchTarget:
            for (SaveStoreBean localStoreBean : localList) {
                if (localStoreBean.getMerchantId() != bean.getMerchantId()) {
                    continue;
                }

                // 选中目标
                targetStore = localStoreBean;

                List<SaveGoodsBean> localGoodsBeanList = localStoreBean.getProductList();
                List<SaveGoodsBean> newGoodsBeanList = bean.getProductList();

                for (SaveGoodsBean localGoodsBean : localGoodsBeanList) {
                    // Reset for each cached product; it stays true unless a product with the same
                    // ids is found in bean's list.
                    needReplace = true;
                    
                    for (SaveGoodsBean newGoodsBean: newGoodsBeanList) {
                        if (localGoodsBean.getCommodityId() == newGoodsBean.getCommodityId()
                                && localGoodsBean.getPropertyId() == newGoodsBean.getPropertyId()) {
                            // 如果是同一种商品就叠加数量
                            newGoodsBean.setQuantity(localGoodsBean.getQuantity() + newGoodsBean.getQuantity());
                            needReplace = false;
                            break;
                        }
                    }
                    
                    // 若需更新且不需要叠加数量，则该商品的其他属性传递回newBean
                    if (needReplace) {
                        newGoodsBeanList.add(localGoodsBean);
                    }
                }// for

                break searchTarget;

            }// for
            
            // 如果找到了新的，那么放在第1个，并删除旧的；反之，直接传给第1个位置
            if (targetStore != null) {
                // The old store object is dropped and the merged bean goes to index 0, so the
                // store added most recently is listed first. When no store matched, bean is simply
                // inserted at the front.
                localList.remove(targetStore);
            }
            localList.add(0, bean);

        }else {
            // With no cached list yet, the cart starts with bean alone.
            localList = new ArrayList<SaveStoreBean>();
            localList.add(bean);
        }

        String json = gson.toJson(localList);
        storeCache.put("supermarket_store_list", json);
    }
    
    /**
     * Because the id and file are refreshed here, a change of user takes effect on the next call.
     * Gson returns null for a null string, and each caller treats that as no cart: counts give 0,
     * edits return early, addToCart starts a new list and toSubmitStores returns null.
     */
    public List<SaveStoreBean> getStoreList() {
        SPUtil sp = SPUtil.getInstance("sp_file_name");
        userId = sp.getInt("user_id");
        storeCache = SPUtil.getInstance("sp_file_supermarket_name_store_" + userId);
        String json = storeCache.getString("supermarket_store_list");

        return gson.fromJson(json, new StoreListTypeToken().getType());
    }
    
    /**
     * 减购
     */
    public void decreaseGoodsQuantity(int merchantId, int commodityId, int propertyId) {
        // Subtracts 1 from each matching product with no lower bound: quantity 1 becomes 0 and the
        // product stays in the cart. Only removeGoods takes products out.
        List<SaveStoreBean> localList = getStoreList();
        if (localList == null) {
            return;
        }
        
        for (SaveStoreBean localStoreBean : localList) {
            // 不是目标店铺，跳过
            if (localStoreBean.getMerchantId() != merchantId) {
                continue;
            }
            
            List<SaveGoodsBean> localGoodsBeanList = localStoreBean.getProductList();
            for (SaveGoodsBean localGoodsBean : localGoodsBeanList) {
                if (localGoodsBean.getCommodityId() == commodityId && localGoodsBean.getPropertyId() == propertyId) {
                    localGoodsBean.setQuantity(localGoodsBean.getQuantity() - 1);
                }
            }
        }
        
        String json = gson.toJson(localList);
        storeCache.put("supermarket_store_list", json);
    }
    
    /**
     * 移除商品
     * @param bean List<SaveGoodsBean> 要删除的商品
     */
    public void removeGoods(SaveStoreBean bean) {
        // Every product of bean is removed. A new list is built instead of editing the stored one.
        List<SaveStoreBean> localList = getStoreList();
        if (localList == null) {
            return;
        }
        
        List<SaveStoreBean> newStorelist = new ArrayList<>();
        
        for (SaveStoreBean localStoreBean : localList) {
            // 找到并删除旧的
            if (localStoreBean.getMerchantId() == bean.getMerchantId()) {
                // 先捞出其他剩下的商品
                List<SaveGoodsBean> saveGoodsBeanList = new ArrayList<>();
                List<SaveGoodsBean> localGoodsBeanList = localStoreBean.getProductList();

                // A cached product is skipped when any product in bean has the same commodity and
                // property ids. Quantities in bean play no part in this match.
                searchRemoved:
                for (SaveGoodsBean localGoodsBean : localGoodsBeanList) {
                    // 将要删除的商品
                    for (SaveGoodsBean newGoodsBean : bean.getProductList()) {
                        if (localGoodsBean.getCommodityId() == newGoodsBean.getCommodityId()
                                && localGoodsBean.getPropertyId() == newGoodsBean.getPropertyId()) {
                            continue searchRemoved;
                        }
                    }
                    
                    saveGoodsBeanList.add(localGoodsBean);
                }
                
                if (saveGoodsBeanList.size() == 0) {
                    // 店铺已无商品，不再保留
                    continue;
                }

                // Kept products go into a copy of the store that carries over expressMoney,
                // moneyFree, name, address and merchant id.
                SaveStoreBean saveStoreBean = new SaveStoreBean();
                saveStoreBean.setExpressMoney(localStoreBean.getExpressMoney());
                saveStoreBean.setMoneyFree(localStoreBean.getMoneyFree());
                saveStoreBean.setMerchantName(localStoreBean.getMerchantName());
                saveStoreBean.setMerchantAddress(localStoreBean.getMerchantAddress());
                saveStoreBean.setMerchantId(localStoreBean.getMerchantId());
                saveStoreBean.setProductList(saveGoodsBeanList);
                newStorelist.add(saveStoreBean);
            }else {
                newStorelist.add(localStoreBean);
            }
        }// for

        String json = gson.toJson(newStorelist);
        storeCache.put("supermarket_store_list", json);
    }
    
    /**
     * 将缓存转换为要提交订单的格式
     */
    public List<SubmitStoreBean> toSubmitStores() {
        List<SaveStoreBean> localList = getStoreList();
        if (localList == null) {
            // Returns null, not an empty list, when no cart is stored.
            return null;
        }
        
        List<SubmitStoreBean> submitStoreBeans = new ArrayList<SubmitStoreBean>();
        
        // Each store keeps only its merchant id, and each product only its commodity id, property
        // id and quantity. Stores and products stay in the cached order.
        for (SaveStoreBean saveStoreBean: localList) {
            SubmitStoreBean bean = new SubmitStoreBean();
            bean.setMerchantId(saveStoreBean.getMerchantId());
            
            List<SubmitGoodsBean> submitGoodsBeans = new ArrayList<>();

            List<SaveGoodsBean> saveGoodsBeans = saveStoreBean.getProductList();
            for (SaveGoodsBean saveGoodsBean: saveGoodsBeans) {
                SubmitGoodsBean goodsBean = new SubmitGoodsBean();
                goodsBean.setCommodityId(saveGoodsBean.getCommodityId());
                goodsBean.setPropertyId(saveGoodsBean.getPropertyId());
                goodsBean.setQuantity(saveGoodsBean.getQuantity());
                
                submitGoodsBeans.add(goodsBean);
            }
            
            bean.setProductList(submitGoodsBeans);
            submitStoreBeans.add(bean);
        }
        
        return submitStoreBeans;
    }
    
}
