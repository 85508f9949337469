/*
 * Shows the evaluation of a coupon order: the merchant name, the ordered item as a one-row list,
 * the comment text and a five-star rating. createView inflates the layout, and initViews finds the
 * views and gives the list a vertical layout. initData then collects the five star images, so it
 * must run after initViews or the list would hold nulls. showCouponOrderDetail copies the detail
 * bean into a ConfirmCouponOrderBean so the confirm-order adapter can draw the item row, and then
 * sets the comment and stars.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyCouponOrderView2;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter3;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;

/**
 * @explain 评价详情
 */
public class GoodsEvaluationDetailFragment extends BaseFragment implements MyCouponOrderView2 {

    private View rootView;
    private CouponOrderDetailPresenter3 presenter;
    private TextView merchantNameText;
    private RecyclerView goodsRecyclerView;
    private TextView evaluateText;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    /**
     * The star images in order from the first to the fifth. The list is filled by initData and
     * read by showStars.
     */
    private List<ImageView> starViews;

    public static GoodsEvaluationDetailFragment newInstance() {
        return new GoodsEvaluationDetailFragment();
    }

    /**
     * Lights the first starNum stars and dims the rest. For example, starNum 3 lights indexes 0 to
     * 2 and dims 3 and 4. Zero or a negative number dims all five, and any number above five
     * lights all five.
     */
    public void showStars(int starNum) {
        for (int i = 0; i < starViews.size(); i++) {
            ImageView starImg = starViews.get(i);
            if (i < starNum) {
                starImg.setBackgroundResource(R.drawable.evaluate_star_image);
            } else {
                starImg.setBackgroundResource(R.drawable.evaluate_no_star_image);
            }
        }
    }

    @Override
    protected void initViews() {
        merchantNameText = rootView.findViewById(R.id.apply_address);
        goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
        // Vertical and not reversed, so item rows stack from the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        goodsRecyclerView.setLayoutManager(layoutManager);
        star1 = rootView.findViewById(R.id.star_1);
        star2 = rootView.findViewById(R.id.star_2);
        star3 = rootView.findViewById(R.id.star_3);
        star4 = rootView.findViewById(R.id.star_4);
        star5 = rootView.findViewById(R.id.star_5);
        evaluateText= rootView.findViewById(R.id.evaluate_text);
    }

    @Override
    protected void initData() {
        starViews = new ArrayList<>();
        starViews.add(star1);
        starViews.add(star2);
        starViews.add(star3);
        starViews.add(star4);
        starViews.add(star5);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_goods_evaluation_detail, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(CouponOrderDetailPresenter3 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showCouponOrderDetail(MyCouponOrderDetailBean orderBean) {
        merchantNameText.setText(orderBean.getMerchantName());
        // The adapter works on ConfirmCouponOrderBean, so the detail fields are mapped across one
        // by one. Note that the commodity id is taken from the detail's getId.
        ConfirmCouponOrderBean orderBean2 = new ConfirmCouponOrderBean();
        orderBean2.setEndTime(orderBean.getEndValidityPeriod());
        orderBean2.setExchangePrice(orderBean.getCommodityExchangeMoney());
        orderBean2.setExchangeScore(orderBean.getCommodityScore());
        orderBean2.setFaceValue(orderBean.getCommodityFaceValue());
        orderBean2.setMerchantName(orderBean.getMerchantName());
        orderBean2.setName(orderBean.getCommodityName());
        orderBean2.setPicUrl(orderBean.getPicUrl());
        orderBean2.setTel(orderBean.getMerchantTel());
        // Every row built here gets the same fixed source value "1".
        orderBean2.setSource("1");
        orderBean2.setMerchantId(orderBean.getMerchantId());
        orderBean2.setCommodityId(orderBean.getId());
        orderBean2.setUnitPrice(orderBean.getCommodityUnitPrice());
        orderBean2.setMerchantAddress(orderBean.getAddress());
        orderBean2.setQuantity(orderBean.getQuantity());
        orderBean2.setType(orderBean.getType());
        List<ConfirmCouponOrderBean> couponOrderBeans = new ArrayList<>();
        couponOrderBeans.add(orderBean2);

        // A new adapter with a one-item list is set on each call, which replaces any earlier list.
        ConfirmCouponOrderAdapter orderAdapter = new ConfirmCouponOrderAdapter(activity, couponOrderBeans,
                true);
        goodsRecyclerView.setAdapter(orderAdapter);
        evaluateText.setText(orderBean.getEvaluateComments());
        // The star count comes straight from the bean; values outside 0 to 5 are handled as
        // showStars describes.
        showStars(orderBean.getEvaluateStar());
    }
}
