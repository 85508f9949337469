/*
 * Product detail screen: the presenter fetches a product and its reviews and hands them back
 * through showGoods and showEvaluateSummary. Those fill a banner, price and shop fields, a
 * two-review preview and a vertical list of detail and parameter photos. Nearly every tappable
 * view and the pull-to-refresh layout use the presenter as their listener, so setPresenter must
 * run before initData. The photo list and the tab bar are kept in step through the presenter:
 * scrolling reports a photo position and selecting a tab reports the tab index, and the presenter
 * answers with scrollToPosition or scrollTabTo. An EventBus subscription, registered in initData
 * and dropped in onDestroy, reacts to cart refresh events.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.core.BaseBanner;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.SpecSelectDialog;
import xywg.garbage.user.contract.GoodsDetailView2;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.presenter2.GoodsDetailPresenter3;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.EventBusRefreshShoppingCartBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.util.view.PageScaleTransformer;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ConfirmOrderActivity;
import xywg.garbage.user.view.activity.EvaluateListActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;

public class GoodsDetailFragment5 extends BaseFragment implements GoodsDetailView2 {
    private GoodsDetailPresenter3 presenter;
    private View rootView;
    private ImageView collectImage;
    private TextView collectText;
    private LinearLayout collectLayout;
    private TextView moneyText;
    private TextView nameText;
    private TextView freightText;
    private TextView buyNumberText;
    private TextView storeNameText;
    private TextView storeAddressText;
    private LinearLayout callPhoneLayout;
    private RelativeLayout attributeLayout;
    private TextView evaluateCountText;
    private TextView goodEvaluateText;
    private TextView middleEvaluateText;
    private TextView badEvaluateText;
    private TextView lookAllEvaluateText1;
    private TextView lookAllEvaluateText2;
    private RecyclerView evaluationRecycler;
    private RecyclerView goodsRecycler;
    private BaseQuickAdapter<EvaluateBean, BaseViewHolder> evaluateAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    private TextView cartCountText;
    private TextView addToCartText;
    private TextView buyNowText;
    private RelativeLayout cartLayout;
    private TextView selectedAttributeText;
    private TextView exchangePayText;
    private SmartRefreshLayout refreshLayout;
    private Banner bannerView;
    private XTabLayout tabLayout;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Each banner page is inflated from the banner item layout and its image loaded with
     * placeholders and no cache. A tap builds a download address from the list entry at that
     * page's position and opens it through ImageLoader. Auto-play starts only after execute has
     * handed the list over.
     */
    private void setupBanner(List<String> bananrList) {
        bannerView.setPageTransformer(new PageScaleTransformer());
        bannerView.createView((context, parent, itemView) -> LayoutInflater.from(context).inflate(R.layout.fragment_banner_item_view, null));
        BaseBanner baseBanner = bannerView;
        baseBanner.bindView((cn.ymex.widget.banner.callback.BindViewCallBack<View, String>) (bannerHolder, map, position) -> {
            ImageView imageView = (ImageView) bannerHolder.findViewById(R.id.banner_image_view);
            GlideImageLoader.loadWithPlaceholderNoCache(activity, map, imageView,
                    R.drawable.banner_default_image, R.drawable.banner_default_image);
            imageView.setOnClickListener(view -> new ImageLoader(activity).loadImage("https://download.example/garbage/fileUpload/filedownload?remotePath=" +
                            bananrList.get(position),
                    imageView));
        });
        bannerView.execute(bananrList);
        bannerView.startAutoPlay();
    }

    private void setupEvaluates(List<EvaluateBean> evaluateList) {
        List<EvaluateBean> list;
        // subList returns a view backed by evaluateList, so the adapter shows the first two
        // entries of the caller's list. With two or fewer entries the list is used as is, and an
        // empty list gives an empty adapter.
        if (evaluateList.size() > 2) {
            //只显示前两个评价
            list = evaluateList.subList(0, 2);
        } else {
            list = evaluateList;
        }
        // A new adapter is built on every call, so a refresh replaces the old reviews instead of
        // appending to them.
        evaluateAdapter = new BaseQuickAdapter<EvaluateBean, BaseViewHolder>
                (R.layout.fragment_evaluate_item, list) {
            @Override
            protected void convert(BaseViewHolder holder, EvaluateBean item) {
                ImageView headImage = holder.getView(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), headImage,
                        R.drawable.default_head_image, R.drawable.default_head_image);
                //头像
                holder.setText(R.id.person_name, item.getName());
                //姓名
                holder.setText(R.id.evaluate_content, item.getEvaluateComments());
                //评价内容
                ImageView star1 = holder.getView(R.id.star_1);
                ImageView star2 = holder.getView(R.id.star_2);
                ImageView star3 = holder.getView(R.id.star_3);
                ImageView star4 = holder.getView(R.id.star_4);
                ImageView star5 = holder.getView(R.id.star_5);
                List<ImageView> imageList = new ArrayList<>();
                imageList.add(star1);
                imageList.add(star2);
                imageList.add(star3);
                imageList.add(star4);
                imageList.add(star5);
                // The number of filled stars follows the rating. With 3, indexes 0 to 2 get the
                // star image and 3 and 4 the empty one; a rating above 5 fills all five, and zero
                // or less fills none.
                int starCount = item.getEvaluateStar();
                //星星数
                for (int i = 0; i < imageList.size(); i++) {
                    if (i < starCount) {
                        imageList.get(i).setBackgroundResource(R.drawable.evaluate_star_image);
                    } else {
                        imageList.get(i).setBackgroundResource(R.drawable.evaluate_no_star_image);
                    }
                }
            }
        };
        evaluationRecycler.setAdapter(evaluateAdapter);
    }

    private void setupDetailImages(List<String> list) {
        // Unlike the evaluations, no cap is applied. The list holds detail photos followed by
        // parameter photos, and all of them are shown.
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>
                (R.layout.fragment_goods_parameter_item_image, list) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                ImageView imageView = holder.getView(R.id.goods_image_view);
                // Each row loads its image as a Bitmap rather than straight into the view, so the
                // real pixel size is known before the view is sized.
                com.bumptech.glide.RequestBuilder<Bitmap> asBitmap = com.bumptech.glide.Glide.with(activity).asBitmap();
                asBitmap.load(GlideImageLoader.buildUrl(item));
                // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the bitmap arrives
                // unscaled and its own width and height drive the layout below.
                asBitmap.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                        Point outSize = new Point();
                        defaultDisplay.getSize(outSize);
                        int screenWidth = outSize.x;

                        // full screen width, height scaled to keep the image ratio
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = screenWidth;
                        // Integer math with the multiplication first keeps precision: a 750 by
                        // 1500 bitmap on a 1080 wide screen gives 1080 * 1500 / 750 = 2160.
                        layoutParams.height = screenWidth * height / width;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                    }
                });
                // The tapped entry is read from the adapter data at the holder's current layout
                // position rather than from item, so it follows the row as it is at tap time.
                imageView.setOnClickListener(view -> new ImageLoader(activity).loadImage("https://download.example/garbage/fileUpload/filedownload?remotePath=" +
                                mData.get(holder.getLayoutPosition()),
                        imageView));
            }
        };
        goodsRecycler.setAdapter(imageAdapter);
    }


    public static GoodsDetailFragment5 newInstance() {
        return new GoodsDetailFragment5();
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.goods_detail_refresh_layout);
        tabLayout = rootView.findViewById(R.id.goods_detail_tab_layout);
        bannerView = rootView.findViewById(R.id.goods_detail_banner_view);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
        collectImage = rootView.findViewById(R.id.collect_image);
        collectText = rootView.findViewById(R.id.collect_text);
        collectLayout = rootView.findViewById(R.id.collect_layout);
        moneyText = rootView.findViewById(R.id.goods_money);
        nameText = rootView.findViewById(R.id.goods_name);
        freightText = rootView.findViewById(R.id.goods_freight);
        buyNumberText = rootView.findViewById(R.id.goods_buy_number);
        storeNameText = rootView.findViewById(R.id.store_name);
        storeAddressText = rootView.findViewById(R.id.store_address);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
        attributeLayout = rootView.findViewById(R.id.select_goods_attribute);
        evaluateCountText = rootView.findViewById(R.id.evaluate_number);
        goodEvaluateText = rootView.findViewById(R.id.good_evaluate_number);
        middleEvaluateText = rootView.findViewById(R.id.middle_evaluate_number);
        badEvaluateText = rootView.findViewById(R.id.bad_evaluate_number);
        lookAllEvaluateText1 = rootView.findViewById(R.id.look_over_all_evaluate_1);
        lookAllEvaluateText2 = rootView.findViewById(R.id.look_over_all_evaluate_2);
        evaluationRecycler = rootView.findViewById(R.id.evaluation_recycler_view);
        goodsRecycler = rootView.findViewById(R.id.goods_detail_recycler_view);
        cartCountText = rootView.findViewById(R.id.shopping_cart_goods_count);
        addToCartText = rootView.findViewById(R.id.add_in_shopping_cart);
        buyNowText = rootView.findViewById(R.id.buy_immediately);
        cartLayout = rootView.findViewById(R.id.shopping_cart_layout);
        selectedAttributeText = rootView.findViewById(R.id.selected_attribute_name);
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so this check lets initData
        // run again without failing.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        evaluationRecycler.setNestedScrollingEnabled(false);
        evaluationRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        evaluationRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        goodsRecycler.setNestedScrollingEnabled(false);
        // The manager is kept in a field because the scroll listener below reads visible positions
        // from it.
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        goodsRecycler.setLayoutManager(linearLayoutManager);
        // One presenter object handles clicks for all these views and receives the tapped view in
        // each call. A null presenter at this point leaves every one of them without a listener.
        collectLayout.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);
        attributeLayout.setOnClickListener(presenter);
        lookAllEvaluateText1.setOnClickListener(presenter);
        lookAllEvaluateText2.setOnClickListener(presenter);
        addToCartText.setOnClickListener(presenter);
        buyNowText.setOnClickListener(presenter);
        cartLayout.setOnClickListener(presenter);
        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the position seen during the latest scroll step. It starts at 0, so a state
            // change before any scrolling reports the first photo.
            private int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports on every scroll state change (dragging, settling, idle), not only when
                // scrolling stops, so the presenter can receive the same position more than once.
                presenter.updatePhotoPosition(lastVisiblePosition);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down records the last visible row, and anything else, including dy of
                // 0, records the first visible row. With rows 3 to 5 on screen that gives 5 going
                // down and 3 going up.
                if (dy > 0) {
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                } else {
                    lastVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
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
                //第1个tab,商品详情，第2个tab，商品参数
                int position = tab.getPosition();
                // Only the index is passed on, and reselecting or leaving a tab does nothing.
                presenter.showPhotoCount(position);
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Load-more is off, so the presenter only receives pull-to-refresh events. Each refresh
        // ends when showGoods or showEvaluateSummary calls finishRefresh.
        refreshLayout.setOnRefreshListener(presenter);   // 设置监听器
    }

    @Override
    public void loadData() {
        // Without a presenter loadData does nothing, and the screen stays on its layout defaults.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        return rootView;
    }

    @Override
    public void showCartCount(String cartCount) {
        // cartCount is a decimal string. "0" hides the badge and values above 99 show "99+". A
        // non-numeric string other than "0" makes parseInt throw NumberFormatException.
        if ("0".equals(cartCount)) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
            if (Integer.parseInt(cartCount) > 99) {
                cartCountText.setText("99+");
            } else {
                cartCountText.setText(cartCount);
            }
        }
    }

    @Override
    public void showSelectedAttribute(String attribute) {
        selectedAttributeText.setText(attribute);
    }

    @Override
    public void setAttributeLayoutVisible(boolean visible) {
        attributeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the destroyed fragment stops receiving cart
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Any non-null cart refresh event makes the presenter raise the
     * sales volume, and the event's content is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusRefreshShoppingCartBean event) {
        if (event != null) {
            presenter.addSalesVolume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is reloaded on every resume, so it is current again after returning from
        // the cart or order screens.
        presenter.loadCartCount();
    }

    @Override
    public void openShoppingCart() {
        Intent intent = new Intent(activity, ShoppingCartActivity.class);
        // The host activity stays open, so back returns to this product.
        startActivity(intent);
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity, phone);
    }

    @Override
    public void openConfirmOrder(ArrayList<SaveStoreBean> storeBeanList) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        // The store list travels as a Parcelable array list under key_list_bean.
        intent.putParcelableArrayListExtra("key_list_bean", storeBeanList);
        startActivity(intent);
    }

    @Override
    public void setPresenter(GoodsDetailPresenter3 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openEvaluateList(EvaluateListBean evaluateListBean) {
        Intent intent = new Intent(activity, EvaluateListActivity.class);
        intent.putExtra("key_bean", evaluateListBean);
        startActivity(intent);
    }

    @Override
    public void showSpecDialog(GoodsAttributeBean attributeBean1, GoodsDetailBean detailBean1, int cartType) {
        SpecSelectDialog dialog = new SpecSelectDialog(activity, "0", attributeBean1,
                detailBean1, cartType, 0);
        dialog.setListener(new SpecSelectDialog.OnAttributeSelectListener() {
            @Override
            public void onAttributeSelected(GoodsAttributeBean attributeBean, int count, int type) {
                // A type of 1 only hands the chosen attribute to setSelectedAttribute. Any other
                // type passes the attribute together with the chosen count to selectAttribute.
                if (type == 1) {
                    presenter.setSelectedAttribute(attributeBean);
                } else {
                    presenter.selectAttribute(attributeBean, count);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showGoods(GoodsDetailBean goodsDetailBean) {
        // Refreshing is stopped both here and in showEvaluateSummary, whichever answer arrives
        // first.
        refreshLayout.finishRefresh();
        setupBanner(goodsDetailBean.getBannarPhotoList());
        SpannableStringBuilder pointsBuilder = PriceFormatter2.formatStartRange(goodsDetailBean.getScore(),
                goodsDetailBean.getExchangePrice(), "#EE5252", "#EE5252");
        // When the formatter returns null, the previous points text stays on screen.
        if (pointsBuilder != null) {
            exchangePayText.setText(pointsBuilder);
        }
        SpannableStringBuilder spanBuilder = PriceFormatter2.formatStrikethroughPrice(goodsDetailBean.getUnitPrice());
        moneyText.setText(spanBuilder);
        // Uses the same icon and label pairs as setFavorite, driven here by the loaded product.
        if (goodsDetailBean.getCollection()) {
            collectImage.setBackgroundResource(R.drawable.collect_image_selected);
            collectText.setText("已收藏");
        } else {
            collectImage.setBackgroundResource(R.drawable.collect_image_un_selected);
            collectText.setText("收藏");
        }
        nameText.setText(goodsDetailBean.getName());
        double price = goodsDetailBean.getExpressMoney();
        // This is an exact comparison with zero, so only a fee of exactly 0 shows the free
        // shipping label. Any other fee prints the double as is, so 5 shows as 5.0 and 5.5 as 5.5.
        if (price == 0.00) {
            freightText.setText("包邮");
        } else {
            freightText.setText("运费:" + price + "元");
        }
        int salesCount = goodsDetailBean.getSalesVolume();
        buyNumberText.setText("销售量 " + salesCount);
        storeNameText.setText(goodsDetailBean.getMerchantName());
        storeAddressText.setText(goodsDetailBean.getAddress());
        //Tab+底部的图片
        List<String> list = new ArrayList<>();
        // Detail photos come first and parameter photos after them, so the parameter block starts
        // at the index equal to the detail count. A null list adds nothing.
        if (goodsDetailBean.getDetailPhotoList() != null) {
            list.addAll(goodsDetailBean.getDetailPhotoList());
        }
        if (goodsDetailBean.getParameterPhotoList() != null) {
            list.addAll(goodsDetailBean.getParameterPhotoList());
        }
        setupDetailImages(list);
        // The tabs are cleared first so that a refresh does not add a second pair.
        tabLayout.removeAllTabs();
        //默认添加商品详情
        XTabLayout.Tab tab = tabLayout.newTab();
        tab.setText("详情");
        tabLayout.addTab(tab, true);
        // The parameter tab depends only on the list being non-null, so an empty list still gets a
        // tab with no photos behind it.
        if (goodsDetailBean.getParameterPhotoList() != null) {
            XTabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setText("参数");
            tabLayout.addTab(tab1, false);
        }
    }

    @Override
    public void showEvaluateSummary(EvaluateListBean evaluateListBean) {
        refreshLayout.finishRefresh();
        setupEvaluates(evaluateListBean.getList());
        int goodEvaluate = evaluateListBean.getGoodEvaluate();
        int middleEvaluate = evaluateListBean.getCenterEvaluate();
        int badEvaluate = evaluateListBean.getBadEvaluate();
        // The total is the sum of the three counts, not the size of the review list: 10 good, 2
        // middle and 1 bad give 评价(13).
        int totalEvaluate = goodEvaluate + middleEvaluate + badEvaluate;
        badEvaluateText.setText("差评" + "(" + badEvaluate + ")");
        middleEvaluateText.setText("中评" + "(" + middleEvaluate + ")");
        goodEvaluateText.setText("好评" + "(" + goodEvaluate + ")");
        evaluateCountText.setText("评价" + "(" + totalEvaluate + ")");
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation to the given row of the photo list.
        goodsRecycler.scrollToPosition(position);
    }

    @Override
    public void setFavorite(boolean favorite) {
        if (favorite) {
            collectImage.setBackgroundResource(R.drawable.collect_image_selected);
            collectText.setText("已收藏");
        } else {
            collectImage.setBackgroundResource(R.drawable.collect_image_un_selected);
            collectText.setText("收藏");
        }
    }

    @Override
    public void scrollTabTo(int position) {
        // Moves the tab indicator to the given index with no offset, and the photo list is not
        // scrolled here.
        tabLayout.setScrollPosition(position, 0.0F, true);
    }


}
