/*
 * Loads one coupon order by its id, shows it, and turns it into a confirm-order screen. start or
 * loadOrderDetail fetches the detail. Its listener keeps the result in order, shows it with the
 * stored user phone, and then asks for the stores where the coupon applies; the total of that
 * reply becomes the store count. submitStoreOrder sends the order's single commodity back as a
 * one-store cart, and submitListener merges the reply with order into a ConfirmCouponOrderBean for
 * the view. The click handler and submitStoreOrder both read order, so they depend on the detail
 * having arrived first.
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
import xywg.garbage.user.contract.CouponOrderDetailModelView;
import xywg.garbage.user.contract.CouponOrderDetailView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.request.CollectRequest;

/**
 * 优惠券订单详情
 */
public class CouponOrderDetailPresenter extends BasePresenter implements CouponOrderDetailView, View.OnClickListener {

    /**
     * Screen that receives the detail, the store count and the confirm bean, and carries out the
     * navigation the presenter asks for.
     */
    private CouponOrderDetailModelView view;
    private CollectRequest repository;
    /**
     * Id of the order shown. It is passed to every detail request, and as a string to the
     * use-range request and the range screen.
     */
    private int orderId;

    public CouponOrderDetailPresenter(Context context, int orderId, CouponOrderDetailModelView view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        view.setPresenter(this);

        // The field has no initializer, so this check always passes and each presenter creates its
        // own CollectRequest.
        if (repository == null) {
            repository = new CollectRequest(context);
        }
    }

    /**
     * Only the reply's total is used. The view shows how many stores accept the coupon, and the
     * listed stores themselves are ignored.
     */
    private HttpOnNextListener<BaseListBean<StoreBean>> storeListener = new HttpOnNextListener<BaseListBean<StoreBean>>() {
        @Override
        public void onNext(BaseListBean<StoreBean> result) {
            if (result == null) {
                return;
            }
            view.showStoreCount(result.getTotal());
        }
    };

    /**
     * Issues the same detail request as start, through the same listener.
     */
    public void loadOrderDetail() {
        repository.getCouponOrderDetail(orderDetailListener, orderId);
    }

    /**
     * Last detail received. It is null until orderDetailListener runs, and it is read by
     * submitStoreOrder, submitListener and onClick.
     */
    private MyCouponOrderDetailBean order;

    private HttpOnNextListener<MyCouponOrderDetailBean> orderDetailListener = new HttpOnNextListener<MyCouponOrderDetailBean>() {
        @Override
        public void onNext(MyCouponOrderDetailBean result) {
            if (result == null) {
                return;
            }
            // Stored before the follow-up request so that later clicks and the confirm step work
            // on this order.
            order = result;
            view.showDetail(result, spUtil.getString("user_phone"));
            // Asks for page 1 with 10 entries. That is enough because only getTotal of the reply
            // is read.
            repository.getCouponUseRange(storeListener, result.getMerchantId(), "1", result.getCommodityId(), orderId + "", 10, 1);
        }
    };

    private HttpOnNextListener<BaseListBean<SaveStoreBean>> submitListener = new HttpOnNextListener<BaseListBean<SaveStoreBean>>() {
        @Override
        public void onNext(BaseListBean<SaveStoreBean> data) {
            // Only the first store of the reply is used. A null or empty list ends here and no
            // confirm screen opens.
            List<SaveStoreBean> saveStoreBeans = data.getList();
            if (saveStoreBeans == null || saveStoreBeans.size() < 1) {
                return;
            }
            SaveStoreBean storeBean = data.getList().get(0);
            ConfirmCouponOrderBean orderBean = new ConfirmCouponOrderBean();
            orderBean.setMerchantName(storeBean.getMerchantName());
            List<SaveGoodsBean> goodsBeans = storeBean.getProductList();
            // When the reply's store carries products, the first product supplies the name,
            // picture, prices, validity and face value. Otherwise the same fields come from the
            // stored order detail.
            if (goodsBeans != null && goodsBeans.size() > 0) {
                orderBean.setName(goodsBeans.get(0).getCommodityName());
                orderBean.setPicUrl(goodsBeans.get(0).getPicUrl());
                orderBean.setCommodityId(goodsBeans.get(0).getCommodityId());
                orderBean.setQuantity(goodsBeans.get(0).getQuantity());
                orderBean.setExchangePrice(goodsBeans.get(0).getExchangePrice());
                orderBean.setExchangeScore(goodsBeans.get(0).getExchangeScore());

                orderBean.setDiscountExchangePrice(goodsBeans.get(0).getDiscountedExchangePrice());
                orderBean.setDiscountExchangeScore(goodsBeans.get(0).getExchangeScore());
                orderBean.setEndTime(goodsBeans.get(0).getEndValidityPeriod());
                orderBean.setFaceValue(goodsBeans.get(0).getFaceValue());
                orderBean.setUnitPrice(goodsBeans.get(0).getUnitPrice());
            } else {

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
            // In both branches the phone and address come from the order detail and source and
            // type are fixed; only the merchant id is taken from the reply's store.
            orderBean.setTel(order.getUserTel());
            orderBean.setSource("1");
            orderBean.setMerchantId(storeBean.getMerchantId());
            orderBean.setMerchantAddress(order.getAddress());
            orderBean.setType("1");
            view.openConfirmOrder(orderBean);
        }
    };


    @Override
    public void start() {
        repository.getCouponOrderDetail(orderDetailListener, orderId);
    }

    /**
     * Builds a cart of one store holding one product, made from the order's merchant, commodity,
     * property and quantity, and sends it to getShoppingCartGoods. The reply is handled by
     * submitListener.
     */
    public void submitStoreOrder() {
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

        repository.getShoppingCartGoods(submitListener, storeBeans);
    }


    @Override
    public void onClick(View view) {
        // Each case reads order, so these buttons rely on the detail having loaded.
        switch (view.getId()) {
            case R.id.can_use_store_layout://可用门店
                this.view.openCouponUseRange(order.getMerchantId(), order.getCommodityId(), orderId + "");
                break;

            case R.id.copy_btn://复制
                // Copies the order's code to the clipboard as plain text labelled CodeCopy, then
                // tells the user the copy succeeded.
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData copyCode = ClipData.newPlainText("CodeCopy", order.getCode());
                manager.setPrimaryClip(copyCode);
                this.view.onMessage("复制成功");
                break;
            case R.id.call_phone_layout://拨打电话
                this.view.callPhone(order.getMerchantTel());
                break;
        }
    }
}
