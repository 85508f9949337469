/*
 * Runs a goods detail screen: start() requests the goods detail and a page of evaluations, and
 * reads the cart total from CartCache. The detail listener stores the bean in goodsDetail,
 * replaces null property lists with empty ones, fills selectedAttribute with whole-goods defaults,
 * and gives every property entry a parameterList in the same order as the spec titles. The view's
 * attribute picker calls handleAttributeAction, which shows the chosen parameters, adds the choice
 * to CartCache, or builds a one-store order list for immediate purchase. Clicks toggle the
 * favorite state, open all evaluations or call the merchant, and the photo methods convert between
 * image positions and tab indexes.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsDetailContract2;
import xywg.garbage.user.contract.GoodsDetailView3;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.GoodsDetailParameterBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.request.GoodsCollectionRequests;
import xywg.garbage.user.util.CartCache;

/**
 * Goods Detail Presenter
 */

public class GoodsDetailPresenter extends BasePresenter implements GoodsDetailContract2, View.OnClickListener, OnRefreshListener {
    /**
     * Request helper for the detail, evaluation and favorite calls; it is created once in the
     * constructor.
     */
    private GoodsCollectionRequests goodsModel;
    private GoodsDetailView3 view;
    private int goodsId;
    /**
     * The user's current spec choice. It is replaced by handleAttributeAction and
     * setSelectedAttribute, and filled with defaults each time a detail result arrives.
     */
    private GoodsAttributeBean selectedAttribute;
    /**
     * Quantity shown on the cart badge. loadCartCount sets it from CartCache and addToCart raises
     * it by each added count.
     */
    private int cartCount;
    /**
     * Null until the first non-null detail result. addToCart, buyImmediately, updatePhotoCount and
     * updatePhotoPage read it directly, so they must run only after the detail has loaded.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Last evaluation result; it is reused when the user asks to see all evaluations.
     */
    private EvaluateListBean evaluateList;

    public GoodsDetailPresenter(Context context, int goodsId, GoodsDetailView3 view) {
        super(context);
        this.view = view;
        this.goodsId = goodsId;
        view.setPresenter(this);
        if (goodsModel == null) {
            goodsModel = new GoodsCollectionRequests(context);
        }
        // Starts as an empty bean so onClick can hand a non-null selection to the picker before
        // the detail arrives.
        selectedAttribute = new GoodsAttributeBean();
    }

    /**
     * 添加goods到购物车
     *
     * @param attribute 要添加的属性商品
     */
    private void addToCart(GoodsAttributeBean attribute) {
        /*获取购物车中已有的该商品*/
        SaveGoodsBean productGoods = findCartGoods(goodsDetail.getMerchantId() != null ? goodsDetail.getMerchantId() : 0, attribute.getMerchantCommodityId(), attribute.getId());
        /*如果要添加的货品已有且其数量和要添加的数量超过库存则不添加*/
        if ((productGoods != null) && ((productGoods.getQuantity() + attribute.getCount()) > attribute.getQuantity())) {
            // Rejects the add when the cart quantity plus the new count exceeds stock. For
            // example, 3 in the cart plus 2 more with stock 4 gives 5 > 4.
            view.onMessage("购物车中该商品的数量和新增的数量超过最大库存数");
        } else if (attribute.getCount() > attribute.getQuantity()) {
            // With no cart entry (or room left in it), the new count alone must still fit within
            // stock.
            view.onMessage("购买数量超过最大库存数");
        } else {
            // Every successful add passes a new store bean holding one product to
            // CartCache.addStore. merchantId is left unset when the goods has none, while
            // findCartGoods searches with 0 in that case.
            SaveStoreBean storeBean = new SaveStoreBean();
            if (goodsDetail.getMerchantId() != null) {
                storeBean.setMerchantId(goodsDetail.getMerchantId());
            }
            storeBean.setExpressMoney(goodsDetail.getExpressMoney());
            storeBean.setMerchantAddress(goodsDetail.getAddress());
            storeBean.setMerchantName(goodsDetail.getMerchantName());
            storeBean.setMoneyFree(goodsDetail.getMoneyFree());
            List<SaveGoodsBean> products = new ArrayList<>();
            SaveGoodsBean product = new SaveGoodsBean();
            product.setQuantity(attribute.getCount());
            product.setExchangeScore(attribute.getExchangeScore());
            product.setExchangePrice(attribute.getExchangePrice());
            product.setPropertyId(attribute.getId());
            product.setCommodityId(attribute.getMerchantCommodityId());
            product.setUnitPrice(attribute.getUnitPrice());
            product.setDeliveryMethod(goodsDetail.getDeliveryMethod());
            products.add(product);
            storeBean.setProductList(products);
            CartCache.addStore(storeBean);
            // Raised locally rather than reread from CartCache. The next loadCartCount replaces it
            // with the cache total.
            cartCount += attribute.getCount();
            view.showCartCount(cartCount + "");
            view.onMessage("添加成功");
        }
    }

    /**
     * Linear search of the cached stores: the merchant must match, then both commodity id and
     * property id. Returns the first match, or null when the cache list is null or nothing
     * matches.
     */
    private SaveGoodsBean findCartGoods(int merchantId, int commodityId, int propertyId) {
        if (CartCache.getStoreList() == null) {
            return null;
        }
        for (SaveStoreBean item : CartCache.getStoreList()) {
            if (item.getMerchantId() == merchantId) {
                for (SaveGoodsBean elem : item.getProductList()) {
                    if (elem.getCommodityId() == commodityId && elem.getPropertyId() == propertyId) {
                        return elem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Buy Immediately
     *
     * @param attribute 要购买的属性商品
     */
    private void buyImmediately(GoodsAttributeBean attribute) {
        // Builds the order list for the confirm screen without touching CartCache. Unlike
        // addToCart, it also fills the commodity name, picture, property text and discounted
        // price.
        ArrayList<SaveStoreBean> stores = new ArrayList<>();
        SaveStoreBean store = new SaveStoreBean();
        if (goodsDetail.getMerchantId() != null) {
            store.setMerchantId(goodsDetail.getMerchantId());
        }
        store.setMerchantName(goodsDetail.getMerchantName());
        store.setMerchantAddress(goodsDetail.getAddress());
        store.setMoneyFree(goodsDetail.getMoneyFree());
        store.setExpressMoney(goodsDetail.getExpressMoney());
        store.setType("0");
        List<SaveGoodsBean> products = new ArrayList<>();
        SaveGoodsBean product = new SaveGoodsBean();
        product.setQuantity(attribute.getCount());
        product.setExchangeScore(attribute.getExchangeScore());
        product.setExchangePrice(attribute.getExchangePrice());
        product.setPropertyId(attribute.getId());
        product.setCommodityId(attribute.getMerchantCommodityId());
        product.setCommodityName(goodsDetail.getName());
        product.setPicUrl(attribute.getPicUrl());
        product.setUnitPrice(attribute.getUnitPrice());
        product.setDeliveryMethod(goodsDetail.getDeliveryMethod());
        // Null or empty values are skipped. The separator goes only between kept values, so
        // ["Red", "", "L"] gives "Red | L".
        StringBuilder propertyBuilder = new StringBuilder();
        List<String> attributeList = attribute.getParameterList();
        int size = attributeList.size();
        for (int i = 0; i < size; ++i) {
            String item = attributeList.get(i);
            if (item != null && !"".equals(item)) {
                if (propertyBuilder.length() > 0) {
                    propertyBuilder.append(" | ");
                }
                propertyBuilder.append(attributeList.get(i));
            }
        }
        product.setPropertyName(propertyBuilder.toString());
        product.setDiscount(goodsDetail.getDiscount());
        // The exchange price is multiplied by the whole part of the discount and divided by 100.
        // For example, price 50 with discount 85 gives 50 * 85 / 100.0 = 42.5.
        product.setDiscountedExchangePrice(BigDecimal.valueOf(attribute.getExchangePrice() * goodsDetail.getDiscount().intValue() / 100.0).doubleValue());
        products.add(product);
        store.setProductList(products);
        stores.add(store);
        // The single store is handed to the view, which opens the order confirmation with it.
        view.openConfirmHomeMakingOrder(stores);
    }

    /**
     * Stores a selection without running any add, buy or display step.
     */
    public void setSelectedAttribute(GoodsAttributeBean selectedAttribute) {
        this.selectedAttribute = selectedAttribute;
    }

    /**
     * Type 1 adds to the cart and then, by falling through, shows the parameter text. Type 0 only
     * shows the text and type 2 buys at once. Any other value just keeps the selection.
     */
    public void handleAttributeAction(GoodsAttributeBean attribute, int type) {
        // Saved before the switch, so every type, including unknown ones, leaves the latest choice
        // in place for the next picker opening.
        selectedAttribute = attribute;
        switch (type) {
            case 1:
                addToCart(attribute);
                // falls through to refresh the selected parameter text
            case 0:
                /*显示已选的商品参数*/
                StringBuilder parameters = new StringBuilder();
                List<String> paramList = attribute.getParameterList();
                int size = paramList.size();
                for (int i = 0; i < size; ++i) {
                    // Every entry is joined, placeholders and empty strings included, so ["Red",
                    // "", "L"] shows "Red |  | L". This differs from the property name built in
                    // buyImmediately.
                    parameters.append(paramList.get(i));
                    if (i != (size - 1)) {
                        parameters.append(" | ");
                    }
                }
                view.showSelectedAttribute(parameters.toString());
                break;
            case 2:
                buyImmediately(attribute);
                break;
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns start, which reloads the detail, the evaluations and the cart
        // count.
        start();
    }

    /**
     * Maps a tab to an image position. Tab 0 goes to the first detail image, tab 1 to the first
     * image after the detail photos, and tab 2 past the detail and parameter photos. With 4 detail
     * and 3 parameter photos, tabs 1 and 2 go to 4 and 7. Other indexes do nothing.
     */
    public void updatePhotoCount(int index) {
        if (index == 0) {
            view.scrollToDetailImage(0);
        } else if (index == 1) {
            view.scrollToDetailImage(goodsDetail.getDetailPhotoList().size());
        } else if (index == 2) {
            int count = goodsDetail.getDetailPhotoList().size() + goodsDetail.getParameterPhotoList().size();
            view.scrollToDetailImage(count);
        }
    }

    /**
     * Maps an image position back to a tab. With 4 detail and 3 parameter photos, 0–3 give tab 0,
     * 4–6 give tab 1 and 7 or more give tab 2. Without parameter photos, every position from 4 up
     * gives tab 1. Nothing happens while the detail photo list is null.
     */
    public void updatePhotoPage(int position) {
        if (goodsDetail.getDetailPhotoList() != null) {
            int size = goodsDetail.getDetailPhotoList().size();
            if (goodsDetail.getParameterPhotoList() != null) {
                int totalSize = goodsDetail.getParameterPhotoList().size() + size;
                if (position < size) {
                    view.setTabScrollPosition(0);
                } else if (position >= totalSize) {
                    view.setTabScrollPosition(2);
                } else {
                    view.setTabScrollPosition(1);
                }
            } else {
                if (position < size) {
                    view.setTabScrollPosition(0);
                } else {
                    view.setTabScrollPosition(1);
                }
            }
        }
    }

    /*
     * 显示商品详情
     */
    public void showGoodsDetail() {
        // Shows the stored detail again; before the first load this passes null.
        view.showGoodsDetail(goodsDetail);
    }

    /**
     * Load cart count
     */
    public void loadCartCount() {
        // Takes the total from CartCache, which replaces any increments made locally by addToCart.
        cartCount = CartCache.getTotalQuantity();
        view.showCartCount(cartCount + "");
    }

    private HttpOnNextListener<GoodsDetailBean> goodsDetailListener = new HttpOnNextListener<GoodsDetailBean>() {
        @Override
        public void onNext(GoodsDetailBean detailBean) {
            // A null result is ignored, so the previous detail and selection stay as they are.
            if (detailBean != null) {
                // Goods without specs may come with no property lists; they are read as empty.
                if (detailBean.getProperties() == null) {
                    detailBean.setProperties(new ArrayList<>());
                }
                if (detailBean.getPropertyList() == null) {
                    detailBean.setPropertyList(new ArrayList<>());
                }
                // Stored only after the lists are replaced with empty ones, so later steps and
                // callers can iterate them.
                goodsDetail = detailBean;
                view.showGoodsDetail(detailBean);
                // Spec titles are joined with two spaces, such as "Color  Size", and shown as the
                // prompt before anything is chosen.
                StringBuilder showText = new StringBuilder();
                List<GoodsDetailParameterBean> parameterBeans = detailBean.getProperties();
                // An empty list leaves the title text empty.
                int size=parameterBeans.size();
                for (int i=0; i<size; ++i) {
                    showText.append(parameterBeans.get(i).getTitle());
                    if (i != size - 1) {
                        showText.append("  ");
                    }
                }

                // After the normalization above, this reduces to showing the spec row exactly when
                // there is at least one spec title.
                view.setAttributeLayoutVisible(detailBean.getProperties() != null && detailBean.getProperties().size() > 0);
                view.showSelectedAttribute(showText.toString());

                // The selection is reset to whole-goods values on every load, including refreshes.
                selectedAttribute.setMerchantCommodityId(detailBean.getId());
                selectedAttribute.setExchangePrice(detailBean.getExchangePrice());
                selectedAttribute.setExchangeScore(detailBean.getScore());
                selectedAttribute.setUnitPrice(detailBean.getUnitPrice());
                // Uses the first banner photo when the banner list is non-empty and its first
                // entry is non-empty; otherwise it uses the goods picUrl.
                selectedAttribute.setPicUrl(detailBean.getBannarPhotoList() != null && !detailBean.getBannarPhotoList().isEmpty() && !TextUtils.isEmpty(detailBean.getBannarPhotoList().get(0)) ? detailBean.getBannarPhotoList().get(0) : detailBean.getPicUrl());
                selectedAttribute.setQuantity(detailBean.getQuantity());
                selectedAttribute.setCount(1);
                // With exactly one property entry, its id is preselected so the item can be bought
                // without choosing. Otherwise the id keeps whatever value selectedAttribute
                // already had.
                if (goodsDetail.getPropertyList() != null && goodsDetail.getPropertyList().size() == 1) {
                    selectedAttribute.setId(goodsDetail.getPropertyList().get(0).getId());
                }
                List<String> parameterList = new ArrayList<>();
                // One placeholder per spec title, so the selection's parameterList has the same
                // length as the title list.
                for (int i=0; i<detailBean.getProperties().size(); ++i) {
                    parameterList.add("未选");
                }
                selectedAttribute.setParameterList(parameterList);
                // Each entry's values are read by every title's column, in title order. This keeps
                // index i of each parameterList aligned with title i.
                for (GoodsAttributeBean item : detailBean.getPropertyList()) {
                    List<String> parameters = new ArrayList<>();
                    for (GoodsDetailParameterBean p : detailBean.getProperties()) {
                        parameters.add(item.getParameter(p.getColumn()));
                    }
                    item.setParameterList(parameters);
                }
            }
        }
    };

    private HttpOnNextListener<EvaluateListBean> evaluateListener = new HttpOnNextListener<EvaluateListBean>() {
        @Override
        public void onNext(EvaluateListBean data) {
            // A null evaluation result leaves the previous list, or null, in place.
            if (data != null) {
                evaluateList = data;
                view.showMoreEvaluate(data);
            }
        }
    };

    private HttpOnNextListener<Object> cancelCollectListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object data) {
            // The local flag and the view change only after the server call succeeds.
            goodsDetail.setCollection(false);
            view.setGoodsFavorite(false);
            view.onMessage("取消收藏成功");
        }
    };

    private HttpOnNextListener<Object> collectListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object data) {
            goodsDetail.setCollection(true);
            view.setGoodsFavorite(true);
            view.onMessage("收藏成功");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_goods_attribute:
                // The number is the picker mode. Modes 0 and 2 match handleAttributeAction's show
                // and buy types. goodsDetail may still be null here.
                view.showGoodsAttribute(selectedAttribute, goodsDetail, 0);
                break;
            case R.id.buy_immediately:
                view.showGoodsAttribute(selectedAttribute, goodsDetail, 2);
                break;
            case R.id.collect_layout:
                if (goodsDetail != null) {
                    // The server call is picked from the current favorite flag. Clicks before the
                    // detail has loaded are ignored.
                    if (goodsDetail.getCollection()) {
                        goodsModel.cancelCollectionGoods(cancelCollectListener, goodsId + "");
                    } else {
                        goodsModel.collectGoods(collectListener, goodsId + "");
                    }
                }
                break;
            case R.id.look_over_all_evaluate_1:
            case R.id.look_over_all_evaluate_2:
                // Ignored until both evaluateList and goodsDetail have loaded. The same bean is
                // filled in place with the goods and activity fields before it is shown.
                if (evaluateList != null && goodsDetail != null) {
                    evaluateList.setGoodsId(goodsId);
                    evaluateList.setTypeId("");
                    evaluateList.setGoodsType("0");
                    evaluateList.setActivityId("" + goodsDetail.getActivityId());
                    evaluateList.setActivityType(goodsDetail.getActivityType());
                    view.openEvaluateList(evaluateList);
                }
                break;
            case R.id.call_phone_layout:
                if (goodsDetail != null) {
                    // Ignored until the detail has loaded.
                    view.callPhone(goodsDetail.getTel());
                }
                break;
        }
    }

    @Override
    public void start() {
        // Each request reports to its own listener. The cart count is read directly and needs no
        // request.
        goodsModel.getGoodsDetail(goodsDetailListener, goodsId, "");
        /*获取商品评价列表*/
        goodsModel.getEvaluateList(evaluateListener, goodsId, 3, 1, "", "");
        /*初始化获取购物车中的商品数量*/
        loadCartCount();
    }
}
