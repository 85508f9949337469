/*
 * Shows a product detail page and passes every user action to a GoodsDetailPresenterImpl, which is
 * registered as the click, refresh and image-scroll listener. The presenter fills the page through
 * the GoodsView2 callbacks: showGoods fills the banner, prices, freight, sales count, store info,
 * the stacked detail image list and the tabs, and showEvaluateSummary fills the review counts and
 * up to two reviews. Tab selection and image scrolling are reported back so the presenter can keep
 * the tab and image list in step through scrollToPosition and scrollTabTo. Navigation methods open
 * other activities, and a lottery signup that returns RESULT_OK closes this page.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ymex.widget.banner.Banner;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.SpecSelectDialog;
import xywg.garbage.user.contract.GoodsView2;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenterImpl;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.PageScaleTransformer;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ActivityRuleActivity;
import xywg.garbage.user.view.activity.ApplyLotteryActivity;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;
import xywg.garbage.user.view.activity.CouponUseRangeActivity;
import xywg.garbage.user.view.activity.EvaluateListActivity;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

/**
 * 商品详情
 */

public class GoodsDetailFragment3 extends BaseFragment implements GoodsView2 {

    //商品详情
    private Banner bannerView;
    /**
     * Holds the formatted exchange price (score plus exchange price) from showGoods.
     */
    private TextView exchangePay;
    /**
     * Shows the struck-through unit price.
     */
    private TextView goodsMoney;
    private TextView goodsName;
    /**
     * Shows either the in-store text, the postage amount or free shipping, depending on activity
     * type and postage.
     */
    private TextView goodsFreight;
    private TextView goodsBuyNumber;
    private TextView storeName;
    private TextView storeAddress;
    private LinearLayout callPhoneLayout;
    private RelativeLayout activityRuleLayout;
    //评价
    private LinearLayout evaluateLayout;
    private TextView evaluateNumber;
    private TextView goodEvaluateNumber;
    private TextView middleEvaluateNumber;
    private TextView badEvaluateNumber;
    private TextView lookAllEvaluateOne;
    private TextView lookAllEvaluateTwo;
    private RecyclerView evaluationRecyclerView;
    /**
     * Rebuilt on every showEvaluateSummary call, holding at most two reviews.
     */
    private BaseQuickAdapter<EvaluateBean, BaseViewHolder> evaluateAdapter;
    //商品图片
    private RecyclerView goodsRecyclerView;
    /**
     * Rebuilt on every showGoods call from the combined image list.
     */
    private BaseQuickAdapter<String, BaseViewHolder> goodsImageAdapter;
    //底部时间
    private LinearLayout timeLayout;
    /**
     * Label text for the countdown row, set by the presenter through setLeftoverTimeType.
     */
    private TextView leftoverTimeType;
    private TextView leftoverTime;
    //立即购买
    private TextView buyImmediately;

    //浮动布局
    private LinearLayout canUseStoreLayout;
    /**
     * Written only when the count is above zero.
     */
    private TextView canUseStoreCount;

    private SmartRefreshLayout refreshLayout;
    private XTabLayout tabLayout;

    /**
     * Shared with the scroll listener, which reads visible positions from it, so it must be the
     * manager set on goodsRecyclerView.
     */
    private LinearLayoutManager layoutManager;

    public static GoodsDetailFragment3 newInstance() {
        return new GoodsDetailFragment3();
    }

    /**
     * Needed by initData as the listener for several views and by onDestroy for release, so
     * setPresenter has to run before both.
     */
    private GoodsDetailPresenterImpl presenter;

    /**
     * Set in createView; initViews reads all views from it, so createView must run first.
     */
    private View rootView;

    @Override
    protected void initViews() {

        //商品详情
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.goods_detail_refresh_layout);
        tabLayout = (XTabLayout) rootView.findViewById(R.id.goods_detail_tab_layout);
        bannerView = rootView.findViewById(R.id.goods_detail_banner_view);
        exchangePay = rootView.findViewById(R.id.exchange_pay);
        goodsMoney = rootView.findViewById(R.id.goods_money);
        goodsName = rootView.findViewById(R.id.goods_name);
        goodsFreight = rootView.findViewById(R.id.goods_freight);
        goodsBuyNumber = rootView.findViewById(R.id.goods_buy_number);
        storeName = rootView.findViewById(R.id.store_name);
        storeAddress = rootView.findViewById(R.id.store_address);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
        activityRuleLayout = rootView.findViewById(R.id.activity_rule_layout);

        evaluateLayout = (LinearLayout) rootView.findViewById(R.id.evaluate_layout);
        evaluateNumber = (TextView) rootView.findViewById(R.id.evaluate_number);
        goodEvaluateNumber = (TextView) rootView.findViewById(R.id.good_evaluate_number);
        middleEvaluateNumber = (TextView) rootView.findViewById(R.id.middle_evaluate_number);
        badEvaluateNumber = (TextView) rootView.findViewById(R.id.bad_evaluate_number);
        lookAllEvaluateOne = (TextView) rootView.findViewById(R.id.look_over_all_evaluate_1);
        lookAllEvaluateTwo = (TextView) rootView.findViewById(R.id.look_over_all_evaluate_2);
        evaluationRecyclerView = (RecyclerView) rootView.findViewById(R.id.evaluation_recycler_view);

        goodsRecyclerView = (RecyclerView) rootView.findViewById(R.id.goods_detail_recycler_view);

        leftoverTimeType = rootView.findViewById(R.id.leftover_time_type);
        leftoverTime = rootView.findViewById(R.id.leftover_time);

        buyImmediately = rootView.findViewById(R.id.buy_immediately);

        timeLayout = (LinearLayout) rootView.findViewById(R.id.time_layout);

        //浮动布局
        canUseStoreLayout = rootView.findViewById(R.id.can_use_store_layout);
        canUseStoreCount = rootView.findViewById(R.id.can_use_store_count);
    }

    @Override
    protected void initData() {
        // Nested scrolling is turned off on both lists so they scroll with the surrounding page
        // rather than on their own.
        evaluationRecyclerView.setNestedScrollingEnabled(false);
        evaluationRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Adds spacing only on the last side parameter (16) between review rows.
        evaluationRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));

        goodsRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        goodsRecyclerView.setLayoutManager(layoutManager);

        //商品详情
        callPhoneLayout.setOnClickListener(presenter);
        activityRuleLayout.setOnClickListener(presenter);
        lookAllEvaluateOne.setOnClickListener(presenter);
        lookAllEvaluateTwo.setOnClickListener(presenter);
        buyImmediately.setOnClickListener(presenter);

        //浮动布局
        canUseStoreLayout.setOnClickListener(presenter);
        //监听图片滑动
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Visible row remembered from the latest onScrolled, reported to the presenter when
            // the scroll state changes.
            private int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Called on every state change, including the start and end of a drag, so the
                // presenter may get the same position more than once.
                presenter.updatePhotoPosition(lastVisiblePosition);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down reports the last visible row and scrolling up, or no vertical
                // movement, reports the first, so the position follows the edge the user is moving
                // toward.
                lastVisiblePosition = dy > 0 ? layoutManager.findLastVisibleItemPosition() : layoutManager.findFirstVisibleItemPosition();
            }
        });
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
                // Tab 0 is always the detail tab; tab 1 exists only when the product has parameter
                // photos.
                presenter.updatePhotoCount(tabPosition);
            }
        });
        //滑动刷新
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_activity_goods_detail, container, false);
        return rootView;
    }

    private void showBanner(List<String> imageUrls) {
        final List<String> imageUrlList = imageUrls;
        Banner banner = bannerView;
        banner.setPageTransformer(new PageScaleTransformer());
        // Each banner page inflates its own item layout; bindView then loads the image for that
        // page.
        banner.createView((context, parent, viewType) ->
                View.inflate(context, R.layout.fragment_banner_item_view, null)
        );
        banner.bindView((cn.ymex.widget.banner.callback.BindViewCallBack<View, String>) (view, bean, pos) -> {
            ImageView imageView = view.findViewById(R.id.banner_image_view);
            GlideImageLoader.loadWithPlaceholderNoCache(activity, bean, imageView, R.drawable.banner_default_image, R.drawable.banner_default_image);
            // A tap loads the file-download address built from the raw path at this page position
            // into the same ImageView, replacing the placeholder-based image.
            imageView.setOnClickListener(v -> new ImageLoader(activity).loadImage("https://www.recycle-app.example/garbage/fileUpload/filedownload?remotePath=" + imageUrlList.get(pos), imageView));
        });
        banner.execute(imageUrlList);
        bannerView.startAutoPlay();
    }

    private void showEvaluate(List<EvaluateBean> evaluateBeanList) {
        // Only the first two reviews are shown; subList gives a view over the caller's list, not a
        // copy.
        if (evaluateBeanList.size() > 2) {
            evaluateBeanList = evaluateBeanList.subList(0, 2);
        }
        evaluateAdapter = new BaseQuickAdapter<EvaluateBean, BaseViewHolder>(R.layout.fragment_evaluate_item, evaluateBeanList) {

            @Override
            protected void convert(BaseViewHolder helper, EvaluateBean item) {
                ImageView headImage = helper.getView(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), headImage, R.drawable.default_head_image, R.drawable.default_head_image);
                helper.setText(R.id.person_name, item.getName());
                helper.setText(R.id.evaluate_content, item.getEvaluateComments());

                //星星等级显示
                ImageView star1 = helper.getView(R.id.star_1);
                ImageView star2 = helper.getView(R.id.star_2);
                ImageView star3 = helper.getView(R.id.star_3);
                ImageView star4 = helper.getView(R.id.star_4);
                ImageView star5 = helper.getView(R.id.star_5);
                List<ImageView> starList = new ArrayList<>();
                starList.add(star1);
                starList.add(star2);
                starList.add(star3);
                starList.add(star4);
                starList.add(star5);
                for (int i = 0; i < starList.size(); i++) {
                    // Lights one star per rating point, for example a rating of 3 gives three
                    // filled and two empty stars; a rating of 0 or less leaves all five empty, and
                    // one above 5 fills all five.
                    if (i < item.getEvaluateStar()) {
                        starList.get(i).setBackgroundResource(R.drawable.evaluate_star_image);
                    } else {
                        starList.get(i).setBackgroundResource(R.drawable.evaluate_no_star_image);
                    }
                }
            }
        };
        evaluationRecyclerView.setAdapter(evaluateAdapter);
    }

    private void showGoodsImages(List<String> images) {
        // Every image of the combined detail, parameter and qualification list is shown.
        final List<String> finalImages = images;
        goodsImageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_goods_parameter_item_image, images) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.goods_image_view);
                com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(activity).asBitmap();
                builder.load(GlideImageLoader.buildUrl(item));
                // 按图片原始尺寸加载
                builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        WindowManager wm = activity.getWindowManager();
                        Display display = wm.getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int screenWidth = size.x;
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = screenWidth;
                        // The height keeps the image's aspect ratio at full screen width, using
                        // integer math: a 800×1200 bitmap on a 1080-pixel-wide screen gets a
                        // height of 1080*1200/800 = 1620.
                        params.height = screenWidth * bitmapHeight / bitmapWidth;
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(resource);
                    }
                });
                // Layout position indexes into the list that backs this adapter, so tapping
                // the second row opens finalImages.get(1).
                imageView.setOnClickListener(v -> new ImageLoader(activity).loadImage("https://www.recycle-app.example/garbage/fileUpload/filedownload?remotePath=" + finalImages.get(helper.getLayoutPosition()), imageView));
            }
        };
        goodsRecyclerView.setAdapter(goodsImageAdapter);
    }

    @Override
    public void openApplyLottery(int activityId, int goodsId, int merchantId) {
        Intent quantityIntent = new Intent(activity, ApplyLotteryActivity.class);
        quantityIntent.putExtra("key_activity_id", activityId);
        quantityIntent.putExtra("key_activity_goods_id", goodsId);
        quantityIntent.putExtra("key_merchant_Id", merchantId);
        // Request code 209 is matched in onActivityResult, where RESULT_OK closes this page.
        startActivityForResult(quantityIntent, 209);

    }

    @Override
    public void openCouponUseRange(int merchantId, int couponId, String merchantCouponsId) {
        Intent couponIntent = new Intent(activity, CouponUseRangeActivity.class);
        couponIntent.putExtra("key_merchant_Id", merchantId);
        couponIntent.putExtra("key_coupon_id", couponId);
        couponIntent.putExtra("key_coupon_order_id", merchantCouponsId);
        // Fixed goods type "1" is passed to the coupon range screen.
        couponIntent.putExtra("key_goods_type", "1");
        startActivity(couponIntent);

    }

    @Override
    public void callPhone(String activityPhone) {
        NavigationUtil.callPhone(activity, activityPhone);
    }



    @Override
    public void openConfirmOrder(ArrayList<SaveStoreBean> storeBeans) {
        Intent storeIntent = new Intent(activity, ConfirmOrderActivity.class);
        // The store list is passed as a parcelable list, so SaveStoreBean must be Parcelable.
        storeIntent.putParcelableArrayListExtra("key_list_bean", storeBeans);
        startActivity(storeIntent);
    }

    @Override
    public void setPresenter(GoodsDetailPresenterImpl presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openEvaluateList(EvaluateListBean data) {
        Intent evaluatieIntent = new Intent(activity, EvaluateListActivity.class);
        evaluatieIntent.putExtra("key_bean", data);
        startActivity(evaluatieIntent);
    }

    @Override
    public void showSpecDialog(GoodsAttributeBean goodsAttributeBean, GoodsDetailBean goodsDetailBean, int type) {
        // The fixed "1" and 1 arguments, along with type, are passed through to the dialog
        // unchanged; its listener answers through onAttributeSelected below.
        SpecSelectDialog dialog = new SpecSelectDialog(activity, "1", goodsAttributeBean, goodsDetailBean, type, 1);
        dialog.setListener(new SpecSelectDialog.OnAttributeSelectListener() {
            @Override
            public void onAttributeSelected(GoodsAttributeBean selectAttribute, int number, int fromType) {
                // fromType 1 (dialog closed) keeps the chosen attribute only and ignores number.
                // Any other value goes through checkAndSubmit with the quantity.
                if (fromType == 1) {
                    presenter.setGoodsAttribute(selectAttribute);
                } else {
                    presenter.checkAndSubmit(selectAttribute, number);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showGoods(GoodsDetailBean goodsDetailBean) {
        // Stops the pull-to-refresh spinner, whether this call came from a refresh or the first
        // load.
        refreshLayout.finishRefresh();
        //图片
        showBanner(goodsDetailBean.getBannarPhotoList());
        //显示商品价格等信息
        SpannableStringBuilder spannableString = PriceFormatter2.formatPrice(goodsDetailBean.getScore(), goodsDetailBean.getExchangePrice(), "#EE5252", "#EE5252");
        // The formatter may return null, in which case the previous exchange-price text stays on
        // screen.
        if (spannableString != null) {
            exchangePay.setText(spannableString);
        }
        SpannableStringBuilder originalPriceStr = PriceFormatter2.formatCrossedPrice(goodsDetailBean.getUnitPrice());
        goodsMoney.setText(originalPriceStr);
        goodsName.setText(goodsDetailBean.getName());
        double postage = goodsDetailBean.getExpressMoney();
        // Activity type "1" shows the in-store text whatever the postage; otherwise postage 8.0
        // shows "运费:8.0元" and 0 shows free shipping.
        if ("1".equals(goodsDetailBean.getActivityType())) {
            goodsFreight.setText("到店消费");
        } else {
            if (postage != 0) {
                goodsFreight.setText("运费:" + postage + "元");
            } else {
                goodsFreight.setText("包邮");
            }
        }

        int buyNumber = goodsDetailBean.getBuyerNumber();
        String count = "销售量 " + buyNumber;
        // For activity type "1" the count reads as a number of signups, for example "12人报名",
        // instead of a sales figure.
        if ("1".equals(goodsDetailBean.getActivityType())) {
            count = buyNumber + "人报名";
        }
        goodsBuyNumber.setText(count);
        storeName.setText(goodsDetailBean.getMerchantName());
        storeAddress.setText(goodsDetailBean.getAddress());

        // Images are stacked in a fixed order (detail, parameter, qualification), and each null
        // list is skipped, so the tab and scroll positions the presenter works with refer to this
        // order.
        List<String> totalImages = new ArrayList<>();
        if (goodsDetailBean.getDetailPhotoList() != null) {
            totalImages.addAll(goodsDetailBean.getDetailPhotoList());
        }
        if (goodsDetailBean.getParameterPhotoList() != null) {
            totalImages.addAll(goodsDetailBean.getParameterPhotoList());
        }
        if (goodsDetailBean.getQualificationPhotoList() != null) {
            totalImages.addAll(goodsDetailBean.getQualificationPhotoList());
        }
        showGoodsImages(totalImages);

        // Tabs are rebuilt on each call so a refresh does not add duplicates; the detail tab is
        // added as the selected one.
        tabLayout.removeAllTabs();
        XTabLayout.Tab newDetailTab = tabLayout.newTab();
        newDetailTab.setText("详情");
        tabLayout.addTab(newDetailTab, true);
        // The parameter tab depends only on the list being non-null, so an empty but non-null list
        // still gets a tab.
        if (goodsDetailBean.getParameterPhotoList() != null) {
            XTabLayout.Tab parameterTab = tabLayout.newTab();
            parameterTab.setText("参数");
            tabLayout.addTab(parameterTab, false);
        }
    }

    @Override
    public void showEvaluateSummary(EvaluateListBean evaluateListBean) {
        refreshLayout.finishRefresh();
        showEvaluate(evaluateListBean.getList());
        // The total shown is the sum of the three categories; 3 good, 1 middle and 0 bad reviews
        // give "评价(4)".
        int good = evaluateListBean.getGoodEvaluate();
        int center = evaluateListBean.getCenterEvaluate();
        int bad = evaluateListBean.getBadEvaluate();
        badEvaluateNumber.setText("差评(" + bad + ")");
        middleEvaluateNumber.setText("中评(" + center + ")");
        goodEvaluateNumber.setText("好评(" + good + ")");
        evaluateNumber.setText("评价(" + (good + center + bad) + ")");
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showCanUseStoreCount(int count) {
        // The layout is never hidden here, so a later zero count leaves an earlier visible count
        // on screen.
        if (count > 0) {
            canUseStoreLayout.setVisibility(View.VISIBLE);
            canUseStoreCount.setText("适用门店 (" + count + ")");
        }
    }

    @Override
    public void scrollToPosition(int position) {
        goodsRecyclerView.scrollToPosition(position);
    }

    @Override
    public void setTimeLayoutVisible(boolean show) {
        timeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scrollTabTo(int position) {
        // The 0f offset with true moves the tab indicator to the tab without selecting it, so
        // onTabSelected is not fired by this call.
        tabLayout.setScrollPosition(position, 0f, true);
    }

    @Override
    public void setEvaluateLayoutVisible(boolean show) {
        evaluateLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLeftoverTime(String time) {
        leftoverTime.setText(time);
    }

    @Override
    public void setBuyButtonBackground(int resId) {
        buyImmediately.setBackgroundResource(resId);
    }

    @Override
    public void openActivityRule(String rule) {
        Intent intent = new Intent(activity, ActivityRuleActivity.class);
        intent.putExtra("key_activity_rule", rule);
        startActivity(intent);
    }

    @Override
    public void setBuyButtonTextColor(int color) {
        buyImmediately.setTextColor(color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the lottery signup started with code 209 closes this page;
        // cancel or other request codes leave it open.
        if (requestCode == 209 && resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter free what it holds when the fragment is destroyed; it assumes
        // setPresenter was given a non-null presenter.
        presenter.release();
    }

    @Override
    public void setBuyButtonText(String text) {
        buyImmediately.setText(text);
    }

    @Override
    public void setLeftoverTimeType(String description) {
        leftoverTimeType.setText(description);
    }

    @Override
    public void openWebView(String url) {
        Intent intent = new Intent(activity, WebViewNoTitleActivity.class);
        intent.putExtra("web_view_url", url);
        startActivity(intent);

    }

}
