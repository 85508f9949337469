/*
 * Drives a paginated coupon-order list with four status tabs, and turns a chosen order into
 * confirm-order data. A tab click sets status and restarts at page 1. Refresh and load-more change
 * pageIndex before calling loadOrders(). orderListListener merges each returned page into
 * orderList and hands the whole list to the view. saveCouponOrder() stores the order in
 * couponOrder and then submits it; storeListener reads couponOrder together with the first
 * returned store to build a ConfirmCouponOrderBean for view.onOrderSelected().
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponOrderListView;
import xywg.garbage.user.contract.MyCouponOrderView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.request.CouponOrderRequests;

public class CouponOrderListPresenter extends BasePresenter implements CouponOrderListView,
        OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Page number of the latest request, starting at 1; listeners read it again when a response
     * arrives to decide between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Index of the highlighted tab, 0 to 3, in the tab order handled by onClick(); start() selects
     * it on the view again.
     */
    private int tabIndex = 0;
    private CouponOrderRequests model;
    /**
     * Status filter sent with every list request; it stays empty until a tab click runs
     * selectStatus().
     */
    private String status = "";
    /**
     * Rows of every page loaded since the last page-1 response; the same list object goes to the
     * view each time.
     */
    private List<MyCouponOrderDetailBean> orderList;
    private MyCouponOrderView view;
    /**
     * Order last passed to saveCouponOrder(); storeListener reads it for the phone, the address
     * and the fallback goods fields.
     */
    private MyCouponOrderDetailBean couponOrder;

    /**
     * 获取优惠券订单列表
     */
    private HttpOnNextListener<BaseListBean<MyCouponOrderDetailBean>> orderListListener
            = new HttpOnNextListener<BaseListBean<MyCouponOrderDetailBean>>() {
        @Override
        public void onNext(BaseListBean<MyCouponOrderDetailBean> list) {
            // Page 1 replaces the list and later pages append to it, so a reload after onRefresh() drops
            // stale rows and onLoadMore() adds to them.
            if (pageIndex == 1) {
                orderList.clear();
            }
            orderList.addAll(list.getList());
            view.showOrders(orderList);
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
     * 获取商家信息并生成确认订单信息
     */
    private HttpOnNextListener<BaseListBean<SaveStoreBean>> storeListener
            = new HttpOnNextListener<BaseListBean<SaveStoreBean>>() {
        @Override
        public void onNext(BaseListBean<SaveStoreBean> storeMap) {
            // Only the first store, and below it the first product, are used; a null or empty
            // store list produces no call to the view.
            List<SaveStoreBean> stores = storeMap.getList();
            if (stores != null && stores.size() > 0) {
                SaveStoreBean store = storeMap.getList().get(0);
                ConfirmCouponOrderBean couponOrderBean = new ConfirmCouponOrderBean();
                couponOrderBean.setMerchantName(store.getMerchantName());
                List<SaveGoodsBean> couponGoods = store.getProductList();
                // When the response carries goods, the price, score and validity fields come from
                // the first of them; otherwise they are copied from the saved couponOrder.
                if (couponGoods != null && couponGoods.size() > 0) {
                    couponOrderBean.setName(couponGoods.get(0).getCommodityName());
                    couponOrderBean.setPicUrl(couponGoods.get(0).getPicUrl());
                    couponOrderBean.setCommodityId(couponGoods.get(0).getCommodityId());
                    couponOrderBean.setQuantity(couponGoods.get(0).getQuantity());
                    couponOrderBean.setExchangePrice(couponGoods.get(0).getExchangePrice());
                    couponOrderBean.setExchangeScore(couponGoods.get(0).getExchangeScore());
                    couponOrderBean
                            .setDiscountExchangePrice(couponGoods.get(0).getDiscountedExchangePrice());
                    couponOrderBean
                            .setDiscountExchangeScore(couponGoods.get(0).getExchangeScore());
                    couponOrderBean.setEndTime(couponGoods.get(0).getEndValidityPeriod());
                    couponOrderBean.setFaceValue(couponGoods.get(0).getFaceValue());
                    couponOrderBean.setUnitPrice(couponGoods.get(0).getUnitPrice());

                } else {
                    couponOrderBean.setName(couponOrder.getCommodityName());
                    couponOrderBean.setPicUrl(couponOrder.getPicUrl());
                    couponOrderBean.setCommodityId(couponOrder.getCommodityId());
                    couponOrderBean.setQuantity(couponOrder.getQuantity());
                    couponOrderBean
                            .setDiscountExchangePrice(couponOrder.getDiscountedExchangePrice());
                    couponOrderBean
                            .setDiscountExchangeScore(couponOrder.getScore());
                    couponOrderBean
                            .setExchangePrice(couponOrder.getCommodityExchangeMoney());
                    couponOrderBean
                            .setExchangeScore(couponOrder.getCommodityScore());
                    couponOrderBean.setEndTime(couponOrder.getEndValidityPeriod());
                    couponOrderBean.setFaceValue(couponOrder.getCommodityFaceValue());
                    couponOrderBean.setUnitPrice(couponOrder.getUnitPrice());
                }
                // Phone and address always come from the saved order, while the merchant id comes
                // from the returned store.
                couponOrderBean.setTel(couponOrder.getUserTel());
                couponOrderBean.setSource("1");
                couponOrderBean.setMerchantId(store.getMerchantId());
                couponOrderBean.setMerchantAddress(couponOrder.getAddress());
                couponOrderBean.setType("1");

                view.onOrderSelected(couponOrderBean);
            }
        }
    };

    /**
     * Registers itself with the view first; the list starts empty, and nothing is requested until
     * start() or a tab click.
     */
    public CouponOrderListPresenter(Context context, MyCouponOrderView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new CouponOrderRequests(context);
        }
        orderList = new ArrayList<>();
    }

    @Override
    public void start() {
        // Selects the current tab on the view so it matches tabIndex, then fetches page pageIndex
        // with the current status.
        view.selectTab(tabIndex);
        loadOrders();
    }

    /**
     * 根据页签确定订单状态
     *
     * @param tab 页签
     */
    private void selectStatus(int tab) {
        // Maps the 1-based tab number to a status string: 1 gives empty, 2 gives "0", 3 gives "1",
        // 4 gives "3", and any other value gives "2". The list then reloads from page 1.
        status = tab == 1 ? "" : tab == 2 ? "0" : tab == 3 ? "1" : tab == 4 ? "3" : "2";
        onRefresh(null);
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        // Only status and pageIndex vary between calls; the constant "1" and 10 are passed as they
        // stand.
        model.getCouponOrderList(orderListListener, "1", status, 10, pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request; orderListListener.onError() steps it back if this page
        // fails.
        pageIndex++;
        loadOrders();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next response replace orderList instead of appending to it.
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onClick(View v) {
        // Each tab updates tabIndex and the view only when the tab changes, but always reloads, so
        // tapping the active tab refreshes it; e.g. tab_wait sets tabIndex 1 and calls
        // selectStatus(2), giving status "0".
        switch (v.getId()) {
            case R.id.tab_all:
                if (tabIndex != 0) {
                    tabIndex = 0;
                    view.selectTab(0);
                }
                selectStatus(1);
                break;
            case R.id.tab_wait:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    view.selectTab(1);
                }
                selectStatus(2);
                break;
            case R.id.tab_had:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    view.selectTab(2);
                }
                selectStatus(3);
                break;
            case R.id.tab_invalid:
                if (tabIndex != 3) {
                    tabIndex = 3;
                    view.selectTab(3);
                }
                selectStatus(4);
                break;
        }
    }

    /**
     * 当前状态不是"1"时刷新列表
     */
    public void refreshIfNotPaid() {
        // Status "1" is set only by tab_had; on every other tab, and with the initial empty
        // status, the list reloads from page 1.
        if (!status.equals("1")) {
            onRefresh(null);
        }
    }

    /**
     * 提交订单商品，获取确认订单信息
     *
     * @param couponOrder 优惠券订单
     */
    public void saveCouponOrder(final MyCouponOrderDetailBean couponOrder) {
        // Stored before the request goes out so that storeListener can read it when the response
        // arrives.
        this.couponOrder = couponOrder;
        // Builds a submission with one store and one product: the order's merchant id, plus its
        // commodity id, property id and quantity.
        List<SubmitStoreBean> stores = new ArrayList<>();
        SubmitStoreBean store = new SubmitStoreBean();
        store.setMerchantId(this.couponOrder.getMerchantId());
        List<SubmitGoodsBean> saveGoods = new ArrayList<>();
        SubmitGoodsBean saveGoodsBean = new SubmitGoodsBean();
        saveGoodsBean.setQuantity(this.couponOrder.getQuantity());
        saveGoodsBean.setCommodityId(this.couponOrder.getCommodityId());
        saveGoodsBean.setPropertyId(this.couponOrder.getPropertyId());
        saveGoods.add(saveGoodsBean);
        store.setProductList(saveGoods);
        stores.add(store);
        model.saveOrder(storeListener, stores);
    }
}
