/*
 * Presents a paged list of the user's coupon orders and prepares a confirm-order screen from one
 * chosen order. The constructor turns the list type into a status string that start() sends along
 * with the page number. Pull-to-refresh resets to page 1 and load-more advances it, and
 * listListener either replaces or extends the shared coupons list before handing it to the view.
 * loadCouponDetail stores the chosen order in couponDetail and then requests its goods, so
 * confirmListener can merge the reply with that saved order.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.CouponListContract;
import xywg.garbage.user.contract.CouponListView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SubmitGoodsBean;
import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.request.ExtraRequest;

/**
 * 卡券订单界面
 */
public class CouponOrderPresenter2 extends BasePresenter implements CouponListContract , OnRefreshListener, OnLoadMoreListener {
    private CouponListView view;
    private ExtraRequest couponRequest;
    /**
     * Holds every page loaded so far; the view always receives this same list, which is cleared
     * only when page 1 comes back.
     */
    private List<MyCouponOrderDetailBean> coupons;
    /**
     * One-based page index; start() requests whatever page this holds, with 10 rows per page.
     */
    private int pageNum=1;

    /**
     * Order passed to loadCouponDetail. confirmListener reads the phone and address from it, and
     * every goods field too when the reply has no goods.
     */
    private MyCouponOrderDetailBean couponDetail;
    private String statusType;//卡券订单类型
    private HttpOnNextListener<BaseListBean<MyCouponOrderDetailBean>> listListener = new HttpOnNextListener<BaseListBean<MyCouponOrderDetailBean>>() {

        @Override
        public void onNext(BaseListBean<MyCouponOrderDetailBean> beans) {
            // Page 1 replaces the list, so a pull-to-refresh does not append duplicates; a later
            // page, for example page 3, is appended after the 20 rows of pages 1 and 2.
            if(pageNum==1){
                coupons.clear();
            }
            coupons.addAll(beans.getList());
            view.showCouponOrders(coupons);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page is not kept, so the next load asks for the same page again.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    };

    private HttpOnNextListener<Object> fromListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // On success the view is asked to reload its list.
            view.refreshList();
        }
    };

    private HttpOnNextListener<BaseListBean<SaveStoreBean>> confirmListener = new HttpOnNextListener<BaseListBean<SaveStoreBean>>() {
        @Override
        public void onNext(BaseListBean<SaveStoreBean> beans) {
            List<SaveStoreBean>stores=beans.getList();
            // Only the first store of the reply is used, and a null or empty list leaves the
            // screen unchanged.
            if(stores!=null&&stores.size()>0){
                SaveStoreBean store=beans.getList().get(0);
                ConfirmCouponOrderBean confirmCouponOrderBean=new ConfirmCouponOrderBean();
                confirmCouponOrderBean.setMerchantName(store.getMerchantName());
                {
                    List<SaveGoodsBean> products = store.getProductList();
                    // Goods fields come from the first goods in the reply when there is one,
                    // otherwise from the saved couponDetail.
                    if(products!=null&&products.size()>0) {
                        confirmCouponOrderBean.setName(products.get(0).getCommodityName());
                        confirmCouponOrderBean.setPicUrl(products.get(0).getPicUrl());
                        confirmCouponOrderBean.setCommodityId(products.get(0).getCommodityId());
                        confirmCouponOrderBean.setQuantity(products.get(0).getQuantity());
                        confirmCouponOrderBean.setExchangePrice(products.get(0).getExchangePrice());
                        confirmCouponOrderBean.setExchangeScore(products.get(0).getExchangeScore());
                        confirmCouponOrderBean.setDiscountExchangePrice(products.get(0).getDiscountedExchangePrice());
                        confirmCouponOrderBean.setDiscountExchangeScore(products.get(0).getExchangeScore());
                        confirmCouponOrderBean.setEndTime(products.get(0).getEndValidityPeriod());
                        confirmCouponOrderBean.setFaceValue(products.get(0).getFaceValue());
                        confirmCouponOrderBean.setUnitPrice(products.get(0).getUnitPrice());

                    }else{
                        confirmCouponOrderBean.setName(couponDetail.getCommodityName());
                        confirmCouponOrderBean.setPicUrl(couponDetail.getPicUrl());
                        confirmCouponOrderBean.setCommodityId(couponDetail.getCommodityId());
                        confirmCouponOrderBean.setQuantity(couponDetail.getQuantity());
                        confirmCouponOrderBean.setDiscountExchangePrice(couponDetail.getDiscountedExchangePrice());
                        confirmCouponOrderBean.setDiscountExchangeScore(couponDetail.getScore());
                        confirmCouponOrderBean.setExchangePrice(couponDetail.getCommodityExchangeMoney());
                        confirmCouponOrderBean.setExchangeScore(couponDetail.getCommodityScore());
                        confirmCouponOrderBean.setEndTime(couponDetail.getEndValidityPeriod());
                        confirmCouponOrderBean.setFaceValue(couponDetail.getCommodityFaceValue());
                        confirmCouponOrderBean.setUnitPrice(couponDetail.getUnitPrice());
                    }

                    // The phone number comes from couponDetail in both branches.
                    confirmCouponOrderBean.setTel(couponDetail.getUserTel());
                }

                confirmCouponOrderBean.setSource("1");
                confirmCouponOrderBean.setMerchantId(store.getMerchantId());
                confirmCouponOrderBean.setMerchantAddress(couponDetail.getAddress());
                confirmCouponOrderBean.setType("1");
                view.openConfirmCouponOrder(confirmCouponOrderBean);
            }

        }
    };

    public CouponOrderPresenter2(Context context, int type, CouponListView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        // Maps the list type to a status string: 1 gives an empty string, 2 gives "0", 3 gives
        // "1", 4 gives "3", and any other value gives "2".
        statusType=type==1?"":type==2?"0":type==3?"1"
                :type==4?"3":"2";
        if (couponRequest == null) {
            couponRequest = new ExtraRequest(context);
        }
        coupons= new ArrayList<>();
    }

    /**
     * 上拉加载更多
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and listListener.onError lowers it again if that
        // request fails.
        pageNum++;
        start();
    }

    public void loadCouponDetail(MyCouponOrderDetailBean couponDetail){
        this.couponDetail=couponDetail;

        // Builds a request holding one store with one goods line, using the order's merchant,
        // commodity, property and quantity.
        List<SubmitStoreBean>stores=new ArrayList<>();
        SubmitStoreBean store=new SubmitStoreBean();
        store.setMerchantId(couponDetail.getMerchantId());
        List<SubmitGoodsBean>goodsBeanList=new ArrayList<>();
        SubmitGoodsBean goods=new SubmitGoodsBean();
        goods.setQuantity(couponDetail.getQuantity());
        goods.setCommodityId(couponDetail.getCommodityId());
        goods.setPropertyId(couponDetail.getPropertyId());
        goodsBeanList.add(goods);
        store.setProductList(goodsBeanList);
        stores.add(store);
        couponRequest.getShoppingCartGoods(confirmListener,stores);
    }

    // 下拉刷新，从第一页重新加载
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum=1;
        start();
    }

    public void refreshIfNeeded() {
        // Type 3 (status "1") is not reloaded here, and every other type goes back to page 1.
        // Passing null works because onRefresh never reads its argument.
        if(!statusType.equals("1")){
            onRefresh(null);
        }
    }


    @Override
    public void start() {
        // Requests the current pageNum with 10 rows, the fixed "1" and the status chosen in the
        // constructor.
        couponRequest.getCouponOrderList(listListener,"1",statusType,10,pageNum);
    }
}
