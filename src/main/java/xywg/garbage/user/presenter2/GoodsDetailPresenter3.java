/*
 * Drives the goods detail screen: start fetches the goods detail and its evaluations and reads the
 * cart count from CartCache, and the listeners store the results in goods and evaluateList and
 * push them to the view. The detail listener also seeds selectedAttribute with the goods defaults
 * and lines up each property entry's values with the goods property columns. Clicks open a spec
 * dialog, and selectAttribute then refreshes the selection text, adds to the local cart, or builds
 * a single-store order for confirmation. Most handlers read goods directly, so they expect the
 * detail response to have arrived.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsDetailContract;
import xywg.garbage.user.contract.GoodsDetailView2;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.GoodsDetailParameterBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.request.GoodsCollectionRequests;
import xywg.garbage.user.util.CartCache;

/**
 * 商品详情
 */

public class GoodsDetailPresenter3 extends BasePresenter implements GoodsDetailContract, View.OnClickListener, OnRefreshListener {

    private GoodsDetailView2 view;
    private GoodsDetailBean goods;
    private EvaluateListBean evaluateList;
    /**
     * Sent as the id of the detail and evaluation requests and, as a string, to the collect and
     * cancel calls.
     */
    private int goodsId;

    /**
     * Set to CartCache's total quantity by loadCartCount and then raised locally on each add,
     * without rereading the cache.
     */
    private int cartCount;

    private GoodsAttributeBean selectedAttribute;

    //网络请求
    private GoodsCollectionRequests model;

    public GoodsDetailPresenter3(Context context, int goodsId, GoodsDetailView2 view) {
        super(context);
        this.view = view;
        this.goodsId = goodsId;
        view.setPresenter(this);

        if(model == null) {
            model = new GoodsCollectionRequests(context);
        }

        // Blank until the detail arrives, so a spec dialog opened before that gets an empty
        // attribute rather than null.
        selectedAttribute = new GoodsAttributeBean();
    }

    public void setSelectedAttribute(GoodsAttributeBean selectedAttribute) {
        this.selectedAttribute = selectedAttribute;
    }

    //商品详情
    private HttpOnNextListener<GoodsDetailBean> goodsDetailListener = new HttpOnNextListener<GoodsDetailBean>() {
        @Override
        public void onNext(GoodsDetailBean goodsDetail) {
            if(goodsDetail != null) {
                // Goods without specs may come with no property lists; they are read as empty.
                if(goodsDetail.getProperties() == null) {
                    goodsDetail.setProperties(new ArrayList<>());
                }
                if(goodsDetail.getPropertyList() == null) {
                    goodsDetail.setPropertyList(new ArrayList<>());
                }
                goods = goodsDetail;

                view.showGoods(goods);

                // Joins the property titles with two spaces, e.g. titles Color and Size give
                // "Color  Size", which is shown as the prompt before anything is chosen.
                StringBuilder builder = new StringBuilder();
                List<GoodsDetailParameterBean> parameterList = goodsDetail.getProperties();
                for(int i = 0; i < parameterList.size(); i++) {
                    builder.append(parameterList.get(i).getTitle());
                    if(i != parameterList.size() - 1) {
                        builder.append("  ");
                    }
                }
                // getProperties cannot be null here because of the replacement above, so the
                // layout shows only when there is at least one property.
                view.setAttributeLayoutVisible(goods.getProperties() != null && goods.getProperties().size() > 0);

                view.showSelectedAttribute(builder.toString());

                selectedAttribute.setMerchantCommodityId(goods.getId());
                selectedAttribute.setExchangePrice(goods.getExchangePrice());
                selectedAttribute.setExchangeScore(goods.getScore());
                selectedAttribute.setUnitPrice(goods.getUnitPrice());
                // Uses the first banner photo when there is a non-empty one, else the goods
                // picture.
                selectedAttribute.setPicUrl(goods.getBannarPhotoList() == null || goods.getBannarPhotoList().isEmpty() || TextUtils.isEmpty(goods.getBannarPhotoList().get(0)) ? goods.getPicUrl() : goods.getBannarPhotoList().get(0));
                selectedAttribute.setQuantity(goods.getQuantity());
                // Defaults to one item at the goods-level prices and stock until a spec is picked.
                selectedAttribute.setCount(1);

                //只有一个属性的时候
                if(goods.getPropertyList() != null && goods.getPropertyList().size() == 1) {
                    // With exactly one property entry there is nothing to choose, so its id is
                    // preselected.
                    selectedAttribute.setId(goods.getPropertyList().get(0).getId());
                }

                // One "未选" placeholder per property column, so index i of the selection lines up
                // with property i.
                List<String> list = new ArrayList<>();
                for(int i = 0; i < goods.getProperties().size(); i++) {
                    list.add("未选");
                }
                selectedAttribute.setParameterList(list);
                /** 设置各个属性的每个字段信息 */
                for(GoodsAttributeBean attribute : goods.getPropertyList()) {
                    //设置参数顺序
                    List<String> parameterList1 = new ArrayList<>();
                    // Reads this entry's values by column in goods.getProperties order, so index i
                    // of every entry's parameterList refers to the same property, matching the
                    // placeholder list above.
                    for(GoodsDetailParameterBean parameter : goods.getProperties()) {
                        parameterList1.add(attribute.getParameter(parameter.getColumn()));
                    }
                    attribute.setParameterList(parameterList1);
                }
            }
        }
    };

    //评价列表
    private HttpOnNextListener<EvaluateListBean> evaluateListener = new HttpOnNextListener<EvaluateListBean>() {
        @Override
        public void onNext(EvaluateListBean evaluateBean) {
            if(evaluateBean != null) {
                // Kept so the evaluation-list click can fill in its filter fields and pass it on.
                evaluateList = evaluateBean;
                view.showEvaluateSummary(evaluateBean);
            }
        }
    };

    //取消收藏
    private HttpOnNextListener<Object> cancelCollectListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object result) {
            // Updating the local flag makes the next collect click send the opposite request.
            goods.setCollection(false);
            view.setFavorite(false);
            view.onMessage("取消收藏成功");
        }
    };

    //收藏
    private HttpOnNextListener<Object> collectListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object result) {
            goods.setCollection(true);
            view.setFavorite(true);
            view.onMessage("收藏成功");
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull to refresh repeats the whole start sequence, including rereading the cart count.
        start();
    }

    //添加到购物车
    private void addToCart(GoodsAttributeBean attribute) {
        //如果购物车已添加数量大于库存数量
        SaveGoodsBean currentGoods = findCartGoods(goods.getMerchantId() != null ? goods.getMerchantId() : 0, attribute.getMerchantCommodityId(), attribute.getId
                ());
        // Rejects when the amount already in the cart plus the new count exceeds the spec stock;
        // e.g. 3 in the cart, adding 2, stock 4 gives 5 > 4. The cart is searched with merchant id
        // 0 when the goods has none.
        if(currentGoods != null && currentGoods.getQuantity() + attribute.getCount() > attribute.getQuantity()) {
            view.onMessage("购物车中该商品的数量和新增的数量超过最大库存数");
            return;
        }

        // Checked separately because an item not yet in the cart skips the sum check above.
        if(attribute.getCount() > attribute.getQuantity()) {//购买超过库存数
            view.onMessage("购买数量超过最大库存数");
            return;
        }

                // Builds a one-store, one-product entry for CartCache; merging it with existing
                // entries is left to CartCache.addStore.
                SaveStoreBean store = new SaveStoreBean();
                if(goods.getMerchantId() != null) {
                    store.setMerchantId(goods.getMerchantId());
                }
                store.setExpressMoney(goods.getExpressMoney());
                store.setMerchantAddress(goods.getAddress());
                store.setMerchantName(goods.getMerchantName());
            store.setMoneyFree(goods.getMoneyFree());
            List<SaveGoodsBean> productList = new ArrayList<>();
                SaveGoodsBean product = new SaveGoodsBean();
                product.setQuantity(attribute.getCount());
                product.setExchangeScore(attribute.getExchangeScore());
                product.setExchangePrice(attribute.getExchangePrice());
                product.setPropertyId(attribute.getId());
                product.setCommodityId(attribute.getMerchantCommodityId());
                product.setUnitPrice(attribute.getUnitPrice());
                product.setDeliveryMethod(goods.getDeliveryMethod());
                productList.add(product);
                store.setProductList(productList);
                CartCache.addStore(store);

        // Counted only after the checks pass, so a rejected add leaves the badge unchanged.
        cartCount += attribute.getCount();
        view.showCartCount(cartCount + "");
        view.onMessage("添加成功");

    }

    /**
     * 查找购物车中是否已有该商品
     * @param storeId 商家id
     * @param goodsId 商品id
     * @return 购物车商品
     */
    private SaveGoodsBean findCartGoods(int storeId, int goodsId, int propertyId) {
        // Matches on merchant id, then on commodity id and property id, so the same goods with a
        // different spec is a separate cart line.
        List<SaveStoreBean> storeList = CartCache.getStoreList();
        if(storeList == null) {
            return null;
        }
        for(SaveStoreBean currentStore : CartCache.getStoreList()) {
            if(currentStore.getMerchantId() == storeId) {
                for(SaveGoodsBean product : currentStore.getProductList()) {
                    if(product.getCommodityId() == goodsId && product.getPropertyId() == propertyId) {
                        return product;
                    }
                }
            }
        }
        return null;
    }

    //立即兑换
    private void submitOrder(GoodsAttributeBean attribute) {
        // Builds a standalone single-store list for the confirm-order screen and never touches
        // CartCache, so buying immediately leaves the cart as it was.
        ArrayList<SaveStoreBean> stores = new ArrayList<>();
        SaveStoreBean store = new SaveStoreBean();

        if(goods.getMerchantId() != null) {
            store.setMerchantId(goods.getMerchantId());
        }
        store.setMerchantName(goods.getMerchantName());
        store.setMerchantAddress(goods.getAddress());
        store.setMoneyFree(goods.getMoneyFree());
        store.setExpressMoney(goods.getExpressMoney());

        store.setType("0");
        List<SaveGoodsBean> productList = new ArrayList<>();
        SaveGoodsBean product = new SaveGoodsBean();
        product.setQuantity(attribute.getCount());
        product.setExchangeScore(attribute.getExchangeScore());
        product.setExchangePrice(attribute.getExchangePrice());
        product.setPropertyId(attribute.getId());
        product.setCommodityId(attribute.getMerchantCommodityId());
        product.setCommodityName(goods.getName());
        product.setPicUrl(attribute.getPicUrl());
        product.setUnitPrice(attribute.getUnitPrice());
        product.setDeliveryMethod(goods.getDeliveryMethod());
        StringBuilder parameter = new StringBuilder();
        List<String> parameterList = attribute.getParameterList();
        int size = parameterList.size();
        // Joins only non-null, non-empty spec values with " | "; e.g. [Red, "", L] gives "Red |
        // L".
        for(int i = 0; i < size; i++) {
            String value = parameterList.get(i);
            if (value != null && !"".equals(value)) {
                if (parameter.length() > 0) {
                    parameter.append(" | ");
                }
                parameter.append(parameterList.get(i));
            }
        }
        product.setPropertyName(parameter.toString());
        product.setDiscount(goods.getDiscount());
        // discount is read as a percentage: an exchange price of 50 with discount 80 gives 50 * 80
        // / 100.0 = 40.0.
        product.setDiscountedExchangePrice(
                BigDecimal.valueOf(
                        attribute.getExchangePrice() *
                                goods.getDiscount()/100.0)
                        .doubleValue());
        productList.add(product);
        store.setProductList(productList);
        stores.add(store);
        view.openConfirmOrder(stores);
    }

    public void selectAttribute(GoodsAttributeBean attribute, int type) {
        // Stores the chosen attribute first, so the next dialog opens with this selection even if
        // the action below is rejected.
        this.selectedAttribute = attribute;
        switch (type) {
            // Type 1 has no break, so after addToCart it continues into type 0 and refreshes the
            // selection text too, whether or not the add went through.
            case 1:
                addToCart(attribute);
            case 0:
                StringBuilder attributeSelected = new StringBuilder();
                List<String> parameterList = attribute.getParameterList();
                int size = parameterList.size();
                // Unlike the order's property name, this joins every value, placeholders included,
                // e.g. "已选：Red | 未选".
                attributeSelected.append("已选：");
                for(int i= 0 ; i < size; i++) {
                    attributeSelected.append(parameterList.get(i));
                    if(i != size - 1) {
                        attributeSelected.append(" | ");
                    }
                }
                view.showSelectedAttribute(attributeSelected.toString());
                break;
            case 2:
                // Only the per-spec stock is checked; the cart contents play no part in an
                // immediate purchase.
                if(attribute.getQuantity() >= attribute.getCount()) {
                    submitOrder(attribute);
                } else {
                    view.onMessage("商品库存不足");
                }
                break;
        }
    }

    /**
     * Maps tab 0, 1 and 2 to the first detail photo, the first parameter photo and the position
     * after both lists; e.g. 5 detail and 3 parameter photos give positions 0, 5 and 8.
     */
    public void showPhotoCount(int type) {
        switch (type) {
            case 0:
                view.scrollToPosition(0);
                break;
            case 1:
                view.scrollToPosition(goods.getDetailPhotoList().size());
                break;
            case 2:
                int count = goods.getDetailPhotoList().size() + goods.getParameterPhotoList().size();
                view.scrollToPosition(count);
                break;
        }
    }

    /**
     * Inverse of showPhotoCount: with 5 detail and 3 parameter photos, positions 0 to 4 select tab
     * 0, 5 to 7 tab 1 and 8 upward tab 2; without parameter photos only tabs 0 and 1 are used.
     */
    public void updatePhotoPosition(int position) {
        if(goods.getDetailPhotoList() == null) {
            return;
        }
        int detailSize = goods.getDetailPhotoList().size();
        if(goods.getParameterPhotoList() != null) {
            int parameterEndSize = goods.getParameterPhotoList().size() + detailSize;
            if(position < detailSize) {
                view.scrollTabTo(0);
            } else if(position >= parameterEndSize) {
                view.scrollTabTo(2);
            } else {
                view.scrollTabTo(1);
            }
        } else {
            if(position < detailSize) {
                view.scrollTabTo(0);
            } else {
                view.scrollTabTo(1);
            }
        }

    }

    public void addSalesVolume() {
        // Only the local copy changes and is redisplayed; nothing is sent to the server.
        goods.setSalesVolume(goods.getSalesVolume() + 1);
        view.showGoods(goods);
    }

    public void loadCartCount() {
        // Overwrites the local count with the cache total, discarding earlier local increments.
        cartCount = CartCache.getTotalQuantity();
        view.showCartCount(cartCount + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_goods_attribute:
                // The last argument uses the codes selectAttribute switches on: 0 select only, 1
                // add to cart, 2 buy now.
                view.showSpecDialog(selectedAttribute, goods, 0);
                break;
            case R.id.collect_layout:
                // Ignored until the detail has loaded, because the current collection flag decides
                // between cancel and collect.
                if(goods != null) {
                    if(goods.getCollection()) {
                        model.cancelCollectionGoods(cancelCollectListener, goodsId + "");
                    } else {
                        model.collectGoods(collectListener, goodsId + "");
                    }

                }
                break;
            case R.id.shopping_cart_layout:
                view.openShoppingCart();
                break;
            case R.id.buy_immediately:
                view.showSpecDialog(selectedAttribute, goods, 2);
                break;
            case R.id.add_in_shopping_cart:
                view.showSpecDialog(selectedAttribute, goods, 1);
                break;
            case R.id.look_over_all_evaluate_1:
            case R.id.look_over_all_evaluate_2:
                // Both responses are needed: the evaluation bean is the object passed on, and
                // goods supplies the activity fields.
                if(evaluateList == null || goods == null) {
                    break;
                }
                evaluateList.setGoodsId(goodsId);
                evaluateList.setTypeId("");
                evaluateList.setGoodsType("0");
                evaluateList.setActivityId(goods.getActivityId() + "");
                evaluateList.setActivityType(goods.getActivityType());
                view.openEvaluateList(evaluateList);
                break;
            case R.id.call_phone_layout:
                if(goods == null) {
                    break;
                }
                view.callPhone(goods.getTel());
                break;
        }
    }

    @Override
    public void start() {
        // The two requests are independent, so evaluations may arrive before or after the detail;
        // the cart count is read from the cache right away.
        model.getGoodsDetail(goodsDetailListener, goodsId,"");
        model.getEvaluateList(evaluateListener, goodsId, 3,1, "", "");

        loadCartCount();
    }
}
