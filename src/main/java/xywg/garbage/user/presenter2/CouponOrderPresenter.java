/*
 * Lists the user's coupon orders for one tab, ten per page, and turns a chosen order into a
 * confirm-order bean for the view. The tab number passed to the constructor becomes the status
 * filter that start sends with each list request; refresh and load more only move pageIndex and
 * then call start. confirmOrder stores the chosen order in orderDetail and sends it as a
 * one-store, one-item cart request. storeListener builds the confirm bean from the server's reply
 * and falls back to orderDetail, so orderDetail must be set before that reply arrives.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.CouponOrderContract;
import xywg.garbage.user.contract.CouponListView2;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.request.CouponOrderRequest;

public class CouponOrderPresenter extends BasePresenter implements CouponOrderContract,
        OnRefreshListener, OnLoadMoreListener {

    private CouponListView2 view;
    private CouponOrderRequest request;

    private List<MyCouponOrderDetailBean> orderList;

    private String status;
    private int pageIndex = 1;

    private MyCouponOrderDetailBean orderDetail;

    public CouponOrderPresenter(Context context, int tab, CouponListView2 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        // Maps tab to a status string: 1 gives empty, 2 gives "0", 3 gives "1", 4 gives "3", and
        // any other value, such as 0 or 5, gives "2".
        status = tab == 1 ? "" : tab == 2 ? "0" :
                tab == 3 ? "1" : tab == 4 ? "3" : "2";

        if (request == null) {
            request = new CouponOrderRequest(context);
        }

        orderList = new ArrayList<>();
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is moved before start so the request asks for the next page; the listener's
        // onError moves it back if the request fails.
        pageIndex++;
        start();
    }

    // refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With pageIndex back at 1, the listener clears orderList before adding the reply.
        pageIndex = 1;
        start();
    }

    private HttpOnNextListener<BaseListBean<MyCouponOrderDetailBean>> listener = new HttpOnNextListener<BaseListBean<MyCouponOrderDetailBean>>() {
        @Override
        public void onNext(BaseListBean<MyCouponOrderDetailBean> couponOrders) {
            // pageIndex is read when the reply arrives, so the list is cleared whenever the
            // current page is 1 at that moment.
            if (pageIndex == 1) {
                orderList.clear();
            }
            orderList.addAll(couponOrders.getList());

            // The same list instance is passed each time and holds every page loaded since the
            // last refresh.
            view.showCouponOrders(orderList);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    };

    /**
     * Handles the cart reply sent for confirmOrder. Only the first store is used, along with its
     * first product when there is one; a null or empty store list opens nothing.
     */
    private HttpOnNextListener<BaseListBean<SaveStoreBean>> storeListener = new HttpOnNextListener<BaseListBean<SaveStoreBean>>() {
        @Override
        public void onNext(BaseListBean<SaveStoreBean> storeBeanList) {
            List<SaveStoreBean> list = storeBeanList.getList();
            if (list != null && list.size() > 0) {
                SaveStoreBean save = storeBeanList.getList().get(0);

                ConfirmCouponOrderBean bean = new ConfirmCouponOrderBean();
                bean.setMerchantName(save.getMerchantName());

                List<SaveGoodsBean> saveGoodsList = save.getProductList();
                // When the reply has a product, the product fields come from the server's first
                // product.
                if (saveGoodsList != null && saveGoodsList.size() > 0) {
                    bean.setName(saveGoodsList.get(0).getCommodityName());
                    bean.setPicUrl(saveGoodsList.get(0).getPicUrl());
                    bean.setCommodityId(saveGoodsList.get(0).getCommodityId());
                    bean.setQuantity(saveGoodsList.get(0).getQuantity());
                    bean.setExchangePrice(saveGoodsList.get(0).getExchangePrice());
                    bean.setExchangeScore(saveGoodsList.get(0).getExchangeScore());
                    bean.setDiscountExchangePrice(saveGoodsList.get(0).getDiscountedExchangePrice());
                    bean.setDiscountExchangeScore(saveGoodsList.get(0).getExchangeScore());
                    bean.setEndTime(saveGoodsList.get(0).getEndValidityPeriod());
                    bean.setFaceValue(saveGoodsList.get(0).getFaceValue());
                    bean.setUnitPrice(saveGoodsList.get(0).getUnitPrice());
                } else {
                    // When the reply has no product, the same bean fields are read from the order
                    // saved by confirmOrder, through that order's own getters.
                    bean.setName(orderDetail.getCommodityName());
                    bean.setPicUrl(orderDetail.getPicUrl());
                    bean.setCommodityId(orderDetail.getCommodityId());
                    bean.setQuantity(orderDetail.getQuantity());
                    bean.setDiscountExchangePrice(orderDetail.getDiscountedExchangePrice());
                    bean.setDiscountExchangeScore(orderDetail.getScore());
                    bean.setExchangePrice(orderDetail.getCommodityExchangeMoney());
                    bean.setExchangeScore(orderDetail.getCommodityScore());
                    bean.setEndTime(orderDetail.getEndValidityPeriod());
                    bean.setFaceValue(orderDetail.getCommodityFaceValue());
                    bean.setUnitPrice(orderDetail.getUnitPrice());
                }

                // The phone and the merchant address come from orderDetail whichever branch ran,
                // while the merchant id comes from the reply's store.
                bean.setTel(orderDetail.getUserTel());

                bean.setSource("1");
                bean.setMerchantId(save.getMerchantId());
                bean.setMerchantAddress(orderDetail.getAddress());

                bean.setType("0");
                view.openConfirmCouponOrder(bean);
            }
        }
    };

    /**
     * Refreshes from page 1 unless status is "1", which only tab 3 produces. onRefresh does not
     * use its RefreshLayout argument, so null is passed.
     */
    public void reloadIfNotFinished() {
        if (!status.equals("1")) {
            onRefresh(null);
        }
    }

    /**
     * Builds a single-store, single-item list from detail and asks for the cart goods.
     * storeListener reads orderDetail when the reply arrives, so a second call before then changes
     * which order the bean is built from.
     */
    public void confirmOrder(MyCouponOrderDetailBean detail) {
        orderDetail = detail;

        List<SubmitStoreBean> storeBeanList = new ArrayList<>();
        SubmitStoreBean storeBean = new SubmitStoreBean();
        storeBean.setMerchantId(orderDetail.getMerchantId());

        List<SubmitGoodsBean> goodsList = new ArrayList<>();
        SubmitGoodsBean goodsBean = new SubmitGoodsBean();
        goodsBean.setQuantity(orderDetail.getQuantity());
        goodsBean.setCommodityId(orderDetail.getCommodityId());
        goodsBean.setPropertyId(orderDetail.getPropertyId());

        goodsList.add(goodsBean);

        storeBean.setProductList(goodsList);
        storeBeanList.add(storeBean);
        request.getShoppingCartGoods(storeListener, storeBeanList);
    }

    /**
     * Ignores the reply body and asks the view to refresh its list.
     */
    private HttpOnNextListener<Object> refundListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            view.refreshList();
        }
    };

    @Override
    public void start() {
        // status carries the tab filter and pageIndex the page; the "0" argument is the same on
        // every call.
        request.getCouponOrderList(listener, "0", status, 10, pageIndex);
    }
}
