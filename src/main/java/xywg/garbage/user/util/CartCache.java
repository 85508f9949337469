/*
 * Keeps a shopping cart, grouped by merchant, as one JSON array of SaveStoreBean saved under
 * storeKey in a per-user SPUtil file. Every other public method starts by calling getStoreList.
 * That call re-resolves the file from the saved user id and parses the array. The methods that
 * change the cart then modify the parsed objects and write the whole array back as JSON. A
 * merchant is matched by merchantId, and a product inside it by commodityId together with
 * propertyId. markDeliveryMethods also keeps a one-time flag in the same file, and getSubmitStores
 * maps the cart to submit beans without writing anything.
 */
package xywg.garbage.user.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;

public class CartCache {

    //以用户id来区分数据，账号退出登录后再次登录，购物车里面的数据依旧是之前的账号数据
    //配送方式的同步标识   只允许数据更新一次
    private static String storeKey="store_list";
    private static String updateFlagKey="Update_list";
    /**
     * Re-read by getStoreList, which every method calls before touching prefs, so prefs follows the
     * current user's file. user_id 42 gives "sp_file_name_store_42".
     */
    private static int userId=SPUtil.getInstance("sp_file_name").getInt("user_id");
    private static SPUtil prefs=SPUtil.getInstance("sp_file_name_store_"+userId);
    private static Gson gson=new Gson();

    //获取数量
    public static int getTotalQuantity(){
        // A cart that was never saved parses to null and counts as 0.
        List<SaveStoreBean> storeList = getStoreList();
        if (storeList==null){
            return 0;
        }
        // Sums over every product of every merchant: one store holding 2 and 3 plus another
        // holding 1 gives 6.
        int totalQuantity=0;
        for (SaveStoreBean store:storeList) {
            List<SaveGoodsBean> productList = store.getProductList();
            for (SaveGoodsBean bean:productList) {
                totalQuantity=totalQuantity+bean.getQuantity();
            }
        }
        return totalQuantity;
    }

    //增加
    public static void increaseQuantity(int storeId,int goodsId,int propertyId){
        List<SaveStoreBean> storeList = getStoreList();
        if (storeList==null){
            return;
        }
        // Every entry matching the merchant, commodity and property gains one, because the loop
        // does not stop at the first match. When nothing matches, the unchanged list is still
        // written back.
        for (SaveStoreBean store:storeList) {
            if (store.getMerchantId()==storeId){
                List<SaveGoodsBean> productList = store.getProductList();
                for (SaveGoodsBean bean:productList) {
                    if (bean.getCommodityId()==goodsId&&bean.getPropertyId()==propertyId){
                        bean.setQuantity(bean.getQuantity()+1);
                    }
                }
            }
        }
        // prefs is the file getStoreList has just selected, so the write lands in the current
        // user's cart.
        String json=gson.toJson(storeList);
        prefs.put(storeKey,json);
    }

//同步更新配送方式

    /**
     *
     * @param nowStorelist 最新状态下的数据
     */
    public static void markDeliveryMethods(List<SaveStoreBean> nowStorelist){
        // Copies each product's deliveryMethod from nowStorelist into the cache by position, store
        // i product j to store i product j. nowStorelist must therefore hold the same stores and
        // products in the same order, with at least as many of each.
        List<SaveStoreBean> oldStorelist=getStoreList();
        if (oldStorelist==null){
            return;
        }
        //数据更新监测   true 数据已经更新过   false 数据没有更新过
        if (prefs.getBoolean(updateFlagKey)){
            return;
        }
        //替换数据  将缓存中数据更新为最新
        for (int i = 0; i <oldStorelist.size() ; i++) {
            List<SaveGoodsBean> oldProductList = oldStorelist.get(i).getProductList();
            List<SaveGoodsBean> nowProductList=nowStorelist.get(i).getProductList();
            for (int j = 0; j <oldProductList.size() ; j++) {
                oldProductList.get(j).setDeliveryMethod(nowProductList.get(j).getDeliveryMethod());
            }
        }

        //更新标识为true
        prefs.put(updateFlagKey,true);
        // Once the flag is set in this user's file, later calls for the same user return before
        // copying; the merged list is saved after the flag.
        String json=gson.toJson(oldStorelist);
        prefs.put(storeKey,json);
    }




    //添加
    public static void addStore(SaveStoreBean storeBean) {
        // Puts the incoming store at the front of the cart. With no saved cart it becomes the only
        // entry, and a new merchant is inserted at index 0. For a known merchant, the old products
        // are merged into the incoming bean, which then replaces the old entry.
        SaveStoreBean store =null;
        boolean isexit=false;
        List<SaveStoreBean> storeList = getStoreList();
        if (storeList != null) {
            //判断之前的店铺有没有加不过该店铺的商品，进行累加
            for (SaveStoreBean saveStoreBean:storeList) {
                if (saveStoreBean.getMerchantId()==storeBean.getMerchantId()){
                    store=saveStoreBean;
                    isexit=true;
                    List<SaveGoodsBean> goodslist = store.getProductList();
                    //同一家店铺中相同商品合并数量
                    List<SaveGoodsBean> nowaddGoodsList1=storeBean.getProductList();
                    // A matching old entry adds its quantity to the incoming product. Every other
                    // old entry is appended to the incoming list, which must therefore be mutable.
                    // Store 5 holding A×2, B×1 plus A×3, C×1 gives A×5, C×1, B×1.
                    for (SaveGoodsBean bean:goodslist) {
                        boolean merged=false;
                        for (SaveGoodsBean nowaddGoodsBean:nowaddGoodsList1) {
                            if (bean.getCommodityId()==nowaddGoodsBean.getCommodityId()&&bean.getPropertyId()==nowaddGoodsBean.getPropertyId()){
                                nowaddGoodsBean.setQuantity(bean.getQuantity()+nowaddGoodsBean.getQuantity());
                                merged=true;
                                break;
                            }
                        }
                        if (!merged) {
                            nowaddGoodsList1.add(bean);
                        }
                    }
                    break;
                }
            }
            if (isexit){
                // Dropping the old entry and inserting the incoming bean first means the incoming
                // bean's own fields, such as the merchant name, replace the saved ones, and the
                // merchant moves to the head of the list.
                storeList.remove(store);
            }
            storeList.add(0, storeBean);
        } else {
            storeList = new ArrayList<>();
            storeList.add(storeBean);
        }
        String json=gson.toJson(storeList);
        prefs.put(storeKey,json);
    }



    //获取所有数据
    public static List<SaveStoreBean> getStoreList() {
        userId=SPUtil.getInstance("sp_file_name").getInt("user_id");
        prefs=SPUtil.getInstance("sp_file_name_store_"+userId);
        String json = prefs.getString(storeKey);
        Type type = new TypeToken<List<SaveStoreBean>>() {}.getType();
        // A null stored string makes Gson return null, which is why each caller checks for null; a
        // stored [] yields an empty list instead.
        return gson.fromJson(json, type);
    }



    //减少
    public static void decreaseQuantity(int storeId,int goodsId,int propertyId) {
        List<SaveStoreBean> storeList = getStoreList();
        if (storeList==null)
            return;
        // Same walk as increaseQuantity, subtracting one from each matching entry; entries stay in
        // the list, and removeGoods is the method that drops products.
        for (SaveStoreBean store:storeList) {
            if (store.getMerchantId()==storeId){
                List<SaveGoodsBean> productList = store.getProductList();
                for (SaveGoodsBean bean:productList) {
                    if (bean.getCommodityId()==goodsId&&bean.getPropertyId()==propertyId){
                        bean.setQuantity(bean.getQuantity()-1);
                    }
                }
            }
        }
        String json=gson.toJson(storeList);
        prefs.put(storeKey,json);
    }

    //删除某个店铺的商品
    public static void removeGoods(SaveStoreBean store) {
        List<SaveStoreBean> storeList = getStoreList();
        if (storeList==null){
            return;
        }
        // Builds a fresh list: other merchants are copied over unchanged, and the matching
        // merchant is rebuilt from its surviving products. Store 5 holding A, B, C with an
        // argument for store 5 listing B keeps A and C; an argument listing all three drops store
        // 5 entirely.
        List<SaveStoreBean> newStoreList=new ArrayList<>();
        for (SaveStoreBean storeBean : storeList) {
            if (storeBean.getMerchantId()==store.getMerchantId()){
                List<SaveGoodsBean> newGoodsList=new ArrayList<>();
                List<SaveGoodsBean> goodsList = storeBean.getProductList();
                List<SaveGoodsBean> productList = store.getProductList();
                // Drops every entry matching the commodity and property of any of the given
                // store's products.
                for (SaveGoodsBean saveGoodsBean : goodsList) {
                    boolean removed=false;
                    for (SaveGoodsBean delSaveGoodsBean : productList) {
                        removed|=saveGoodsBean.getCommodityId()==delSaveGoodsBean.getCommodityId()&&saveGoodsBean.getPropertyId()==delSaveGoodsBean.getPropertyId();
                    }
                    if (!removed){
                        newGoodsList.add(saveGoodsBean);
                    }
                }
                //删除所有商品后 不添加进新的商品列表中
                if (newGoodsList.size()==0){

                }else {
                    // Only these five fields and the surviving products are carried into the
                    // rebuilt store.
                    SaveStoreBean saveStoreBean =new SaveStoreBean();
                    saveStoreBean.setExpressMoney(storeBean.getExpressMoney());
                    saveStoreBean.setMoneyFree(storeBean.getMoneyFree());
                    saveStoreBean.setMerchantName(storeBean.getMerchantName());
                    saveStoreBean.setMerchantAddress(storeBean.getMerchantAddress());
                    saveStoreBean.setMerchantId(storeBean.getMerchantId());
                    saveStoreBean.setProductList(newGoodsList);
                    newStoreList.add(saveStoreBean);
                }
            }else {
                newStoreList.add(storeBean);
            }
        }

        String json=gson.toJson(newStoreList);
        prefs.put(storeKey,json);
    }




    //商品bean转提交bean信息
    public static List<SubmitStoreBean> getSubmitStores(){
        List<SaveStoreBean> storeList = getStoreList();
        if (storeList==null){
            // Returns null, not an empty list, when no cart has been saved.
            return null;
        }

        // Keeps only merchantId and each product's commodityId, propertyId and quantity, in cart
        // order; nothing is written back.
        List<SubmitStoreBean> submitStoreList=new ArrayList<>();
        for (SaveStoreBean storeBean:storeList) {
            SubmitStoreBean submitStore=new SubmitStoreBean();

            submitStore.setMerchantId(storeBean.getMerchantId());

            List<SubmitGoodsBean> submitGoodsBeanList=new ArrayList<>();
            List<SaveGoodsBean> saveGoodsBeanList = storeBean.getProductList();
            for (SaveGoodsBean saveGoods:saveGoodsBeanList) {
                SubmitGoodsBean submitGoodsBean=new SubmitGoodsBean();
                submitGoodsBean.setCommodityId(saveGoods.getCommodityId());
                submitGoodsBean.setPropertyId(saveGoods.getPropertyId());
                submitGoodsBean.setQuantity(saveGoods.getQuantity());
                submitGoodsBeanList.add(submitGoodsBean);
            }
            submitStore.setProductList(submitGoodsBeanList);
            submitStoreList.add(submitStore);
        }
        return submitStoreList;
    }

}
