/*
 * Shows one coupon-style goods item in a pull-to-refresh page: banner photos, price, sales count,
 * store, an evaluation summary, the tall detail images and the coupon rules. A
 * GoodsDetailPagePresenter drives it: the presenter fetches data and pushes it back through the
 * show* callbacks, and it receives every click, refresh and tab selection because initData
 * registers it as the listener. createView must run before initViews, since initViews looks up
 * widgets inside the inflated view, and the presenter has to be set before initData for those
 * listeners to reach it. The fragment also subscribes to EventBus between initData and onDestroy
 * so that a purchase event raises the sales count.
 */
package xywg.garbage.user.fragment;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ymex.widget.banner.Banner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.GoodsQuantityDialog;
import xywg.garbage.user.contract.GoodsCommentView;
import xywg.garbage.user.presenter2.GoodsDetailPagePresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.PageScaleTransformer;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.view.activity.ConfirmCouponOrderActivity;
import xywg.garbage.user.view.activity.CouponUseRangeActivity;
import xywg.garbage.user.view.activity.EvaluateListActivity;

public class GoodsDetailFragment4 extends BaseFragment implements GoodsCommentView {
    private SmartRefreshLayout refreshLayout;
    private com.example.xtablayout.xtablayout.XTabLayout tabLayout;
    private Banner banner;
    private TextView exchangePay;
    private TextView goodsMoney;
    private TextView goodsName;
    private TextView goodsBuyNumber;
    private TextView storeName;
    private TextView storeAddress;
    private LinearLayout callPhoneLayout;
    private TextView evaluateNumber;
    private TextView goodEvaluateNumber;
    private TextView middleEvaluateNumber;
    private TextView badEvaluateNumber;
    private TextView lookOverAllEvaluateOne;
    private TextView lookOverAllEvaluateTwo;
    private RecyclerView evaluationRecyclerView;
    private RecyclerView goodsDetailRecyclerView;
    private TextView buyImmediately;

    //详情
    private TextView couponEffectiveTime;
    private TextView couponUseRule;
    private TextView storeRemarkTitle;
    private TextView storeRemark;
    private LinearLayout canUseStoreLayout;
    private TextView canUseStoreCount;


    private BaseQuickAdapter<String, BaseViewHolder> goodsImageAdapter;
    private BaseQuickAdapter<EvaluateBean, BaseViewHolder> evaluateAdapter;

    private View view;
    private GoodsDetailPagePresenter presenter;

    private LinearLayoutManager layoutManager;

    /**
     * Builds and starts the auto-playing banner for the given photo paths; each page is inflated
     * from fragment_banner_item_view and filled by the bind callback.
     */
    private void loadBanner(final List<String> list) {
        banner.setPageTransformer(new PageScaleTransformer());
        banner.createView((context, parent, position) ->
                LayoutInflater.from(context).inflate(R.layout.fragment_banner_item_view, null));
        ((Banner) banner).bindView((cn.ymex.widget.banner.callback.BindViewCallBack<View, String>) (view, data, position) -> {
            ImageView image = view.findViewById(R.id.banner_image_view);
            // Loads the slide without caching, showing banner_default_image while loading and on
            // error.
            GlideImageLoader.loadWithPlaceholderNoCache(activity,
                    data, image, R.drawable.banner_default_image, R.drawable.banner_default_image);
            // Tapping a slide hands ImageLoader the server download address for the path at this
            // slide's position, built from the raw list entry rather than from the URL Glide used.
            image.setOnClickListener(v -> new ImageLoader(activity)
                    .loadImage("https://www.host.example/garbage/fileUpload/filedownload?remotePath=" + list.get(position), image));
        }).execute(list);

        banner.startAutoPlay();
    }


    /**
     * Shows at most the first two evaluations; for example, a list of 5 shows entries 0 and 1, and
     * a list of 1 shows just that one, while an empty list leaves the list empty.
     */
    private void loadEvaluate(List<EvaluateBean> list) {
        List<EvaluateBean> temp;
        if (list.size() > 2) {
            // subList is a view backed by the caller's list, not a copy.
            temp = list.subList(0, 2);
        } else {
            temp = list;
        }
        // A new adapter replaces any earlier one, so each call discards the evaluations shown
        // before.
        evaluateAdapter = new BaseQuickAdapter<EvaluateBean, BaseViewHolder>(R.layout.fragment_evaluate_item,
                temp) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateBean item) {
                ImageView image = helper.getView(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(
                        mContext, item.getHeadImage(), image, R.drawable.default_head_image,
                        R.drawable.default_head_image);
                helper.setText(R.id.person_name, item.getName());
                helper.setText(R.id.evaluate_content, item.getEvaluateComments());
                ImageView star_1 = helper.getView(R.id.star_1);
                ImageView star_2 = helper.getView(R.id.star_2);
                ImageView star_3 = helper.getView(R.id.star_3);
                ImageView star_4 = helper.getView(R.id.star_4);
                ImageView star_5 = helper.getView(R.id.star_5);
                // The five star views are gathered in display order so that the loop can fill them
                // by index.
                List<ImageView> starList = new ArrayList<>();
                starList.add(star_1);
                starList.add(star_2);
                starList.add(star_3);
                starList.add(star_4);
                starList.add(star_5);
                int star = item.getEvaluateStar();
                // The first getEvaluateStar() stars are filled and the rest are drawn empty; with
                // star = 3 that gives filled, filled, filled, empty, empty, while 0 or less gives
                // five empty stars and 5 or more gives five filled ones.
                for (int i = 0; i < starList.size(); i++) {
                    if (i < star) {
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
     * 加载商品详情
     */
    private void loadGoodsImages(final List<String> list) {
        final List<String> temp = list;
        goodsImageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_goods_parameter_item_image,
                temp) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView image = helper.getView(R.id.goods_image_view);
                // The image is loaded as a Bitmap at its original size so that its real width and
                // height can drive the layout below.
                RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                builder.load(GlideImageLoader.buildUrl(item));

                builder.into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap,
                                                Transition<? super Bitmap> transition) {
                        // 按屏幕宽度等比缩放图片
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        ViewGroup.LayoutParams lp = image.getLayoutParams();
                        lp.width = width;
                        lp.height = width * bitmapHeight / bitmapWidth;
                        image.setLayoutParams(lp);
                        image.setImageBitmap(bitmap);
                    }
                });

                // The clicked path is looked up by the holder's current layout position in temp,
                // the same list the adapter displays.
                image.setOnClickListener(v -> new ImageLoader(activity).loadImage("https://www.host.example/garbage/fileUpload/filedownload?remotePath=" +
                        temp.get(helper.getLayoutPosition()), image));
            }
        };

        goodsDetailRecyclerView.setAdapter(goodsImageAdapter);
    }

    public static GoodsDetailFragment4 newInstance() {
        return new GoodsDetailFragment4();
    }

    @Override
    protected void initViews() {
        refreshLayout = view.findViewById(R.id.goods_detail_refresh_layout);
        tabLayout = view.findViewById(R.id.goods_detail_tab_layout);
        banner = view.findViewById(R.id.goods_detail_banner_view);
        exchangePay = view.findViewById(R.id.exchange_pay);
        goodsMoney = view.findViewById(R.id.goods_money);
        goodsName = view.findViewById(R.id.goods_name);
        goodsBuyNumber = view.findViewById(R.id.goods_buy_number);
        storeName = view.findViewById(R.id.store_name);
        storeAddress = view.findViewById(R.id.store_address);
        callPhoneLayout = view.findViewById(R.id.call_phone_layout);
        evaluateNumber = view.findViewById(R.id.evaluate_number);
        goodEvaluateNumber = view.findViewById(R.id.good_evaluate_number);
        middleEvaluateNumber = view.findViewById(R.id.middle_evaluate_number);
        badEvaluateNumber = view.findViewById(R.id.bad_evaluate_number);
        lookOverAllEvaluateOne = view.findViewById(R.id.look_over_all_evaluate_1);
        lookOverAllEvaluateTwo = view.findViewById(R.id.look_over_all_evaluate_2);
        evaluationRecyclerView = view.findViewById(R.id.evaluation_recycler_view);
        goodsDetailRecyclerView = view.findViewById(R.id.goods_detail_recycler_view);
        buyImmediately = view.findViewById(R.id.buy_immediately);

        //-------详情-----------
        couponEffectiveTime = view.findViewById(R.id.coupon_effective_time);
        couponUseRule = view.findViewById(R.id.coupon_use_rule);
        storeRemarkTitle = view.findViewById(R.id.store_remark_title);
        storeRemark = view.findViewById(R.id.store_remark);
        canUseStoreLayout = view.findViewById(R.id.can_use_store_layout);
        canUseStoreCount = view.findViewById(R.id.can_use_store_count);


    }

    @Override
    protected void initData() {
        // The check avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered; onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Nested scrolling is turned off on both lists so that they scroll with the page instead
        // of on their own.
        evaluationRecyclerView.setNestedScrollingEnabled(false);
        evaluationRecyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));
        evaluationRecyclerView.addItemDecoration(new SpaceItemDecoration(0,
                0, 0, 16));
        goodsDetailRecyclerView.setNestedScrollingEnabled(false);
        // Kept in a field; scrollToPosition scrolls this list by position.
        layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        goodsDetailRecyclerView.setLayoutManager(layoutManager);
        // The presenter serves as the click listener for every tappable area here and tells them
        // apart itself.
        callPhoneLayout.setOnClickListener(presenter);
        lookOverAllEvaluateOne.setOnClickListener(presenter);
        lookOverAllEvaluateTwo.setOnClickListener(presenter);
        buyImmediately.setOnClickListener(presenter);
        canUseStoreLayout.setOnClickListener(presenter);

        tabLayout.addOnTabSelectedListener(new com.example.xtablayout.xtablayout.XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(com.example.xtablayout.xtablayout.XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(com.example.xtablayout.xtablayout.XTabLayout.Tab tab) {

            }

            // The tab position is passed on to the presenter; showGoods creates the only tab that
            // this code adds.
            @Override
            public void onTabSelected(com.example.xtablayout.xtablayout.XTabLayout.Tab tab) {
                int position = tab.getPosition();
                presenter.showPhotoCount(position);
            }
        });

        // Only pull-to-refresh is enabled; the presenter handles it, and showGoods or
        // showEvaluateSummary end the spinner.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(presenter);

    }

    @Override
    public void loadData() {
        // Nothing loads until setPresenter has supplied a non-null presenter.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_coupon_detail, container, false);
        return view;
    }

    @Override
    public void openCouponUseRange(int merchantId, int couponId, String couponOrderId) {
        Intent intent = new Intent(activity, CouponUseRangeActivity.class);
        intent.putExtra("key_merchant_Id", merchantId);
        intent.putExtra("key_coupon_id", couponId);
        intent.putExtra("key_coupon_order_id", couponOrderId);
        // The goods type travels as the string "0" rather than as an int, unlike the two ids above
        // it.
        intent.putExtra("key_goods_type", "0");
        startActivity(intent);
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    public void setPresenter(GoodsDetailPagePresenter presenter) {
        // A null argument is ignored, so an earlier presenter stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showConfirmOrder(ConfirmCouponOrderBean bean) {
        Intent intent = new Intent(activity, ConfirmCouponOrderActivity.class);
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
    public void showEvaluateSummary(EvaluateListBean bean) {
        refreshLayout.finishRefresh();
        // Replaces the shown evaluations with the first two of this batch.
        loadEvaluate(bean.getList());

        int goodEvaluate = bean.getGoodEvaluate();
        int centerEvaluate = bean.getCenterEvaluate();
        int badEvaluate = bean.getBadEvaluate();
        badEvaluateNumber.setText("差评(" + badEvaluate + ")");
        middleEvaluateNumber.setText("中评(" + centerEvaluate + ")");
        goodEvaluateNumber.setText("好评(" + goodEvaluate + ")");
        int sum = goodEvaluate + centerEvaluate + badEvaluate;
        evaluateNumber.setText("评价(" + sum + ")");
    }

    @Override
    public void showGoods(GoodsDetailBean bean) {
        refreshLayout.finishRefresh();
        loadBanner(bean.getBannarPhotoList());

        SpannableStringBuilder formatPay = PriceFormatter2.formatStartRange(bean.getScore(), bean.getExchangePrice(), "#EE5252", "#EE5252");
        // When the formatter returns null, the earlier text in exchangePay is left unchanged.
        if (formatPay != null) {
            exchangePay.setText(formatPay);
        }

        SpannableStringBuilder formatPrice = PriceFormatter2.formatStrikethroughPrice(bean.getUnitPrice());
        goodsMoney.setText(formatPrice);
        goodsName.setText(bean.getName());

        int volume = bean.getSalesVolume();
        goodsBuyNumber.setText("销售量 " + volume);

        //商店
        storeName.setText(bean.getMerchantName());
        storeAddress.setText(bean.getAddress());


        // temp is freshly created, so the condition depends only on whether a detail photo list
        // exists; if one does, the tab bar is rebuilt with a single selected tab.
        List<String> temp = new ArrayList<>();
        if (temp.size() == 0 && bean.getDetailPhotoList() != null) {
            temp.addAll(bean.getDetailPhotoList());
            tabLayout.removeAllTabs();
            com.example.xtablayout.xtablayout.XTabLayout.Tab tab = tabLayout.newTab();
            tab.setText("详情");
            tabLayout.addTab(tab, true);
        }

        // With no detail photo list, an empty adapter is set and the tabs are left as they were.
        loadGoodsImages(temp);

        //------详情--------
        //优惠券有效期
        if (bean.getStartValidityPeriod() != null && bean.getEndValidityPeriod() != null) {
            // Both dates must be present, otherwise the earlier text stays.
            couponEffectiveTime.setText(bean.getStartValidityPeriod() + "-" + bean.getEndValidityPeriod());
        }

        //使用规则
        if (bean.getRules() != null) {
            // Rules come as one string with "&" between items; a per-person purchase limit other
            // than 0 is put first as an extra item, and every item is then numbered from 1 and
            // placed on its own line.
            String[] ruleModels = bean.getRules().split("&");
            List<String> para = new ArrayList<>();
            if (bean.getPerLimitPurchaseCount() != 0) {
                para.add("每人最多购买" + bean.getPerLimitPurchaseCount() + "张");
            }
            para.addAll(Arrays.asList(ruleModels));
            StringBuilder builder = new StringBuilder();
            // For example, rules "A&B" with a limit of 2 produce three lines: 1 for the limit, 2
            // for A and 3 for B, with no newline after the last.
            for (int i = 0; i < para.size(); i++) {
                builder.append(i + 1).append("、").append(para.get(i));
                if (i != para.size() - 1) {
                    builder.append("\n");
                }
            }
            couponUseRule.setText(builder.toString());
        }

        //门店备注
        if (bean.getRemarks() != null && !"".equals(bean.getRemarks())) {
            String[] ruleModels = bean.getRemarks().split("&");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < ruleModels.length; i++) {
                builder.append(i + 1).append("、").append(ruleModels[i]);
                if (i != ruleModels.length - 1) {
                    builder.append("\n");
                }
            }
            storeRemark.setText(builder.toString());
        } else {
            storeRemarkTitle.setVisibility(View.GONE);
            storeRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCanUseStoreCount(int count) {
        // A count of zero or less leaves the layout at whatever visibility it already had.
        if (count > 0) {
            canUseStoreLayout.setVisibility(View.VISIBLE);
            canUseStoreCount.setText("适用门店 (" + count + ")");
        }
    }

    @Override
    public void showQuantityDialog(GoodsDetailBean bean) {
        // The quantity picked in the dialog goes straight to presenter.goToConfirmOrder.
        GoodsQuantityDialog dialog = new GoodsQuantityDialog(activity, bean, 0);
        dialog.setListener(new GoodsQuantityDialog.GoodsQuantityListener() {
            @Override
            public void onConfirm(int goodsCount) {
                presenter.goToConfirmOrder(goodsCount);
            }
        });
        dialog.show();
    }

    @Override
    public void scrollToPosition(int position) {
        // This scrolls the detail image list through its LinearLayoutManager.
        goodsDetailRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This ends the EventBus subscription that initData began.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBuyGoodsSuccessBean bus) {
        if (bus != null) {

            presenter.increaseSales();
        }
    }
}
