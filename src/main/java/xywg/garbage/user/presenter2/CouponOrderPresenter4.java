/*
 * Loads one coupon order by its id and keeps it in order, then asks for the stores where it can be
 * used so the view can show their count. Control runs from start through orderDetailListener to
 * storeListener, and refreshOrderDetail repeats the same load. orderAgain rebuilds a one-store,
 * one-product cart from the loaded order and sends it to getShoppingCartGoods. orderAgainListener
 * turns the answer into a ConfirmCouponOrderBean for the confirm screen. orderAgain and the click
 * handler do nothing until the detail has arrived, because they read order. applyRefund works from
 * the bean it is given, not from the stored order.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponDetailView;
import xywg.garbage.user.contract.CouponOrderStatusContract;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.request.CollectRequest;

/**
 * 我的优惠券订单详情: loads one coupon order for MyCouponOrderDetailFragment and handles its refund,
 * order-again, copy, call and store-list actions.
 */
public class CouponOrderPresenter4 extends BasePresenter implements CouponOrderStatusContract, View.OnClickListener {

    private CouponDetailView view;
    private CollectRequest repository;
    /**
     * Id of the order: sent to the detail request as a number, and as text to the use-range
     * request and the store-range screen.
     */
    private int orderId;

    /**
     * Null until the detail arrives; orderAgain and the click handlers read it.
     */
    private MyCouponOrderDetailBean order;

    public CouponOrderPresenter4(Context context, int orderId, CouponDetailView view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        view.setPresenter(this);

        // The field has no initialiser, so this check always builds the CollectRequest.
        if (repository == null) {
            repository = new CollectRequest(context);
        }
    }

    /**
     * Answers the use-range query made after each detail load; a null result leaves the shown
     * count unchanged.
     */
    private HttpOnNextListener<BaseListBean<StoreBean>> storeListener = new HttpOnNextListener<BaseListBean<StoreBean>>() {
        @Override
        public void onNext(BaseListBean<StoreBean> result) {
            if (result == null) {
                return;
            }
            // Only the total count is shown, as the number of stores the order can be used in.
            view.showCanUseStoreCount(result.getTotal());
        }
    };

    private HttpOnNextListener<MyCouponOrderDetailBean> orderDetailListener = new HttpOnNextListener<MyCouponOrderDetailBean>() {
        @Override
        public void onNext(MyCouponOrderDetailBean result) {
            if (result == null) {
                return;
            }
            order = result;
            // The value stored under user_phone goes to the view together with the detail.
            view.showCouponOrderDetail(result, spUtil.getString("user_phone"));
            // First page of 10 stores, for the count only.
            repository.getCouponUseRange(storeListener, result.getMerchantId(), "1", result.getCommodityId(), orderId + "", 10, 1);
        }
    };

    /**
     * Answers orderAgain's cart check; a missing or empty store list opens nothing. It reads
     * order, which orderAgain has already checked is loaded.
     */
    private HttpOnNextListener<BaseListBean<SaveStoreBean>> orderAgainListener = new HttpOnNextListener<BaseListBean<SaveStoreBean>>() {
        @Override
        public void onNext(BaseListBean<SaveStoreBean> data) {
            if (data == null || data.getList() == null || data.getList().size() < 1) {
                return;
            }
            // Only the first store is used, with its first product when the response has one.
            SaveStoreBean storeBean = data.getList().get(0);
            ConfirmCouponOrderBean orderBean = new ConfirmCouponOrderBean();
            orderBean.setMerchantName(storeBean.getMerchantName());
            List<SaveGoodsBean> goodsBeans = storeBean.getProductList();
            if (goodsBeans != null && goodsBeans.size() > 0) {
                SaveGoodsBean goods = goodsBeans.get(0);
                orderBean.setName(goods.getCommodityName());
                orderBean.setPicUrl(goods.getPicUrl());
                orderBean.setCommodityId(goods.getCommodityId());
                orderBean.setQuantity(goods.getQuantity());
                orderBean.setExchangePrice(goods.getExchangePrice());
                orderBean.setExchangeScore(goods.getExchangeScore());
                orderBean.setDiscountExchangePrice(goods.getDiscountedExchangePrice());
                orderBean.setDiscountExchangeScore(goods.getExchangeScore());
                orderBean.setEndTime(goods.getEndValidityPeriod());
                orderBean.setFaceValue(goods.getFaceValue());
                orderBean.setUnitPrice(goods.getUnitPrice());
            } else {
                // No product in the response: the fields come from the loaded order instead.
                orderBean.setName(order.getCommodityName());
                orderBean.setPicUrl(order.getPicUrl());
                orderBean.setCommodityId(order.getCommodityId());
                orderBean.setQuantity(order.getQuantity());
                orderBean.setDiscountExchangePrice(order.getDiscountedExchangePrice());
                orderBean.setDiscountExchangeScore(order.getScore());
                orderBean.setExchangePrice(order.getCommodityExchangeMoney());
                orderBean.setExchangeScore(order.getCommodityScore());
                orderBean.setEndTime(order.getEndValidityPeriod());
                orderBean.setFaceValue(order.getCommodityFaceValue());
                orderBean.setUnitPrice(order.getUnitPrice());
            }
            // In both branches the phone and merchant address come from the loaded order, and the
            // merchant id comes from the returned store.
            orderBean.setTel(order.getUserTel());
            orderBean.setSource("1");
            orderBean.setMerchantId(storeBean.getMerchantId());
            orderBean.setMerchantAddress(order.getAddress());
            orderBean.setType("1");
            view.openConfirmCouponOrder(orderBean);
        }
    };

    /**
     * First load only; the detail listener then chains the store-count request.
     */
    @Override
    public void start() {
        repository.getCouponOrderDetail(orderDetailListener, orderId);
    }

    /**
     * Reloads the detail after an evaluation or a refund.
     */
    public void refreshOrderDetail() {
        repository.getCouponOrderDetail(orderDetailListener, orderId);
    }

    /**
     * Asks for the refund state of the order by its code. Status -1 means no refund was applied
     * yet, so the refund form opens; any other status shows the refund result.
     */
    public void applyRefund(final MyCouponOrderDetailBean bean) {
        // The status request is keyed by the order code, while the refund result screen gets the
        // numeric orderId.
        repository.getRefundStatus(new HttpOnNextListener<OrderStatusBean>() {
            @Override
            public void onNext(OrderStatusBean status) {
                // A null status is treated the same as -1, so the refund form opens.
                if (status == null || status.getStatus() == -1) {
                    view.openRefundDetail(bean);
                } else {
                    view.openRefundResult(status, orderId);
                }
            }
        }, bean.getCode());
    }

    /**
     * Checks the same product of the same store again and opens the confirm screen with it.
     */
    public void orderAgain() {
        // Before the detail arrives there is nothing to reorder, so the call is ignored.
        if (order == null) {
            return;
        }
        // Builds the request body: one store holding one product with the order's quantity,
        // commodity id and property id.
        List<SubmitStoreBean> storeBeans = new ArrayList<>();
        SubmitStoreBean storeBean = new SubmitStoreBean();
        storeBean.setMerchantId(order.getMerchantId());

        List<SubmitGoodsBean> goodsBeans = new ArrayList<>();
        SubmitGoodsBean goodsBean = new SubmitGoodsBean();
        goodsBean.setQuantity(order.getQuantity());
        goodsBean.setCommodityId(order.getCommodityId());
        goodsBean.setPropertyId(order.getPropertyId());
        goodsBeans.add(goodsBean);
        storeBean.setProductList(goodsBeans);
        storeBeans.add(storeBean);

        repository.getShoppingCartGoods(orderAgainListener, storeBeans);
    }

    @Override
    public void onClick(View v) {
        // Every button here reads the loaded order, so clicks before the detail arrives are
        // ignored.
        if (order == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.can_use_store_layout://可用门店
                // The order id goes as text, matching the use-range request made after the detail
                // loads.
                view.openCouponUseRange(order.getMerchantId(), order.getCommodityId(), orderId + "");
                break;
            case R.id.copy_btn://复制
                // Copies the order code to the clipboard under the label CodeCopy, then tells the
                // user the copy worked.
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText("CodeCopy", order.getCode()));
                view.onMessage("复制成功");
                break;
            case R.id.call_phone_layout://拨打电话
                view.callPhone(order.getMerchantTel());
                break;
        }
    }
}
