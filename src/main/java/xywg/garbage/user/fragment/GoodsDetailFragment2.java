/*
 * Shows one coupon or activity goods item: a banner gallery, price and sales text, the store,
 * coupon validity and rules, merchant remarks, up to two reviews with star ratings, and a list of
 * detail images. The fragment only displays things. initData routes clicks, pull-to-refresh and
 * tab selection to a GoodsDetailPresenter2, and the presenter calls back into the show, set and
 * open methods to fill views and start other screens. Listeners are bound to whatever presenter is
 * held when initData runs, so setPresenter has to come first. showGoodsDetail and
 * showEvaluateSummary each end a running refresh. Returning from the lottery application screen
 * with an OK result closes the host activity.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ymex.widget.banner.Banner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.GoodsQuantityDialog;
import xywg.garbage.user.contract.GoodsDetailView;
import xywg.garbage.user.presenter2.GoodsDetailPresenter2;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.PageScaleTransformer;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ActivityRuleActivity;
import xywg.garbage.user.view.activity.ApplyLotteryActivity;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.CouponUseRangeActivity;
import xywg.garbage.user.view.activity.EvaluateListActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

public class GoodsDetailFragment2 extends BaseFragment implements GoodsDetailView {

    /**
     * Inflated in createView and used by initViews for every lookup, so createView must run before
     * initViews.
     */
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private XTabLayout tabLayout;
    private Banner banner;
    private TextView exchangePay;
    private TextView goodsMoney;
    private TextView goodsName;
    private TextView goodsBuyNumber;
    private TextView storeName;
    private TextView storeAddress;
    private LinearLayout callPhoneLayout;

    private RecyclerView goodsDetailRecycler;
    private LinearLayoutManager layoutManager;
    private TextView buyButton;

    private LinearLayout evaluateLayout;
    private TextView evaluateNumber, goodEvaluateNumber, middleEvaluateNumber, badEvaluateNumber, lookOverAllEvaluate1, lookOverAllEvaluate2;
    private RecyclerView evaluationRecyclerView;

    private TextView couponEffectiveTime, couponUseRule;
    private TextView storeRemarkTitle,storeRemark;
    private LinearLayout canUseStoreLayout;
    private TextView canUseStoreCount;
    //活动规则
    private RelativeLayout activityRuleLayout;
    private TextView leftoverTimeType, leftoverTime;
    private LinearLayout timeLayout;

    /**
     * Shared listener for clicks, refresh and tab events. setPresenter only ever replaces it with
     * a non-null value.
     */
    private GoodsDetailPresenter2 presenter;
    /**
     * Both adapters are rebuilt on every show call rather than updated in place, so each call
     * fully replaces the earlier rows.
     */
    private BaseQuickAdapter<EvaluateBean, BaseViewHolder> evaluateAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> goodsImageAdapter;

    public static GoodsDetailFragment2 newInstance() {
        return new GoodsDetailFragment2();
    }

    @Override
    protected void initViews() {
        // Each lookup is cast to a concrete widget type. If an id in
        // fragment_activity_coupon_detail has a different type, a ClassCastException is thrown
        // here.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.goods_detail_refresh_layout);
        tabLayout = (XTabLayout) rootView.findViewById(R.id.goods_detail_tab_layout);
        banner = (Banner) rootView.findViewById(R.id.goods_detail_banner_view);
        exchangePay = (TextView) rootView.findViewById(R.id.exchange_pay);
        goodsMoney = (TextView) rootView.findViewById(R.id.goods_money);
        goodsName = (TextView) rootView.findViewById(R.id.goods_name);
        goodsBuyNumber = (TextView) rootView.findViewById(R.id.goods_buy_number);
        storeName = (TextView) rootView.findViewById(R.id.store_name);
        storeAddress = (TextView) rootView.findViewById(R.id.store_address);
        callPhoneLayout = (LinearLayout) rootView.findViewById(R.id.call_phone_layout);

        evaluateLayout = (LinearLayout) rootView.findViewById(R.id.evaluate_layout);
        evaluateNumber = (TextView) rootView.findViewById(R.id.evaluate_number);
        goodEvaluateNumber = (TextView) rootView.findViewById(R.id.good_evaluate_number);
        middleEvaluateNumber = (TextView) rootView.findViewById(R.id.middle_evaluate_number);
        badEvaluateNumber = (TextView) rootView.findViewById(R.id.bad_evaluate_number);
        lookOverAllEvaluate1 = (TextView) rootView.findViewById(R.id.look_over_all_evaluate_1);
        lookOverAllEvaluate2 = (TextView) rootView.findViewById(R.id.look_over_all_evaluate_2);
        evaluationRecyclerView = (RecyclerView) rootView.findViewById(R.id.evaluation_recycler_view);
        goodsDetailRecycler = (RecyclerView) rootView.findViewById(R.id.goods_detail_recycler_view);

        buyButton = (TextView) rootView.findViewById(R.id.buy_immediately);

        couponEffectiveTime = (TextView) rootView.findViewById(R.id.coupon_effective_time);
        couponUseRule = (TextView) rootView.findViewById(R.id.coupon_use_rule);
        storeRemarkTitle = (TextView) rootView.findViewById(R.id.store_remark_title);
        storeRemark = (TextView) rootView.findViewById(R.id.store_remark);
        canUseStoreLayout = (LinearLayout) rootView.findViewById(R.id.can_use_store_layout);
        canUseStoreCount = (TextView) rootView.findViewById(R.id.can_use_store_count);

        activityRuleLayout = (RelativeLayout) rootView.findViewById(R.id.activity_rule_layout);
        leftoverTimeType = (TextView) rootView.findViewById(R.id.leftover_time_type);
        leftoverTime = (TextView) rootView.findViewById(R.id.leftover_time);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.time_layout);
    }

    @Override
    protected void initData() {
        // With nested scrolling off, the review and image lists scroll as part of the outer page
        // instead of on their own.
        evaluationRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        evaluationRecyclerView.setLayoutManager(manager);
        evaluationRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));

        goodsDetailRecycler.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        goodsDetailRecycler.setLayoutManager(layoutManager);

        // One presenter instance serves as the click listener for all five views, as well as for
        // the activity rule row below.
        callPhoneLayout.setOnClickListener(presenter);
        lookOverAllEvaluate1.setOnClickListener(presenter);
        lookOverAllEvaluate2.setOnClickListener(presenter);
        buyButton.setOnClickListener(presenter);
        canUseStoreLayout.setOnClickListener(presenter);

        // Only selection matters: the selected tab's position goes to presenter.showPhotoCount.
        // Reselect and unselect do nothing.
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                presenter.showPhotoCount(tabPosition);
            }
        });

        // Pull-to-refresh is on and load-more is off. The spinner keeps running until
        // showGoodsDetail or showEvaluateSummary calls finishRefresh.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(presenter);

        activityRuleLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // This guard makes loadData a no-op, rather than a NullPointerException, if no presenter
        // has been set yet.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_activity_coupon_detail, container, false);
        return rootView;
    }

    @Override
    public void openApplyLottery(int activityId, int activityGoodsId, int merchantId) {
        Intent intent = new Intent(activity, ApplyLotteryActivity.class);
        intent.putExtra("key_activity_id", activityId);
        intent.putExtra("key_activity_goods_id", activityGoodsId);
        intent.putExtra("key_merchant_Id", merchantId);
        // Started for a result under request code 0xD1. onActivityResult checks the same code and
        // closes this page once the application screen reports RESULT_OK.
        startActivityForResult(intent, 0xD1);
    }

    @Override
    public void openCouponUseRange(int merchantId, int batchId, String couponOrderId) {
        Intent intent = new Intent(activity, CouponUseRangeActivity.class);
        intent.putExtra("key_merchant_Id", merchantId);
        intent.putExtra("key_coupon_id", batchId);
        intent.putExtra("key_coupon_order_id", couponOrderId);
        // The goods type goes in as the String "1", not an int, so the receiving screen has to
        // read a string extra.
        intent.putExtra("key_goods_type", "1");
        this.startActivity(intent);
    }

    @Override
    public void callPhone(String phoneNumber) {
        NavigationUtil.callPhone(activity, phoneNumber);
    }

    @Override
    public void setPresenter(GoodsDetailPresenter2 presenter) {
        // A null argument is ignored, and the earlier presenter stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openConfirmCouponOrder(ConfirmCouponOrderBean bean) {
        Intent intent = new Intent(activity, ConfirmCouponOrderActivity.class);
        // The whole bean travels as an Intent extra under "key_bean", so it has to be Serializable
        // or Parcelable.
        intent.putExtra("key_bean", bean);
        startActivity(intent);
    }

    @Override
    public void openEvaluateList(EvaluateListBean bean) {
        Intent intent = new Intent(activity, EvaluateListActivity.class);
        intent.putExtra("key_bean", bean);
        startActivity(intent);
    }

    @Override
    public void showEvaluateSummary(EvaluateListBean evaluates) {
        // Stops the refresh spinner here too, because the review summary can arrive separately
        // from the goods detail.
        refreshLayout.finishRefresh();
        // showEvaluates trims this list to its first two entries. The counts below come from the
        // summary fields.
        showEvaluates(evaluates.getList());
        int good = evaluates.getGoodEvaluate();
        int middle = evaluates.getCenterEvaluate();
        int bad = evaluates.getBadEvaluate();
        badEvaluateNumber.setText("差评" + "(" + bad + ")");
        middleEvaluateNumber.setText("中评" + "(" + middle + ")");
        goodEvaluateNumber.setText("好评" + "(" + good + ")");
        // The total is the sum of the three counts, not the list length. For example, 5 good, 1
        // middle and 0 bad shows 6 even when only two reviews are listed.
        int allEvaluates = good + middle + bad;
        evaluateNumber.setText("评价" + "(" + allEvaluates + ")");
    }

    @Override
    public void showGoodsDetail(GoodsDetailBean bean) {
        refreshLayout.finishRefresh();

        //图片画廊
        showBanner(bean.getBannarPhotoList());

        //积分 + 现金
        SpannableStringBuilder moneyScoreText = PriceFormatter2.formatStartRange(bean.getScore(), bean.getExchangePrice(), "#EE5252", "#EE5252");
        // A null result from the formatter leaves the previous exchange text unchanged.
        if (moneyScoreText != null) {
            exchangePay.setText(moneyScoreText);
        }

        //显示价格
        SpannableStringBuilder priceText = PriceFormatter2.formatStrikethroughPrice(bean.getUnitPrice());
        goodsMoney.setText(priceText);

        //显示商品名
        goodsName.setText(bean.getName());

        //设置销量
        String sellText = "销售量 " + bean.getSalesVolume();
        // Activity type "1" replaces the sales-volume text with a sign-up count. For example, a
        // buyer number of 12 shows "12人报名".
        if ("1".equals(bean.getActivityType())) {
            sellText = bean.getBuyerNumber() + "人报名";
        }
        goodsBuyNumber.setText(sellText);

        //设置商家名称
        storeName.setText(bean.getMerchantName());

        //设置商家地址
        storeAddress.setText(bean.getAddress());

        //显示详情
        List<String> detailPhotos = new ArrayList<>();
        // The detail tab is added only when the photo list is non-null and no tab exists yet. A
        // null list still clears the image list through an empty list.
        if (bean.getDetailPhotoList() != null){
            detailPhotos.addAll(bean.getDetailPhotoList());
            // Checking the tab count first means repeated refreshes never stack duplicate detail
            // tabs. Passing true makes the new tab the selected one.
            if (tabLayout.getTabCount() == 0) {
                tabLayout.addTab(tabLayout.newTab().setText("详情"),true);
            }
        }
        showGoodsImages(detailPhotos);

        //优惠券有效期
        if (bean.getStartValidityPeriod() != null && bean.getEndValidityPeriod() != null) {
            couponEffectiveTime.setText(bean.getStartValidityPeriod() + "-" + bean.getEndValidityPeriod());
        }

        //优惠券使用规则
        if (bean.getRules() != null){
            // Each "&"-separated piece becomes one numbered line. String.split drops trailing
            // empty pieces, so a trailing "&" adds no blank rule.
            String rules [] = bean.getRules().split("&");
            List<String> contentList = new ArrayList<>();
            // A non-zero per-person limit is put first as rule 1. For example, limit 2 with rules
            // "A&B" gives "1、每人最多购买2张", "2、A" and "3、B" on separate lines.
            if (bean.getPerLimitPurchaseCount() != 0){
                contentList.add("每人最多购买" + bean.getPerLimitPurchaseCount() + "张");
            }
            contentList.addAll(Arrays.asList(rules));
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < contentList.size(); i++){
                builder.append(i + 1).append("、").append(contentList.get(i));
                // Newlines go only between items, so the text has no trailing blank line.
                if (i != (contentList.size() - 1)){
                    builder.append("\n");
                }
            }
            couponUseRule.setText(builder.toString());
        }


        //设置商家提醒
        if (bean.getRemarks() != null && !"".equals(bean.getRemarks())) {
            String remarkList [] = bean.getRemarks().split("&");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < remarkList.length; i++){
                builder.append(i + 1).append("、").append(remarkList[i]);
                if (i != (remarkList.length - 1)){
                    builder.append("\n");
                }
            }
            storeRemark.setText(builder.toString());
        }else {
            storeRemarkTitle.setVisibility(View.GONE);
            storeRemark.setVisibility(View.GONE);
        }


    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showCanUseStoreCount(int storeCount) {
        // A count of zero or less skips this block, so the layout keeps the visibility it already
        // had.
        if (storeCount > 0) {
            canUseStoreLayout.setVisibility(View.VISIBLE);
            canUseStoreCount.setText("适用门店 (" + storeCount + ")");
        }
    }

    @Override
    public void showQuantityDialog(GoodsDetailBean goodsDetail) {
        GoodsQuantityDialog dialog = new GoodsQuantityDialog(activity, goodsDetail, 1);
        dialog.setListener(new GoodsQuantityDialog.GoodsQuantityListener() {
            @Override
            public void onConfirm(int quantity) {
                // The quantity confirmed in the dialog goes straight to the presenter, which
                // builds the order from it.
                presenter.createConfirmOrder(quantity);
            }
        });
        dialog.show();
    }

    @Override
    public void scrollToPosition(int itemPosition) {
        // The position indexes the detail image list that showGoodsImages most recently set.
        goodsDetailRecycler.scrollToPosition(itemPosition);
    }

    @Override
    public void setTimeLayoutVisible(boolean isVisible) {
        timeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEvaluateLayoutVisible(boolean isVisible) {
        evaluateLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLeftoverTime(String time) {
        leftoverTime.setText(time);
    }

    @Override
    public void openActivityRule(String activityRule) {
        Intent intent = new Intent(activity, ActivityRuleActivity.class);
        intent.putExtra("key_activity_rule", activityRule);
        startActivity(intent);
    }

    @Override
    public void setBuyButtonBackground(int drawableId) {
        buyButton.setBackgroundResource(drawableId);
    }

    @Override
    public void setBuyButtonTextColor(int textColor) {
        buyButton.setTextColor(textColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen opened with 0xD1 closes the page. Cancelling or
        // any other request code leaves it open.
        if (requestCode == 0xD1 && resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment's own teardown, so it stops its work once
        // the view is gone.
        presenter.release();
    }

    @Override
    public void setBuyButtonText(String text) {
        buyButton.setText(text);
    }

    @Override
    public void setLeftoverTimeType(String type) {
        leftoverTimeType.setText(type);
    }

    @Override
    public void openWebView(String url) {
        Intent intent = new Intent(activity, WebViewNoTitleActivity.class);
        intent.putExtra("web_view_url",url);
        startActivity(intent);
    }

    private void showEvaluates(List<EvaluateBean> evaluateList) {
        // subList returns a view of the caller's list, not a copy. Only the first two reviews are
        // shown here; the full list opens through openEvaluateList.
        if (evaluateList.size() > 2){
            evaluateList = evaluateList.subList(0,2);
        }
        evaluateAdapter = new BaseQuickAdapter<EvaluateBean, BaseViewHolder>(R.layout.fragment_evaluate_item, evaluateList) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateBean item) {
                ImageView headImage = (ImageView) helper.getView(R.id.head_image);
                // v is the adapter's own context
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), headImage, R.drawable.default_head_image, R.drawable.default_head_image);
                helper.setText(R.id.person_name, item.getName());
                helper.setText(R.id.evaluate_content, item.getEvaluateComments());

                ImageView starOne = (ImageView) helper.getView(R.id.star_1);
                ImageView starTwo = (ImageView) helper.getView(R.id.star_2);
                ImageView starThree = (ImageView) helper.getView(R.id.star_3);
                ImageView starFour = (ImageView) helper.getView(R.id.star_4);
                ImageView starFive = (ImageView) helper.getView(R.id.star_5);
                List<ImageView> starList = new ArrayList<>();
                starList.add(starOne);
                starList.add(starTwo);
                starList.add(starThree);
                starList.add(starFour);
                starList.add(starFive);

                // Stars with an index below the rating are filled and the rest are empty. For
                // example, a rating of 3 fills stars 1 to 3 and leaves 4 and 5 empty. A rating of
                // 5 or more fills all five, and 0 or less fills none.
                int count = item.getEvaluateStar();
                for (int i = 0; i < starList.size(); i++) {
                    if (i < count) {
                        starList.get(i).setBackgroundResource(R.drawable.evaluate_star_image);
                    } else {
                        starList.get(i).setBackgroundResource(R.drawable.evaluate_no_star_image);
                    }
                }
            }
        };
        evaluationRecyclerView.setAdapter(evaluateAdapter);
    }

    /**
     * Each row loads its image as a Bitmap and sizes the ImageView to match. A tap reads the URL
     * from the adapter data at the row's current layout position.
     */
    private void showGoodsImages(List<String> list) {
        // Every detail image is shown. An empty list still sets a new adapter, which replaces any
        // earlier images.
        goodsImageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_goods_parameter_item_image, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = (ImageView) helper.getView(R.id.goods_image_view);

                //动态设置图片宽高
                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                requestBuilder.load(GlideImageLoader.buildUrl(item));
                // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap keeps its real
                // dimensions and the aspect ratio below is computed from the true image.
                requestBuilder.into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int originWidth = bitmap.getWidth();
                        int originHeight = bitmap.getHeight();

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        int screenWidth = point.x;

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = screenWidth;
                        // The image spans the screen width and its height scales to keep the
                        // aspect ratio. For example, an 800×1200 image on a 1080-pixel-wide screen
                        // gets a height of 1080×1200/800 = 1620.
                        layoutParams.height = (screenWidth * originHeight) / originWidth;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                    }
                });

                // y is the adapter's own data list
                imageView.setOnClickListener(view -> new ImageLoader(activity)
                    .loadImage("https://www.files.example/garbage/fileUpload/filedownload?remotePath=" + mData.get(helper.getLayoutPosition()), imageView));
            }
        };
        // Replaces any earlier adapter, so an empty list clears the detail images.
        goodsDetailRecycler.setAdapter(goodsImageAdapter);
    }

    /**
     * Called on every showGoodsDetail, so the banner's transformer, page views and data are
     * reconfigured each time.
     */
    private void showBanner(final List<String> photoList) {
        banner.setPageTransformer(new PageScaleTransformer());
        banner.createView((context, parent, viewType) -> LayoutInflater.from(context).inflate(R.layout.fragment_banner_item_view, null));
        // Each page loads its photo without the cache. A tap opens the full image of photoList at
        // that page's position.
        banner.bindView((cn.ymex.widget.banner.callback.BindViewCallBack<View, String>) (itemView, item, position) -> {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.banner_image_view);
            GlideImageLoader.loadWithPlaceholderNoCache(activity, item, imageView, R.drawable.banner_default_image, R.drawable.banner_default_image);
            imageView.setOnClickListener(view -> new ImageLoader(activity)
                .loadImage("https://www.files.example/garbage/fileUpload/filedownload?remotePath=" + photoList.get(position), imageView));
        });

        // The data is supplied first, then auto-play starts over the newly bound pages.
        banner.execute(photoList);
        banner.startAutoPlay();
    }
}
