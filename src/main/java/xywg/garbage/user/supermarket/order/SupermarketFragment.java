/*
 * Shows a supermarket page: a banner carousel, a tab row of top categories, a left list of
 * subcategories, a right list of goods, and entry points to search and the cart. Data comes from
 * SupermarketViewModel: banner and goods LiveData are observed once in initData, while each
 * category load observes the LiveData returned by fetchCategories. The fragment owns the lists the
 * adapters read (bannerList, categories, leftList, rightList), so every callback clears and
 * refills a list in place and then notifies the matching adapter. Selecting a tab fills leftList
 * and selects its first entry, and selecting a subcategory requests that tab and subcategory
 * pair's goods. Adding to cart runs through a spec dialog and stock checks against
 * ShoppingCartCache, then refreshes the cart badge.
 */
package xywg.garbage.user.supermarket.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.SupermarketBinding;
import xywg.garbage.user.common.BaseViewBindingFragment;
import xywg.garbage.user.common.dialog.SpecSelectDialog;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.adapter.BannerImageAdapter;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.GoodsAttributeBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.SupermarketListBean;
import xywg.garbage.user.net.bean.SupermarketListChildrenBean;
import xywg.garbage.user.supermarket.SupermarketViewModel;
import xywg.garbage.user.supermarket.ShoppingCartCache;
import xywg.garbage.user.supermarket.activity.SupermarketCartActivity;
import xywg.garbage.user.supermarket.activity.SupermarketGoodDetailActivity;
import xywg.garbage.user.supermarket.activity.SupermarketSearchActivity;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter;
import xywg.garbage.user.util.ToastUtil;

/**
 * The search and cart layouts both route their debounced clicks to this class's onClick.
 */
public final class SupermarketFragment extends BaseViewBindingFragment<SupermarketBinding> implements OnViewClickListener {
    /**
     * factory.newInstance() builds the fragment with no arguments.
     */
    public static final Companion factory = new Companion(null);

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, SupermarketBinding> getBindingInflater() {
        return SupermarketBindingInflater.INSTANCE;
    }
    /**
     * Built on first getViewModel call with requireContext, so it must not be read before the
     * fragment is attached; it is constructed with new, so it lives as long as this fragment
     * object.
     */
    private final kotlin.Lazy viewModel = kotlin.LazyKt.lazy(new ViewModelSupplier());
    /**
     * Final and refilled in place because the banner adapter is constructed over this same list
     * object.
     */
    private final List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Indexed by tab position: tab i is built from categories.get(i), so both must be rebuilt
     * together, as onCategoriesLoaded does.
     */
    private List<SupermarketListBean> categories = new ArrayList();
    /**
     * Created on first getBannerAdapter call, which first happens in initListeners.
     */
    private final kotlin.Lazy bannerAdapter = kotlin.LazyKt.lazy(new BannerAdapterSupplier());
    /**
     * Null until initRecyclerViews runs, and replaced with a new adapter on every category load,
     * hence the null checks before notifying.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter<SupermarketListChildrenBean, com.chad.library.adapter.base.BaseViewHolder> leftAdapter;
    /**
     * Holds the current tab's child beans; onTabSelected and onLeftItemClick leave exactly one
     * entry selected when the list is non-empty, and that entry marks the current subcategory.
     */
    private final List<SupermarketListChildrenBean> leftList = new ArrayList();
    private com.chad.library.adapter.base.BaseQuickAdapter<GoodsDetailBean, com.chad.library.adapter.base.BaseViewHolder> rightAdapter;
    /**
     * Goods for the current subcategory; click handlers index it with the adapter position.
     */
    private final List<GoodsDetailBean> rightList = new ArrayList();

    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void initData() {
        getViewModel().getBanners().observe(getViewLifecycleOwner(), list -> onBannerLoaded(this, list));
        getViewModel().getCategoryGoods().observe(getViewLifecycleOwner(), list -> onGoodsLoaded(this, list));
        getViewModel().loadBanners();
        loadCategories();
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh reloads banners, categories and the badge; the spinner stops only in
        // onCategoriesLoaded.
        getBinding().refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> onRefresh(this, layout));
        LinearLayout linearLayout = getBinding().layoutSearch;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutSearch");
        // Kotlin default-argument bridge: mask 2 leaves the third argument at its default
        ViewClickKt.setDebouncedClickListener$default(linearLayout, this, false, 2, null);
        RelativeLayout relativeLayout = getBinding().layoutCart;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.layoutCart");
        ViewClickKt.setDebouncedClickListener$default(relativeLayout, this, false, 2, null);
        // Registers the fragment as the banner's lifecycle owner and attaches a dot indicator.
        getBinding().banner.setAdapter(getBannerAdapter()).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(requireContext()));
        // Only selection does work; reselecting or leaving a tab changes nothing.
        getBinding().tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab != null) {
                    SupermarketFragment supermarketFragment = SupermarketFragment.this;
                    supermarketFragment.leftList.clear();
                    // addAll stores references to the category's own child beans, so selection
                    // flags written below persist in categories between tab visits.
                    supermarketFragment.leftList.addAll(((SupermarketListBean) supermarketFragment.categories.get(tab.getPosition())).getChildren());
                    if (!supermarketFragment.leftList.isEmpty()) {
                        Iterator it = supermarketFragment.leftList.iterator();
                        // Clears flags left over from an earlier visit to this tab before marking
                        // the first child selected.
                        while (it.hasNext()) {
                            ((SupermarketListChildrenBean) it.next()).setSelected(false);
                        }
                        ((SupermarketListChildrenBean) supermarketFragment.leftList.get(0)).setSelected(true);
                        // Requests goods for this tab's id and its first child's id; the result
                        // arrives through the getCategoryGoods observer in onGoodsLoaded.
                        supermarketFragment.getViewModel().loadCategoryGoods(String.valueOf(((SupermarketListBean) supermarketFragment.categories.get(tab.getPosition())).getId()), String.valueOf(((SupermarketListChildrenBean) supermarketFragment.leftList.get(0)).getId()));

                    } else {
                        // With no subcategories no request is made, so the goods list is cleared
                        // here; otherwise the previous tab's goods would stay on screen.
                        supermarketFragment.rightList.clear();
                        RecyclerView.Adapter adapter = supermarketFragment.rightAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The left list is redrawn in both branches so the new children and selection
                    // show.
                    RecyclerView.Adapter adapter2 = supermarketFragment.leftAdapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void initView() {
        // Guarded because initView can run again when the view is recreated while unregistering
        // happens only in onDestroy; EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerViews();
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, which matches neither branch, so nothing happens.
        Integer num = view == null ? null : view.getId();
        // Search and cart both require the login flag; without it only a toast is shown.
        if (num != null && num.intValue() == R.id.layoutSearch) {
            if (!isLoggedIn()) {
                ToastUtil.showShortToast("请先登录");
            } else {
                SupermarketSearchActivity.Launcher launcher = SupermarketSearchActivity.Launcher;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                launcher.start(context);
            }
        } else if (num != null && num.intValue() == R.id.layoutCart) {
            if (!isLoggedIn()) {
                ToastUtil.showShortToast("请先登录");

            } else {
                SupermarketCartActivity.Launcher launcher = SupermarketCartActivity.launcher;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                launcher.start(context);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView; it runs once per fragment instance, not per
        // view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only the "supermarketRefreshList" message is handled, and it
     * reloads goods for the current tab and selected subcategory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(String eventMessage) {
        Intrinsics.checkNotNullParameter(eventMessage, "eventMessage");
        if (Intrinsics.areEqual("supermarketRefreshList", eventMessage)) {
            Iterator it = leftList.iterator();
            Object selected = null;
            // Finds the first selected child; if leftList is empty or nothing is selected,
            // selected stays null and no reload is made.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((SupermarketListChildrenBean) next).getSelected()) {
                    selected = next;
                    break;
                }
            }
            SupermarketListChildrenBean selectedChild = (SupermarketListChildrenBean) selected;
            if (selectedChild != null) {
                // The category comes from the currently selected tab position, matching how
                // categories and tabs are kept in the same order.
                getViewModel().loadCategoryGoods(String.valueOf(((SupermarketListBean) SupermarketFragment.this.categories.get(getBinding().tabLayout.getSelectedTabPosition())).getId()), String.valueOf(selectedChild.getId()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume makes cart changes made in other screens visible on return.
        updateCartBadge();
    }

    private final SupermarketViewModel getViewModel() {
        return (SupermarketViewModel) this.viewModel.getValue();
    }

    private final BannerImageAdapter getBannerAdapter() {
        return (BannerImageAdapter) this.bannerAdapter.getValue();
    }

    private final boolean isLoggedIn() {
        // Login state is the boolean "is_auto_login" read from the "sp_file_name" preferences.
        return SPUtil.getInstance("sp_file_name").getBoolean("is_auto_login");
    }

    @SuppressLint("SetTextI18n")
    private final void updateCartBadge() {
        int totalQuantity = ShoppingCartCache.INSTANCE.getTotalQuantity();
        // Counts above 99 are capped in the text: 120 shows "99+", while 99 shows "99".
        if (totalQuantity > 99) {
            getBinding().tvCartCount.setText("99+");
        } else {
            getBinding().tvCartCount.setText(String.valueOf(totalQuantity));
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private final void loadCategories() {
        // Kotlin default-argument bridge: mask 3 leaves both arguments at their defaults
        SupermarketViewModel.fetchCategories$default(getViewModel(), null, null, 3, null).observe(this, list -> onCategoriesLoaded(this, list));
    }

    /**
     * Same three steps as a fresh screen: banners, categories (which also rebuilds tabs and
     * lists), and the cart badge.
     */
    private static final void onRefresh(SupermarketFragment fragment, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        fragment.getViewModel().loadBanners();
        fragment.loadCategories();
        fragment.updateCartBadge();
    }

    private static final void onLeftItemClick(SupermarketFragment fragment, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Tapping the row that is already selected does nothing, so no duplicate goods request is
        // sent.
        if (fragment.leftList.get(position).getSelected()) {
            return;
        }
        int size = fragment.leftList.size();
        // Clears every flag, then marks the tapped row, keeping exactly one selection.
        for (int i = 0; i < size; i++) {
            fragment.leftList.get(i).setSelected(false);
        }
        fragment.leftList.get(position).setSelected(true);
        RecyclerView.Adapter leftAdapter = fragment.leftAdapter;
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
        // Goods are keyed by the selected tab's category id and the tapped subcategory id.
        fragment.getViewModel().loadCategoryGoods(
                String.valueOf(fragment.categories.get(fragment.getBinding().tabLayout.getSelectedTabPosition()).getId()),
                String.valueOf(fragment.leftList.get(position).getId()));
    }

    private static final void onRightItemClick(SupermarketFragment fragment, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Opening a goods detail requires the login flag.
        if (!fragment.isLoggedIn()) {
            ToastUtil.showShortToast("请先登录");
            return;
        }
        SupermarketGoodDetailActivity.Launcher launcher = SupermarketGoodDetailActivity.launcher;
        Context context = fragment.requireContext();
        // The goods id is passed to the detail screen as an int.
        Number id = fragment.rightList.get(position).getId();
        launcher.start(context, id.intValue());
    }

    private static final void onCategoriesLoaded(SupermarketFragment fragment, List list) {
        // Ends a pull-to-refresh; this also runs on the first load, when no refresh is in
        // progress.
        fragment.getBinding().refreshLayout.finishRefresh();
        fragment.categories.clear();
        List categories = fragment.categories;
        categories.addAll(list);
        fragment.leftList.clear();
        fragment.rightList.clear();
        // Recreates both adapters over the just-cleared lists and reattaches them to the
        // RecyclerViews.
        fragment.initRecyclerViews();
        // Tabs are rebuilt in list order so tab position i matches categories.get(i).
        fragment.getBinding().tabLayout.removeAllTabs();
        for (SupermarketListBean bean : (List<SupermarketListBean>) list) {
            XTabLayout.Tab tab = fragment.getBinding().tabLayout.newTab();
            tab.setCustomView(R.layout.item_supermarket_tab);
            Context context = fragment.requireContext();
            String icon = bean.getIcon();
            View customView = tab.getCustomView();
            TextView textView = null;
            // If the custom view has no root, the loader receives a null ImageView.
            GlideImageLoader.load(context, icon,
                    customView == null ? null : (ImageView) customView.findViewById(R.id.ivTab));
            View tabView = tab.getCustomView();
            if (tabView != null) {
                textView = (AppCompatTextView) tabView.findViewById(R.id.tvTab);
            }
            if (textView != null) {
                textView.setText(bean.getName());
            }
            fragment.getBinding().tabLayout.addTab(tab);
        }
    }

    private static final void onBannerLoaded(SupermarketFragment fragment, List list) {
        // Refilled in place because the banner adapter reads this same list.
        fragment.bannerList.clear();
        List banners = fragment.bannerList;
        banners.addAll(list);
        fragment.getBannerAdapter().notifyDataSetChanged();
    }

    private static final void onGoodsLoaded(SupermarketFragment fragment, List list) {
        // Replaces the goods with the latest result; rightAdapter is null only before
        // initRecyclerViews has run.
        fragment.rightList.clear();
        List goods = fragment.rightList;
        goods.addAll(list);
        RecyclerView.Adapter adapter = fragment.rightAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the cart entry for merchantId, commodityId and propertyId. Returns null when the
     * cart has no store list or nothing matches. A merchant store without a match does not end the
     * search; later stores are still checked.
     */
    private final SaveGoodsBean findCartGoods(int merchantId, int commodityId, int propertyId) {
        if (ShoppingCartCache.INSTANCE.getStoreList() == null) {
            return null;
        }
        List<SaveStoreBean> storeList = ShoppingCartCache.INSTANCE.getStoreList();
        Intrinsics.checkNotNull(storeList);
        Iterator<SaveStoreBean> it = storeList.iterator();
        while (true) {
            boolean sameMerchant = false;
            if (!it.hasNext()) {
                return null;
            }
            SaveStoreBean store = it.next();
            // Null store entries and stores of other merchants are skipped.
            if (store != null && store.getMerchantId() == merchantId) {
                sameMerchant = true;
            }
            if (sameMerchant) {
                // Returns the first product in the merchant's list whose commodity and property
                // ids both match.
                for (SaveGoodsBean goods : store.getProductList()) {
                    if (goods.getCommodityId() == commodityId && goods.getPropertyId() == propertyId) {
                        return goods;
                    }
                }
                continue;
            }
        }
    }

    /**
     * Builds a draft selection for the spec dialog: count starts at 1, stock is the goods
     * quantity, and both exchange and unit price take the goods unit price.
     */
    private final void showAttributeDialog(int mode, GoodsDetailBean detailBean) {
        GoodsAttributeBean goodsAttributeBean = new GoodsAttributeBean();
        goodsAttributeBean.setMerchantCommodityId(detailBean.getId().intValue());
        goodsAttributeBean.setExchangePrice(detailBean.getUnitPrice());
        goodsAttributeBean.setUnitPrice(detailBean.getUnitPrice());
        goodsAttributeBean.setPicUrl(detailBean.getPicUrl());
        goodsAttributeBean.setQuantity(detailBean.getQuantity());
        goodsAttributeBean.setCount(1);
        // With exactly one variant its id is preset; otherwise no id is set here.
        if (detailBean.getPropertyList().size() == 1) {
            goodsAttributeBean.setId(detailBean.getPropertyList().get(0).getId());

        }
        // One "未选" placeholder per property column, so the parameter list has as many entries as
        // there are columns.
        ArrayList arrayList = new ArrayList();
        int size = detailBean.getProperties().size();
        for (int i = 0; i < size; i++) {
            arrayList.add("未选");
        }
        goodsAttributeBean.setParameterList(arrayList);
        // Gives each variant its values in column order; with two columns, each variant gets a
        // two-element list. This writes into detailBean's own variant beans.
        int variantCount = detailBean.getPropertyList().size();
        for (int variant = 0; variant < variantCount; variant++) {
            ArrayList parameterList = new ArrayList();
            int columnCount = detailBean.getProperties().size();
            for (int column = 0; column < columnCount; column++) {
                String parameter = detailBean.getPropertyList().get(variant).getParameter(detailBean.getProperties().get(column).getColumn());
                Intrinsics.checkNotNullExpressionValue(parameter, "string");
                parameterList.add(parameter);
            }
            detailBean.getPropertyList().get(variant).setParameterList(parameterList);
        }
        SpecSelectDialog specSelectDialog = new SpecSelectDialog(requireContext(), "1", goodsAttributeBean, detailBean, mode,0);
        specSelectDialog.setListener((bean, i, from) -> {
            Intrinsics.checkNotNullParameter(detailBean, "$detailData");
            Intrinsics.checkNotNullParameter(bean, "bean");
            // Acts only when the dialog reports from == 2 and this dialog was opened with mode 1;
            // stock 5 with count 5 saves, count 6 shows the low-stock toast.
            if (from == 2 && mode == 1) {
                if (bean.getQuantity() >= bean.getCount()) {
                    saveToCart(bean, detailBean);
                } else {
                    ToastUtil.showShortToast("商品库存不足");
                }
            }
        });
        specSelectDialog.show();
    }

    private final void saveToCart(GoodsAttributeBean goodsAttributeBean, GoodsDetailBean detailBean) {
        SaveStoreBean saveStoreBean = new SaveStoreBean();
        // A missing merchant id is looked up as 0.
        SaveGoodsBean saveGoodsBean = findCartGoods(detailBean.getMerchantId() != null ? detailBean.getMerchantId() : 0, goodsAttributeBean.getMerchantCommodityId(), goodsAttributeBean.getId());
        if (saveGoodsBean != null) {
            // Existing cart quantity plus the new count must not exceed stock: 3 in the cart plus
            // 3 more with stock 5 gives 6 > 5, so nothing is added.
            if (saveGoodsBean.getQuantity() + goodsAttributeBean.getCount() > goodsAttributeBean.getQuantity()) {
                ToastUtil.showLongToast("购物车中该商品的数量和新增的数量超过最大库存数");
                return;
            }
        }
        // The new count alone over stock is rejected too, which also covers goods not yet in the
        // cart.
        if (goodsAttributeBean.getCount() > goodsAttributeBean.getQuantity()) {
            ToastUtil.showShortToast("购买数量超过最大库存数");
            return;
        }
        if (detailBean.getMerchantId() != null) {
            saveStoreBean.setMerchantId(detailBean.getMerchantId().intValue());
        }
        saveStoreBean.setExpressMoney(detailBean.getExpressMoney());
        saveStoreBean.setMerchantAddress(detailBean.getAddress());
        saveStoreBean.setMerchantName(detailBean.getMerchantName());
        saveStoreBean.setMoneyFree(detailBean.getMoneyFree());
        // A store entry holding just this one product is handed to addToCart; merging with
        // existing cart entries is left to ShoppingCartCache.
        ArrayList arrayList = new ArrayList();
        SaveGoodsBean newGoodsBean = new SaveGoodsBean();
        newGoodsBean.setQuantity(goodsAttributeBean.getCount());
        newGoodsBean.setExchangeScore(goodsAttributeBean.getExchangeScore());
        newGoodsBean.setExchangePrice(goodsAttributeBean.getExchangePrice());
        newGoodsBean.setPropertyId(goodsAttributeBean.getId());
        newGoodsBean.setCommodityId(goodsAttributeBean.getMerchantCommodityId());
        newGoodsBean.setUnitPrice(goodsAttributeBean.getUnitPrice());
        newGoodsBean.setDeliveryMethod(detailBean.getDeliveryMethod());
        arrayList.add(newGoodsBean);
        saveStoreBean.setProductList(arrayList);
        ShoppingCartCache.INSTANCE.addToCart(saveStoreBean);
        // The badge is refreshed at once so the new total shows without waiting for onResume.
        updateCartBadge();
        ToastUtil.showLongToast("加入成功");
    }

    @SuppressLint("NotifyDataSetChanged")
    private final void initRecyclerViews() {
        getBinding().recyclerViewLeft.setLayoutManager(new LinearLayoutManager(requireContext()));
        List<SupermarketListChildrenBean> leftList = this.leftList;
        int itemLayoutResId = R.layout.item_supermarket_left;
        com.chad.library.adapter.base.BaseQuickAdapter<SupermarketListChildrenBean, com.chad.library.adapter.base.BaseViewHolder> newLeftAdapter =  new com.chad.library.adapter.base.BaseQuickAdapter<SupermarketListChildrenBean, com.chad.library.adapter.base.BaseViewHolder>(itemLayoutResId, leftList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SupermarketListChildrenBean item) {
                Intrinsics.checkNotNullParameter(helper, "helper");
                Intrinsics.checkNotNullParameter(item, "item");
                SupermarketFragment owner = SupermarketFragment.this;
                helper.setText(R.id.title, item.getName());
                // The selected row shows its side line, theme-coloured text and a white
                // background; other rows get grey text and the page background colour.
                helper.setVisible(R.id.leftLine, item.getSelected());

                int backgroundColor;
                if(item.getSelected()){
                    helper.setTextColor(R.id.title,ContextCompat.getColor(owner.requireContext(), R.color.color_theme));
                    // white background for the selected category
                    backgroundColor = Color.WHITE;
                }else {
                    helper.setTextColor(R.id.title,ContextCompat.getColor(owner.requireContext(),R.color.color_txt_9));
                    backgroundColor =ContextCompat.getColor(owner.requireContext(),R.color.color_activity_background);
                }
                helper.setBackgroundColor(R.id.layoutRoot,backgroundColor);
            }
        };
        newLeftAdapter.setOnItemClickListener((adapter, view, position) -> SupermarketFragment.onLeftItemClick(this, adapter, view, position));
        this.leftAdapter = newLeftAdapter;
        getBinding().recyclerViewLeft.setAdapter(this.leftAdapter);
        getBinding().recyclerViewRight.setLayoutManager(new LinearLayoutManager(requireContext()));
        List<GoodsDetailBean> rightList = this.rightList;
        int itemLayoutResId1 = R.layout.item_supermarket_right;

        com.chad.library.adapter.base.BaseQuickAdapter<GoodsDetailBean, com.chad.library.adapter.base.BaseViewHolder> newRightAdapter =
                new com.chad.library.adapter.base.BaseQuickAdapter<GoodsDetailBean, com.chad.library.adapter.base.BaseViewHolder>(itemLayoutResId1, rightList) {
                    @Override
                    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GoodsDetailBean item) {
                        Intrinsics.checkNotNullParameter(helper, "helper");
                        Intrinsics.checkNotNullParameter(item, "item");
                        SupermarketFragment owner = SupermarketFragment.this;
                        String picUrl = item.getPicUrl();
                        Intrinsics.checkNotNullExpressionValue(picUrl, "item.picUrl");
                        // Only the first of a comma-separated list of picture URLs is shown:
                        // "a.jpg,b.jpg" shows "a.jpg".
                        String url = kotlin.text.StringsKt.split(picUrl, new String[]{","}, false, 0).get(0);
                        // The dp_4 corner radius is converted to pixels and truncated to an int.
                        GlideImageLoader.loadWithRoundedTransform(owner.requireContext(), url, (ImageView) helper.getView(R.id.ivGoodImage), (int) owner.getResources().getDimension(R.dimen.dp_4));
                        helper.setText(R.id.tvGoodName, item.getName());
                        helper.setText(R.id.tvGoodPrice, PriceFormatter.INSTANCE.toSpannedPriceSmall(String.valueOf(item.getUnitPrice())));
                        // The listener is set on every bind because rows are recycled and must
                        // point at the current item.
                        helper.getView(R.id.ivAddToCart).setOnClickListener(view -> onAddToCartClick(owner, item, view));
                    }

                    private void onAddToCartClick(SupermarketFragment fragment, GoodsDetailBean item, View view) {
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        Intrinsics.checkNotNullParameter(item, "$item");
                        if (!fragment.isLoggedIn()) {
                            ToastUtil.showShortToast("请先登录");
                        } else {
                            // Mode 1 is the only mode for which showAttributeDialog's listener
                            // saves to the cart.
                            fragment.showAttributeDialog(1, item);
                        }
                    }
                };

        newRightAdapter.setOnItemClickListener((adapter, view, position) -> SupermarketFragment.onRightItemClick(this, adapter, view, position));
        // The empty layout shows whenever rightList has no goods.
        newRightAdapter.setEmptyView(R.layout.recycler_view_empty_layout, getBinding().recyclerViewRight);
        this.rightAdapter = newRightAdapter;
        getBinding().recyclerViewRight.setAdapter(this.rightAdapter);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final SupermarketFragment newInstance() {
            return new SupermarketFragment();
        }
    }

    /**
     * Initializer for the lazy viewModel; it needs requireContext, so first use must come after
     * attach.
     */
    private final class ViewModelSupplier extends Lambda<SupermarketViewModel> implements kotlin.jvm.functions.Function0<SupermarketViewModel> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public final SupermarketViewModel invoke() {
            Context requireContext = SupermarketFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            return new SupermarketViewModel(requireContext);
        }
    }


    private final class BannerAdapterSupplier extends Lambda<BannerImageAdapter> implements kotlin.jvm.functions.Function0<BannerImageAdapter> {
        BannerAdapterSupplier() {
            super(0);
        }
        private void onBannerClick(SupermarketFragment fragment, Object bean, int position) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (!fragment.isLoggedIn()) {
                ToastUtil.showShortToast("请先登录");
                return;
            }
            NavigationUtil.navigateFromBanner(fragment.requireContext(), (BannerBean) bean);
        }
        @Override
        public final BannerImageAdapter invoke() {
            // Built over bannerList itself, so later refills show after notifyDataSetChanged.
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(SupermarketFragment.this.bannerList,SupermarketFragment.this.requireContext());
              SupermarketFragment host = SupermarketFragment.this;
              // Banner taps also require the login flag before navigating.
              bannerImageAdapter.setOnBannerListener((bean, position) -> onBannerClick(host, bean, position));
            return bannerImageAdapter;
        }
    }
}
