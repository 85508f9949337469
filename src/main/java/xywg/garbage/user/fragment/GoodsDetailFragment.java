/*
 * Shows one product's detail screen and passes every user action to a presenter, which pushes data
 * back through the view methods. The layout is inflated in createView, and initViews looks up its
 * widgets. initData then wires scrolling, tabs, clicks and pull-to-refresh to the presenter. When
 * data arrives, the banner, price, store fields, evaluation summary and a long list of detail and
 * parameter images are filled in. The vertical image list and the tabs are kept in step by
 * reporting the scroll edge and the tab index to the presenter. An EventBus subscription taken in
 * initData and dropped in onDestroy reloads the details whenever a shopping cart refresh event is
 * posted.
 */
package xywg.garbage.user.fragment;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.core.BaseBanner;

import com.bumptech.glide.request.target.SimpleTarget;
import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.GoodsSpecDialog;
import xywg.garbage.user.contract.GoodsDetailView3;
import xywg.garbage.user.presenter2.GoodsDetailPresenter;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.view.PageScaleTransformer;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ConfirmHomeMakingOrderActivity;
import xywg.garbage.user.view.activity.EvaluateListActivity;

/**
 * 商品详情
 */

public class GoodsDetailFragment extends BaseFragment implements GoodsDetailView3 {

    /**
     * Target of every click listener and of the refresh listener. It is assigned only through
     * setPresenter, which ignores null, so a later null call keeps the earlier presenter.
     */
    private GoodsDetailPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private XTabLayout tabLayout;
    private Banner banner;
    private TextView exchangePayText;
    private ImageView collectImage;
    private TextView goodsMoneyText;
    private TextView goodsNameText;
    private TextView goodsBuyNumberText;
    private TextView storeNameText;
    private TextView storeAddressText;
    private LinearLayout callPhoneLayout;
    private RelativeLayout selectGoodsAttributeLayout;
    private TextView evaluateNumberText;
    private TextView goodEvaluateNumberText;
    private TextView middleEvaluateNumberText;
    private TextView badEvaluateNumberText;
    private TextView lookOverAllEvaluate1;
    private TextView lookOverAllEvaluate2;
    private RecyclerView evaluationRecyclerView;
    private RecyclerView goodsDetailRecyclerView;
    private TextView buyImmediatelyButton;
    /**
     * Kept as a field so the scroll listener can ask for the visible row range of the detail image
     * list.
     */
    private LinearLayoutManager layoutManager;
    private TextView selectedAttributeName;
    //存放评价信息的
    private BaseQuickAdapter<EvaluateBean, BaseViewHolder> evaluateAdapter;
    //存放详情图片的
    private BaseQuickAdapter<String, BaseViewHolder> detailImageAdapter;
    private TextView collectText;
    private View rootView;

    /**
     * Creates the fragment with no arguments. A presenter must be attached through setPresenter
     * before initData runs, because initData registers it as a listener on several views.
     */
    public static GoodsDetailFragment newInstance() {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        // Every lookup here reads rootView, so createView must already have run. Otherwise the
        // first call fails with a NullPointerException.
        refreshLayout = rootView.findViewById(R.id.goods_detail_refresh_layout);
        tabLayout = rootView.findViewById(R.id.goods_detail_tab_layout);
        banner = rootView.findViewById(R.id.goods_detail_banner_view);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
        collectImage = rootView.findViewById(R.id.collect_image);
        collectText = rootView.findViewById(R.id.collect_text);

        goodsMoneyText = rootView.findViewById(R.id.goods_money);
        goodsNameText = rootView.findViewById(R.id.goods_name);
        goodsBuyNumberText = rootView.findViewById(R.id.goods_buy_number);
        storeNameText = rootView.findViewById(R.id.store_name);
        storeAddressText = rootView.findViewById(R.id.store_address);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
        selectGoodsAttributeLayout = rootView.findViewById(R.id.select_goods_attribute);

        evaluateNumberText = rootView.findViewById(R.id.evaluate_number);
        goodEvaluateNumberText = rootView.findViewById(R.id.good_evaluate_number);
        middleEvaluateNumberText = rootView.findViewById(R.id.middle_evaluate_number);
        badEvaluateNumberText = rootView.findViewById(R.id.bad_evaluate_number);
        lookOverAllEvaluate1 = rootView.findViewById(R.id.look_over_all_evaluate_1);
        lookOverAllEvaluate2 = rootView.findViewById(R.id.look_over_all_evaluate_2);

        evaluationRecyclerView = rootView.findViewById(R.id.evaluation_recycler_view);
        goodsDetailRecyclerView = rootView.findViewById(R.id.goods_detail_recycler_view);

        buyImmediatelyButton = rootView.findViewById(R.id.buy_immediately);
        selectedAttributeName = rootView.findViewById(R.id.selected_attribute_name);
    }

    @Override
    protected void initData() {

        // EventBus rejects a second registration of the same subscriber, so this check lets
        // initData run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //评价
        evaluationRecyclerView.setNestedScrollingEnabled(false);
        evaluationRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        evaluationRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));

        //商品详情
        goodsDetailRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        goodsDetailRecyclerView.setLayoutManager(layoutManager);

        // One presenter object receives these five clicks and the collect layout click. If
        // presenter is still null at this point, the views are left without a click listener.
        callPhoneLayout.setOnClickListener(presenter);
        selectGoodsAttributeLayout.setOnClickListener(presenter);
        lookOverAllEvaluate1.setOnClickListener(presenter);
        lookOverAllEvaluate2.setOnClickListener(presenter);
        buyImmediatelyButton.setOnClickListener(presenter);
        rootView.findViewById(R.id.collect_layout).setOnClickListener(presenter);

        goodsDetailRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Edge row recorded by the last onScrolled call. It starts at 0, so a state change
            // before any scroll reports the first row.
            private int lastPosition = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires on every scroll state change, such as drag, settle and idle, not only
                // when scrolling stops. Each time it reports the edge row from the latest
                // onScrolled.
                presenter.updatePhotoPage(lastPosition);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = GoodsDetailFragment.this.layoutManager;
                // Scrolling down records the bottom edge and scrolling up records the top edge.
                // For example, with rows 2 to 4 visible, a downward scroll stores 4 and an upward
                // one stores 2. A dy of 0 takes the else branch.
                if (dy > 0) {
                    //findLastVisibleItemPosition 是布局可见的最后一个
                    lastPosition = layoutManager.findLastVisibleItemPosition();
                } else {
                    //findFirstVisibleItemPosition 是布局可见的第一个
                    lastPosition = layoutManager.findFirstVisibleItemPosition();
                }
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
                // The tab index, 0 for details and 1 for parameters, goes to the presenter. The
                // presenter decides which image row matches that tab.
                int page = tab.getPosition();
                presenter.updatePhotoCount(page);
            }
        });

        // Only pull-to-refresh is enabled. Both showGoodsDetail and showMoreEvaluate call
        // finishRefresh, so either response stops the spinner.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(presenter);
    }

    @Override
    public void loadData() {
        // Without a presenter this does nothing, so loadData can be called safely before
        // setPresenter.
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The container is used only for layout parameters. The view is returned unattached, and
        // it is stored because initViews and initData look up children through it.
        rootView = inflater.inflate(R.layout.fragment_home_making_detail, container, false);
        return rootView;
    }

    @Override
    public void callPhone(String phoneNumber) {
        NavigationUtil.callPhone(activity, phoneNumber);
    }

    @Override
    public void openConfirmHomeMakingOrder(ArrayList<SaveStoreBean> list) {
        Intent intent = new Intent(activity, ConfirmHomeMakingOrderActivity.class);
        // These extra keys are the contract with the receiving activity, which must read the same
        // strings.
        intent.putParcelableArrayListExtra("key_list_bean", list);
        startActivity(intent);
    }

    @Override
    public void setPresenter(GoodsDetailPresenter presenter) {
        if (presenter != null) this.presenter = presenter;
    }

    @Override
    public void openEvaluateList(EvaluateListBean bean) {//更多评论
        Intent intent = new Intent(activity, EvaluateListActivity.class);
        intent.putExtra("key_bean", bean);
        startActivity(intent);

    }

    @Override
    public void showGoodsAttribute(GoodsAttributeBean selectedAttribute, GoodsDetailBean goodsDetailBean, int position) {
        // A new dialog is built on each call with the current attribute, the detail bean and the
        // position. The literal arguments are passed as they stand.
        GoodsSpecDialog dialog = new GoodsSpecDialog(activity, "0", selectedAttribute, goodsDetailBean, position, 0);
        dialog.setOnSelectListener(new GoodsSpecDialog.OnSpecSelectListener() {
            @Override
            public void onSpecSelected(GoodsAttributeBean selectedAttribute, int quantity, int type) {
                // Type 1 only records the chosen attribute. Any other type hands the attribute and
                // the chosen quantity to handleAttributeAction.
                if (type == 1) presenter.setSelectedAttribute(selectedAttribute);
                else presenter.handleAttributeAction(selectedAttribute, quantity);
            }
        });
        dialog.show();
    }

    /**
     * 展示商品详情
     */
    @Override
    public void showGoodsDetail(GoodsDetailBean goodsDetailBean) {
        // The refresh is finished first, so the spinner stops even if binding one of the fields
        // below throws.
        this.refreshLayout.finishRefresh();

        // The banner is fully reconfigured on every detail response, including its transformer,
        // view factory, binder and autoplay.
        this.setBannerImages(goodsDetailBean.getBannarPhotoList());

        SpannableStringBuilder spannableStringBuilder = PriceFormatter2.formatStartRange(goodsDetailBean.getScore(), goodsDetailBean.getExchangePrice(), "#EE5252", "#EE5252");
        // The exchange price text is replaced only when the formatter returns non-null. Otherwise
        // the previous text stays on screen.
        if (spannableStringBuilder != null) this.exchangePayText.setText(spannableStringBuilder);

        SpannableStringBuilder spannableStringBuilder2 = PriceFormatter2.formatStrikethroughPrice(goodsDetailBean.getUnitPrice());
        this.goodsMoneyText.setText(spannableStringBuilder2);

        this.goodsNameText.setText(goodsDetailBean.getName());

        goodsDetailBean.getExpressMoney();
        int buyCount = goodsDetailBean.getSalesVolume();
        this.goodsBuyNumberText.setText("销售量 " + buyCount);

        // 商家信息
        this.storeNameText.setText(goodsDetailBean.getMerchantName());
        this.storeAddressText.setText(goodsDetailBean.getAddress());

        // Detail photos come first and parameter photos follow, and a null list adds nothing. The
        // first parameter photo therefore sits at the row index equal to the detail photo count.
        List<String> imageUrls = new ArrayList<String>();
        if (goodsDetailBean.getDetailPhotoList() != null) {
            imageUrls.addAll(goodsDetailBean.getDetailPhotoList());
        }
        if (goodsDetailBean.getParameterPhotoList() != null) {
            imageUrls.addAll(goodsDetailBean.getParameterPhotoList());
        }

        this.showDetailImages(imageUrls);

        // Tabs are rebuilt on each response. The details tab is always added and selected. The
        // parameters tab is added only when the parameter list is non-null, even if that list is
        // empty.
        this.tabLayout.removeAllTabs();
        XTabLayout.Tab tab = this.tabLayout.newTab();
        tab.setText("详情");
        this.tabLayout.addTab(tab, true);

        if (goodsDetailBean.getParameterPhotoList() != null) {
            tab = this.tabLayout.newTab();
            tab.setText("参数");
            this.tabLayout.addTab(tab, false);
        }
    }

    /**
     * 该数据用来刷新评论数
     *
     * @param bean
     */
    @Override
    public void showMoreEvaluate(EvaluateListBean bean) {
        // Evaluations arrive in their own response, so this also ends a pending refresh.
        refreshLayout.finishRefresh();

        // The evaluation list must be non-null, because showEvaluates calls size() on it.
        showEvaluates(bean.getList());

        int goodEvaluate = bean.getGoodEvaluate();
        int centerEvaluate = bean.getCenterEvaluate();
        int badEvaluate = bean.getBadEvaluate();

        badEvaluateNumberText.setText("差评(" + badEvaluate + ")");
        middleEvaluateNumberText.setText("中评(" + centerEvaluate + ")");
        goodEvaluateNumberText.setText("好评(" + goodEvaluate + ")");
        // The total is the sum of the three counts, not a separate server figure. For example, 5
        // good, 1 middle and 2 bad show as 评价(8).
        evaluateNumberText.setText("评价(" + (goodEvaluate + centerEvaluate + badEvaluate) + ")");
    }

    @Override
    public void scrollToDetailImage(int position) {
        //只是滚动到对应的图片位置
        this.goodsDetailRecyclerView.scrollToPosition(position);
    }

    @Override
    public void showCartCount(String cartCount) {

    }

    @Override
    public void setGoodsFavorite(boolean favorite) {
        // The icon background and the label are switched together, so both always show the same
        // favorite state.
        collectImage.setBackgroundResource(favorite ? R.drawable.collect_image_selected : R.drawable.collect_image_un_selected);
        collectText.setText(favorite ? "已收藏" : "收藏");
    }

    @Override
    public void setTabScrollPosition(int position) {
        // An offset of 0.0 places the indicator exactly on the tab at that position.
        this.tabLayout.setScrollPosition(position, 0.0F, true);
    }

    @Override
    public void setAttributeLayoutVisible(boolean visible) {
        // GONE removes the attribute row from the layout, so the views below move up instead of
        // leaving a gap.
        selectGoodsAttributeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectedAttribute(String attributeName) {
        this.selectedAttributeName.setText(attributeName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs presenter.showGoodsDetail on the UI thread. Any non-null cart refresh
     * event reloads the whole detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshShoppingCartBean updateShoppingCartBean) {
        if (updateShoppingCartBean != null) {
            presenter.showGoodsDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is requested each time the fragment returns to the foreground. This needs
        // a presenter to be set by then.
        presenter.loadCartCount();
    }

    private void setBannerImages(List<String> images) {
        Banner bannerView = this.banner;
        // A new transformer and a new item factory are installed on each call, replacing the ones
        // from the previous response.
        bannerView.setPageTransformer(new PageScaleTransformer());

        //填充view
        bannerView.createView((context, parent, viewType) -> {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_banner_item_view, null);
            return view;
        });

        //加载视图
        ((BaseBanner) bannerView).bindView((cn.ymex.widget.banner.callback.BindViewCallBack<View, String>) (convertView, data, position) -> {
            ImageView imageView = convertView.findViewById(R.id.banner_image_view);
            // The same default image serves as both the placeholder and the error image for each
            // banner slide.
            GlideImageLoader.loadWithPlaceholderNoCache(activity, data, imageView, R.drawable.banner_default_image, R.drawable.banner_default_image);

            // Banner positions index the same images list that is passed to execute. The click
            // looks up the entry at the slide's position and appends it as the remotePath value of
            // the download address.
            imageView.setOnClickListener(v -> {
                ImageLoader imageLoader = new ImageLoader(activity);
                imageLoader.loadImage("https://www.files.example/garbage/fileUpload/filedownload?remotePath=" + images.get(position), imageView);
            });
        });
        ((Banner) bannerView).execute(images);
        // Autoplay starts only after execute has handed the list to the banner.
        this.banner.startAutoPlay();
    }

    /**
     * 展示評論
     *
     * @param evaluateBeen 评论集合
     */
    private void showEvaluates(List<EvaluateBean> evaluateBeen) {

        List<EvaluateBean> evaluates;
        // Only the first two evaluations are bound here. The full list is opened through
        // openEvaluateList. The list must be non-null, because size() is called on it.
        if (evaluateBeen.size() > 2) evaluates = evaluateBeen.subList(0, 2);
        else evaluates = evaluateBeen;

        // A new adapter is created on each call and replaces the previous one, so earlier items
        // are not kept.
        evaluateAdapter = new BaseQuickAdapter<EvaluateBean, BaseViewHolder>(R.layout.fragment_evaluate_item, evaluates) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateBean item) {
                Context context = mContext;

                ImageView personImage = helper.getView(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(context, item.getHeadImage(), personImage, R.drawable.default_head_image, R.drawable.default_head_image);

                helper.setText(R.id.person_name, item.getName());
                helper.setText(R.id.evaluate_content, item.getEvaluateComments());

                ImageView imageView1 = helper.getView(R.id.star_1);
                ImageView imageView2 = helper.getView(R.id.star_2);
                ImageView imageView3 = helper.getView(R.id.star_3);
                ImageView imageView4 = helper.getView(R.id.star_4);
                ImageView imageView5 = helper.getView(R.id.star_5);

                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(imageView1);
                imageViewList.add(imageView2);
                imageViewList.add(imageView3);
                imageViewList.add(imageView4);
                imageViewList.add(imageView5);

                // Stars are filled up to the level. For example, level 3 fills stars 1 to 3 and
                // leaves 4 and 5 empty. A level of 0 or less leaves all five empty, and a level
                // above 5 fills all five.
                int level = item.getEvaluateStar();

                for (int i = 0; i < imageViewList.size(); i++) {
                    if (i < level) {
                        imageViewList.get(i).setBackgroundResource(R.drawable.evaluate_star_image);
                    } else {
                        imageViewList.get(i).setBackgroundResource(R.drawable.evaluate_no_star_image);
                    }
                }
            }
        };
        evaluationRecyclerView.setAdapter(evaluateAdapter);
    }

    /**
     * 存放详细图片信息的
     *
     * @param images
     */
    private void showDetailImages(List<String> images) {


        List<String> imageList;
        // Every URL of the combined detail and parameter list is shown. With 3 detail and 2
        // parameter photos, all five appear, detail photos first.
        imageList = images;

        // A new adapter replaces the previous one on each detail response. Rows are bound in list
        // order, detail photos first.
        detailImageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_goods_parameter_item_image, imageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                final ImageView imageView = helper.getView(R.id.goods_image_view);

                // The image is loaded as a Bitmap so its pixel size can be read. In Glide,
                // Integer.MIN_VALUE for both sides means the original size, so no downscaling
                // happens before the ratio is computed.
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
                String url = GlideImageLoader.buildUrl(item);
                requestBuilder.load(url);
                requestBuilder.into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();

                        // 按屏幕宽度等比缩放图片高度
                        Display display;
                        // The row is made as wide as the screen, and its height keeps the bitmap's
                        // ratio. For example, a 750 by 1500 bitmap on a 1080 wide screen gets
                        // height 1500 * 1080 / 750 = 2160. Multiplying before dividing keeps the
                        // integer result exact here.
                        display = activity.getWindowManager().getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        int width = point.x;

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = width;
                        params.height = bitmapHeight * width / bitmapWidth;
                        // The layout params are set before the bitmap, so the row takes its final
                        // size in the same pass that shows the image.
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(bitmap);
                    }
                });

                // The listener is set again on every bind. The layout position is read at click
                // time, so a recycled row opens the image it currently shows.
                imageView.setOnClickListener(v -> {
                    ImageLoader imageLoader = new ImageLoader(activity);
                    // Positions index the images list. The adapter shows that whole list, so row
                    // positions match list indices.
                    String detailImage = images.get(helper.getLayoutPosition());
                    imageLoader.loadImage("https://www.files.example/garbage/fileUpload/filedownload?remotePath=" + detailImage, imageView);
                });
            }
        };
        goodsDetailRecyclerView.setAdapter(detailImageAdapter);
    }
}
