/*
 * Loads one goods item's detail and review summary, then the count of stores that accept it, and
 * turns the page's clicks into view actions. start sends the detail and review requests together.
 * The detail reply caches the bean in goodsDetail and chains the store-range request using its
 * merchant id. The click handlers, order building, photo scrolling and sales bump all read that
 * cached goodsDetail, so they depend on the detail reply having arrived. onRefresh simply repeats
 * start.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsCommentView;
import xywg.garbage.user.contract.GoodsDetailPresenter2;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.StoreBean;
import xywg.garbage.user.request.GoodsRequest;

/**
 * 商品详情页面
 */

public class GoodsDetailPagePresenter extends BasePresenter implements GoodsDetailPresenter2, View.OnClickListener, OnRefreshListener {
    private GoodsCommentView view;
    private int goodsId;
    private GoodsRequest model;

    /**
     * Last detail reply; null until goodsDetailListener runs, and replaced on every refresh.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Last review summary; the view-all clicks set query fields on this same object before passing
     * it on.
     */
    private EvaluateListBean evaluateList;

    /**
     * 适用店面
     */
    private HttpOnNextListener<BaseListBean<StoreBean>> storeListener = new HttpOnNextListener<BaseListBean<StoreBean>>() {
        @Override
        public void onNext(BaseListBean<StoreBean> bean) {
            if (bean != null) {
                view.showCanUseStoreCount(bean.getTotal());
            }
        }
    };
    /**
     * 商品详情
     */
    private HttpOnNextListener<GoodsDetailBean> goodsDetailListener = new HttpOnNextListener<GoodsDetailBean>() {
        @Override
        public void onNext(GoodsDetailBean bean) {
            if (bean != null) {
                goodsDetail = bean;
                view.showGoods(bean);
                // The store-range request needs the merchant id, which only the detail reply
                // supplies, so it is sent from here rather than from start.
                model.getCouponUseRange(storeListener, bean.getMerchantId(), "0", goodsId, "", 10, 1);
            }
        }
    };
    /**
     * 商品评价
     */
    private HttpOnNextListener<EvaluateListBean> evaluateListener = new HttpOnNextListener<EvaluateListBean>() {
        @Override
        public void onNext(EvaluateListBean bean) {
            if (bean != null) {
                evaluateList = bean;
                view.showEvaluateSummary(bean);
            }
        }
    };

    public GoodsDetailPagePresenter(Context context, int goodsId, GoodsCommentView view) {
        super(context);
        this.view = view;
        this.goodsId = goodsId;
        view.setPresenter(this);
        if (model == null) {
            model = new GoodsRequest(context);
        }
    }

    @Override
    public void onRefresh(RefreshLayout rl) {
        start();
    }

    /**
     * 跳转到确定订单页面
     */
    public void goToConfirmOrder(int number) {
        // Every field is copied from the cached goodsDetail, so this must only be called after the
        // detail reply; the phone comes from the user_phone value stored in spUtil.
        ConfirmCouponOrderBean bean = new ConfirmCouponOrderBean();
        bean.setEndTime(goodsDetail.getEndValidityPeriod());
        bean.setExchangePrice(goodsDetail.getExchangePrice());
        bean.setExchangeScore(goodsDetail.getScore());
        bean.setFaceValue(goodsDetail.getFaceValue());
        bean.setMerchantName(goodsDetail.getMerchantName());
        bean.setName(goodsDetail.getName());
        bean.setPicUrl(goodsDetail.getPicUrl());
        bean.setSource("1");
        bean.setTel(spUtil.getString("user_phone"));
        // The merchant and commodity ids are copied only when present, leaving the bean's own
        // defaults otherwise.
        if (goodsDetail.getMerchantId() != null)
            bean.setMerchantId(goodsDetail.getMerchantId());
        if (goodsDetail.getId() != null)
            bean.setCommodityId(goodsDetail.getId());
        bean.setUnitPrice(goodsDetail.getUnitPrice());
        bean.setMerchantAddress(goodsDetail.getAddress());
        bean.setQuantity(number);

        // The discount is applied as a percentage: a discount of 80 on an exchange price of 50
        // gives 80 * 50 / 100 = 40.
        bean.setDiscountExchangePrice(goodsDetail.getDiscount()
                * goodsDetail.getExchangePrice() / 100);
        bean.setDiscountExchangeScore(goodsDetail.getScore());
        bean.setType("0");

        view.showConfirmOrder(bean);
    }

    /**
     * Maps a tab index to a scroll position in the view's list, counting detail photos first and
     * parameter photos after them. Example: 5 detail and 3 parameter photos give 0, 5 and 8 for
     * ids 0, 1 and 2; any other id does nothing.
     */
    public void showPhotoCount(int id) {
        int quantity;
        switch (id) {
            case 0:
                quantity = 0;
                view.scrollToPosition(quantity);
                break;
            case 1:
                quantity = goodsDetail.getDetailPhotoList().size();
                view.scrollToPosition(quantity);
                break;
            case 2:
                quantity = goodsDetail.getDetailPhotoList().size() + goodsDetail.getParameterPhotoList().size();
                view.scrollToPosition(quantity);
                break;
        }
    }

    /**
     * Adds one to the cached sales volume and redraws the goods; no request is sent.
     */
    public void increaseSales() {
        goodsDetail.setSalesVolume(goodsDetail.getSalesVolume() + 1);
        view.showGoods(goodsDetail);
    }

    @Override
    public void onClick(View view) {
        // Taps before the detail has loaded are ignored.
        if (goodsDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.buy_immediately:
                // The quantity dialog is only shown while stock is above zero.
                if (goodsDetail.getQuantity() > 0) {
                    this.view.showQuantityDialog(this.goodsDetail);
                } else {
                    this.view.onMessage("商品库存不足");
                }
                break;
            case R.id.look_over_all_evaluate_1:
            case R.id.look_over_all_evaluate_2:
                if (this.evaluateList == null) {
                    break;
                }
                // The review list is tagged with this goods id, the same "51" value used in
                // start's requests, and the item's activity fields before the full list opens.
                this.evaluateList.setGoodsId(goodsId);
                this.evaluateList.setTypeId("51");
                this.evaluateList.setGoodsType("0");
                this.evaluateList.setActivityId(goodsDetail.getActivityId() + "");
                this.evaluateList.setActivityType(goodsDetail.getActivityType());
                this.view.openEvaluateList(this.evaluateList);
                break;
            case R.id.call_phone_layout:
                this.view.callPhone(goodsDetail.getTel());
                break;
            case R.id.can_use_store_layout:
                this.view.openCouponUseRange(goodsDetail.getMerchantId(), goodsId, "");
                break;
        }
    }

    @Override
    public void start() {
        // Both requests go out at once and their replies can arrive in either order; each listener
        // updates only its own part of the view.
        model.getGoodsDetail(goodsDetailListener, goodsId, "51");
        model.getEvaluateList(evaluateListener, goodsId, 3, 1, "51", "");
    }
}
