/*
 * Shows one supermarket goods item and lets the user pick a spec and add it to the shopping cart.
 * initData creates the view model and reads the goods id, and initView starts the first load and
 * hooks pull-to-refresh to the same load. Each result runs bindGoodsDetail, which fills the
 * banner, texts, spec defaults, evaluations and the detail/parameter image list. The loaded
 * detail, the evaluation summary and the chosen spec are kept in fields that the click handlers
 * read, so the phone, spec and evaluation clicks do nothing until a load has arrived. Adding to
 * the cart checks stock against ShoppingCartCache, which onResume also reads to refresh the badge.
 */
package xywg.garbage.user.supermarket.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xtablayout.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import cn.ymex.widget.banner.core.BaseBanner;
import kotlin.jvm.functions.Function1;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.SupermarketGoodDetailBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.common.dialog.SpecSelectDialog;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.supermarket.ShoppingCartCache;
import xywg.garbage.user.supermarket.SupermarketViewModel;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter;
import xywg.garbage.user.util.SpaceItemDecoration;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.view.PageScaleTransformer;
import xywg.garbage.user.view.activity.EvaluateListActivity;

/**
 * 超市商品详情：轮播图、价格、评价、详情图和参数图，选规格、加入购物车。
 * The goods id comes in "key_item_id".
 */
public final class SupermarketGoodDetailActivity extends BaseViewBindingActivity<SupermarketGoodDetailBinding> {
    /**
     * The Launcher constructor is private, so other classes reach start only through this field.
     */
    public static final Launcher launcher = new Launcher();

    private SupermarketViewModel viewModel;

    /**
     * Stays -1 when the intent has no key_item_id extra, and is then passed to getGoodsDetail as
     * is.
     */
    private int goodsId = -1;

    /**
     * Null until the first result arrives; the phone and spec handlers check for it.
     */
    private GoodsDetailBean goodsDetail;

    /**
     * Set only when a loaded detail has an evaluation summary; openEvaluateList returns early
     * while it is null.
     */
    private EvaluateListBean evaluateList;

    /**
     * The spec shown as chosen; the dialog opens with it. Built from the detail on every load.
     */
    private GoodsAttributeBean selectedAttribute;

    /**
     * Number of detail images at the head of the image list; the parameter images follow them.
     */
    private int detailImageCount = 0;

    /**
     * Kept so the tab listener can scroll the image list to a position.
     */
    private LinearLayoutManager imageLayoutManager;

    @Override
    protected Function1<LayoutInflater, SupermarketGoodDetailBinding> getBindingInflater() {
        return SupermarketGoodDetailBinding::inflate;
    }

    @Override
    protected void initData() {
        viewModel = new SupermarketViewModel(this);
        goodsId = getIntent().getIntExtra("key_item_id", -1);
        binding.recyclerViewEvaluation.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewEvaluation.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        // This must be the manager set on recyclerViewImage, because the tab listener scrolls
        // through it.
        imageLayoutManager = new LinearLayoutManager(this);
        binding.recyclerViewImage.setLayoutManager(imageLayoutManager);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh runs the same load again, and bindGoodsDetail calls finishRefresh when
        // the result comes.
        binding.smartRefreshLayout.setOnRefreshListener(it -> loadGoodsDetail());
        loadGoodsDetail();
    }

    @Override
    protected void setListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        // Ignored until a detail has loaded, since the phone number comes from it.
        binding.ivPhone.setOnClickListener(v -> {
            if (goodsDetail != null) {
                NavigationUtil.callPhone(this, goodsDetail.getTel());
            }
        });
        binding.layoutCart.setOnClickListener(v -> SupermarketCartActivity.launcher.start(this));
        // Position 0 only chooses the spec; position 1 also puts it into the cart.
        binding.layoutSpec.setOnClickListener(v -> showSpecDialog(0));
        binding.tvAddToCart.setOnClickListener(v -> showSpecDialog(1));
        binding.tvLookAllEvaluate1.setOnClickListener(v -> openEvaluateList());
        binding.tvLookAllEvaluate2.setOnClickListener(v -> openEvaluateList());
        // 详情 scrolls to the first detail image, 参数 to the first parameter image.
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // With 3 detail images and 2 parameter images, tab 1 scrolls to position 3, the
                // first parameter image, and tab 0 scrolls to 0. Offset 0 puts that item at the
                // top.
                imageLayoutManager.scrollToPositionWithOffset(tab.getPosition() == 0 ? 0 : detailImageCount, 0);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Tapping the current tab again scrolls back to its section after the user has
                // scrolled away.
                onTabSelected(tab);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on the cart screen.
        updateCartBadge();
    }

    private void loadGoodsDetail() {
        // Each call observes a fresh result tied to this activity's lifecycle and sends it to
        // bindGoodsDetail.
        viewModel.getGoodsDetail(goodsId).observe(this, this::bindGoodsDetail);
    }

    @SuppressLint("SetTextI18n")
    private void bindGoodsDetail(GoodsDetailBean bean) {
        // Stopped first so the refresh indicator ends on every result, including the first load.
        binding.smartRefreshLayout.finishRefresh();
        goodsDetail = bean;
        // A null banner list becomes an empty one so the banner still gets a list.
        initBanner(bean.getBannarPhotoList() != null ? bean.getBannarPhotoList() : new ArrayList<>());
        binding.tvPrice.setText(PriceFormatter.INSTANCE.toSpannedPrice(String.valueOf(bean.getUnitPrice())));
        binding.tvGoodName.setText(bean.getName());
        // Zero or negative freight shows 包邮. Any other amount shows the formatted price between
        // 运费: and 元.
        binding.tvGoodsFreight.setText(bean.getExpressMoney() <= 0.00 ? "包邮"
                : "运费:" + PriceFormatter.INSTANCE.formatPrice(bean.getExpressMoney()) + "元");
        binding.tvGoodBuyNumber.setText("销售量 " + bean.getSalesVolume());
        binding.tvStoreName.setText(bean.getMerchantName());
        binding.tvStoreAddress.setText(bean.getAddress());
        // Runs on every load, so a refresh drops the spec the user chose and resets to the
        // defaults.
        setupAttribute(bean);
        // When the detail has no evaluation the old summary stays on screen and in evaluateList.
        if (bean.getEvaluate() != null) {
            bindEvaluate(bean.getEvaluate());
        }
        // Rebuilds the tabs and detailImageCount, which the tab listener relies on.
        bindImages(bean);
    }

    private void initBanner(List<String> photos) {
        binding.banner.setPageTransformer(new PageScaleTransformer());
        // Each banner page is inflated from the item layout without a parent.
        binding.banner.createView((context, group, i) -> LayoutInflater.from(context).inflate(R.layout.fragment_banner_item_view, null));
        BaseBanner<Object> banner = binding.banner;
        banner.<View, String>bindView((view, url, i) -> {
            ImageView imageView = view.findViewById(R.id.banner_image_view);
            // The banner default drawable is given for both drawable arguments while each url
            // loads.
            GlideImageLoader.loadWithPlaceholder(this, url, imageView, R.drawable.banner_default_image, R.drawable.banner_default_image);
        });
        // Runs again on every load, so a refresh sets the banner up anew with the new photos.
        banner.execute(photos);
        binding.banner.startAutoPlay();
    }

    /**
     * The default spec: the goods' own price, stock and picture with count 1, its id preset only
     * when there is a single spec, and "未选" for every attribute column.
     */
    private void setupAttribute(GoodsDetailBean bean) {
        List<xywg.garbage.user.net.bean.GoodsDetailParameterBean> properties = bean.getProperties();
        // The spec row is hidden when the goods have no property columns.
        binding.layoutSpec.setVisibility(properties == null || properties.isEmpty() ? View.GONE : View.VISIBLE);
        StringBuilder titles = new StringBuilder();
        List<String> params = new ArrayList<>();
        if (properties != null) {
            // Columns [颜色, 尺码] give the title "颜色  尺码", joined by two spaces, and the parameters
            // [未选, 未选].
            for (int i = 0; i < properties.size(); i++) {
                titles.append(properties.get(i).getTitle());
                if (i != properties.size() - 1) {
                    titles.append("  ");
                }
                params.add("未选");
            }
        }
        // This column title stays until showSelectedAttribute replaces it after a confirmed
        // choice.
        binding.tvSelectedAttr.setText(titles.toString());

        // A new object on every load, so the dialog never sees a spec chosen before the refresh.
        selectedAttribute = new GoodsAttributeBean();
        // The goods id goes in as merchantCommodityId, which saveToCart uses as the cart's
        // commodity id.
        selectedAttribute.setMerchantCommodityId(bean.getId());
        // Both prices start as the unit price.
        selectedAttribute.setExchangePrice(bean.getUnitPrice());
        selectedAttribute.setUnitPrice(bean.getUnitPrice());
        selectedAttribute.setPicUrl(bean.getPicUrl());
        // Quantity holds the stock; saveToCart compares the chosen count against it.
        selectedAttribute.setQuantity(bean.getQuantity());
        // The count to add starts at 1.
        selectedAttribute.setCount(1);
        selectedAttribute.setParameterList(params);
        List<GoodsAttributeBean> propertyList = bean.getPropertyList();
        if (propertyList != null) {
            if (propertyList.size() == 1) {
                // With several specs the id is not set here, and is filled only when the dialog
                // returns a chosen spec.
                selectedAttribute.setId(propertyList.get(0).getId());
            }
            // Each spec gets its values in the column order of getProperties(), as the dialog
            // expects.
            for (GoodsAttributeBean spec : propertyList) {
                List<String> values = new ArrayList<>();
                if (properties != null) {
                    for (xywg.garbage.user.net.bean.GoodsDetailParameterBean property : properties) {
                        values.add(spec.getParameter(property.getColumn()));
                    }
                }
                // This writes into the beans of the detail's own spec list, so the goodsDetail
                // handed to the dialog carries these value lists.
                spec.setParameterList(values);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindEvaluate(EvaluateListBean bean) {
        evaluateList = bean;
        // 10 good, 2 middle and 1 bad evaluations show 评价(13).
        int total = bean.getGoodEvaluate() + bean.getCenterEvaluate() + bean.getBadEvaluate();
        binding.tvEvaluateNumber.setText("评价(" + total + ")");
        binding.tvGoodEvaluateNumber.setText("好评(" + bean.getGoodEvaluate() + ")");
        binding.tvMiddleEvaluateNumber.setText("中评(" + bean.getCenterEvaluate() + ")");
        binding.tvBadEvaluateNumber.setText("差评(" + bean.getBadEvaluate() + ")");
        // A null list becomes empty, and the reviewer list is hidden in that case.
        List<EvaluateBean> list = bean.getList() != null ? bean.getList() : new ArrayList<>();
        binding.recyclerPersonLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is set on every load, replacing the previous list.
        binding.recyclerViewEvaluation.setAdapter(new BaseQuickAdapter<EvaluateBean, BaseViewHolder>(R.layout.fragment_evaluate_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateBean item) {
                ImageView headImage = helper.getView(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), headImage, R.drawable.default_head_image, R.drawable.default_head_image);
                helper.setText(R.id.person_name, item.getName());
                helper.setText(R.id.evaluate_content, item.getEvaluateComments());
                int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
                // A score of 3 fills stars 1-3 and leaves 4-5 empty.
                for (int i = 0; i < stars.length; i++) {
                    // A score above 5 fills all five stars, and a score of 0 or less fills none.
                    helper.getView(stars[i]).setBackgroundResource(i < item.getEvaluateStar() ? R.drawable.evaluate_star_image : R.drawable.evaluate_no_star_image);
                }
            }
        });
    }

    /**
     * Detail images first, then parameter images; the tabs are 详情 and, when there are
     * parameter images, 参数.
     */
    private void bindImages(GoodsDetailBean bean) {
        List<String> images = new ArrayList<>();
        if (bean.getDetailPhotoList() != null) {
            images.addAll(bean.getDetailPhotoList());
        }
        // Read before the parameter images are appended, so it equals the index of the first
        // parameter image.
        detailImageCount = images.size();
        // Clearing first keeps a refresh from stacking extra tabs.
        binding.tabLayout.removeAllTabs();
        XTabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setText("详情");
        // The 详情 tab is added as selected, and the 参数 tab is added unselected.
        binding.tabLayout.addTab(tab, true);
        if (bean.getParameterPhotoList() != null && !bean.getParameterPhotoList().isEmpty()) {
            images.addAll(bean.getParameterPhotoList());
            tab = binding.tabLayout.newTab();
            tab.setText("参数");
            binding.tabLayout.addTab(tab, false);
        }
        binding.recyclerViewImage.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_goods_parameter_item_image, images) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.goods_image_view);
                // Each list entry loads one image url into the item's image view.
                GlideImageLoader.loadSimple(mContext, item, imageView);
            }
        });
    }

    private void openEvaluateList() {
        if (evaluateList == null) {
            return;
        }
        // These fields are written on the held evaluateList itself, on every tap, before it goes
        // into the intent.
        evaluateList.setGoodsId(goodsId);
        evaluateList.setTypeId("");
        evaluateList.setGoodsType("0");
        Intent intent = new Intent(this, EvaluateListActivity.class);
        intent.putExtra("key_bean", evaluateList);
        startActivity(intent);
    }

    private void showSpecDialog(int position) {
        // Does nothing until a detail has loaded and the default spec has been built from it.
        if (goodsDetail == null || selectedAttribute == null) {
            return;
        }
        // The dialog starts from the current spec and the full detail.
        SpecSelectDialog dialog = new SpecSelectDialog(this, "0", selectedAttribute, goodsDetail, position, 0);
        // Mode 2 is a confirm; mode 1, a close, keeps the earlier choice.
        dialog.setListener((bean, pos, mode) -> {
            if (mode != 2) {
                return;
            }
            // Only a confirmed bean replaces the current spec, so the next dialog opens with it.
            selectedAttribute = bean;
            showSelectedAttribute(bean);
            // pos 1 saves to the cart, while pos 0 only updates the shown choice.
            if (pos == 1) {
                saveToCart(bean);
            }
        });
        dialog.show();
    }

    /**
     * For example, parameters [红, L] give "已选：红 | L".
     */
    private void showSelectedAttribute(GoodsAttributeBean bean) {
        StringBuilder builder = new StringBuilder("已选：");
        List<String> list = bean.getParameterList();
        // A null list leaves the text as just 已选：.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
                if (i != list.size() - 1) {
                    builder.append(" | ");
                }
            }
        }
        binding.tvSelectedAttr.setText(builder.toString());
    }

    /**
     * Returns the cart entry of this merchant, goods and spec, or null.
     */
    private SaveGoodsBean findCartGoods(int merchantId, int commodityId, int propertyId) {
        List<SaveStoreBean> storeList = ShoppingCartCache.INSTANCE.getStoreList();
        // With no cart list yet there is nothing to match.
        if (storeList == null) {
            return null;
        }
        for (SaveStoreBean store : storeList) {
            // Null stores and other merchants are skipped.
            if (store == null || store.getMerchantId() != merchantId) {
                continue;
            }
            for (SaveGoodsBean goods : store.getProductList()) {
                // Both the goods id and the spec id must match, so the same goods with another
                // spec is a separate entry. The first match is returned.
                if (goods.getCommodityId() == commodityId && goods.getPropertyId() == propertyId) {
                    return goods;
                }
            }
        }
        return null;
    }

    /**
     * Same rules as the supermarket list: what is already in the cart counts against the stock.
     */
    private void saveToCart(GoodsAttributeBean attribute) {
        // A null merchant id becomes 0, both for the cart lookup and for the new store entry.
        int merchantId = goodsDetail.getMerchantId() != null ? goodsDetail.getMerchantId() : 0;
        SaveGoodsBean inCart = findCartGoods(merchantId, attribute.getMerchantCommodityId(), attribute.getId());
        // With stock 5 and 3 already in the cart, adding 3 makes 6 and is refused, while adding 2
        // makes 5 and goes through.
        if (inCart != null && inCart.getQuantity() + attribute.getCount() > attribute.getQuantity()) {
            ToastUtil.showLongToast("购物车中该商品的数量和新增的数量超过最大库存数");
            return;
        }
        // Catches a count above stock when the cart has no entry yet; for example, 6 with stock 5
        // is refused.
        if (attribute.getCount() > attribute.getQuantity()) {
            ToastUtil.showShortToast("购买数量超过最大库存数");
            return;
        }
        // Builds a store holding only this goods entry, with the merchant's freight, address, name
        // and free-shipping values, and passes it to ShoppingCartCache.addToCart.
        SaveStoreBean store = new SaveStoreBean();
        store.setMerchantId(merchantId);
        store.setExpressMoney(goodsDetail.getExpressMoney());
        store.setMerchantAddress(goodsDetail.getAddress());
        store.setMerchantName(goodsDetail.getMerchantName());
        store.setMoneyFree(goodsDetail.getMoneyFree());
        List<SaveGoodsBean> productList = new ArrayList<>();
        SaveGoodsBean goods = new SaveGoodsBean();
        // Here quantity is the count being added, not the stock held in attribute.getQuantity().
        goods.setQuantity(attribute.getCount());
        goods.setExchangeScore(attribute.getExchangeScore());
        goods.setExchangePrice(attribute.getExchangePrice());
        goods.setPropertyId(attribute.getId());
        goods.setCommodityId(attribute.getMerchantCommodityId());
        goods.setUnitPrice(attribute.getUnitPrice());
        goods.setDeliveryMethod(goodsDetail.getDeliveryMethod());
        productList.add(goods);
        store.setProductList(productList);
        ShoppingCartCache.INSTANCE.addToCart(store);
        // The badge updates at once instead of waiting for onResume.
        updateCartBadge();
        ToastUtil.showLongToast("加入成功");
    }

    /**
     * 100 or more shows "99+".
     */
    private void updateCartBadge() {
        // The total comes from the cart cache; exactly 99 still shows 99.
        int total = ShoppingCartCache.INSTANCE.getTotalQuantity();
        binding.shoppingCartGoodsCount.setText(total > 99 ? "99+" : String.valueOf(total));
    }

    public static final class Launcher {
        private Launcher() {
        }

        public void start(Context context, int goodsId) {
            Intent intent = new Intent(context, SupermarketGoodDetailActivity.class);
            // Stored under key_item_id, the key initData reads; without it the screen loads with
            // -1.
            intent.putExtra("key_item_id", goodsId);
            context.startActivity(intent);
        }
    }
}
