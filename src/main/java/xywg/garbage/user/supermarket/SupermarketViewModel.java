/*
 * Exposes supermarket data as LiveData, backed by one SupermarketDataLoader that
 * ApiServiceProvider creates on the first request. Banners, category goods and search results go
 * into three long-lived LiveData fields that observers hold. Categories and goods details come
 * back as a new LiveData on each call. Each request passes a listener whose onNext or onError sets
 * the value, so results appear only after the loader calls back.
 */
package xywg.garbage.user.supermarket;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import xywg.garbage.user.request.SupermarketDataLoader;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.net.bean.SupermarketListBean;
import xywg.garbage.user.net.bean.SupermarketListChildrenBean;

public final class SupermarketViewModel {

    /**
     * Kotlin Lazy wrapping ApiServiceProvider; its value is built on the first getApiService call
     * and reused afterwards.
     */
    private final Lazy apiService;

    /**
     * Each load call replaces the value of these shared LiveData, so observers see the latest
     * response.
     */
    private final MutableLiveData<List<BannerBean>> banners;

    private final MutableLiveData<List<GoodsDetailBean>> searchResults;

    private final MutableLiveData<List<GoodsDetailBean>> categoryGoods;

    public SupermarketViewModel(Context context) {
        apiService = LazyKt.lazy(new ApiServiceProvider(context));
        banners = new MutableLiveData<>();
        categoryGoods = new MutableLiveData<>();
        searchResults = new MutableLiveData<>();
    }

    /**
     * The cast is needed because the Lazy field is raw; the first access creates the loader.
     */
    private SupermarketDataLoader getApiService() {
        return (SupermarketDataLoader) apiService.getValue();
    }

    public final MutableLiveData<List<BannerBean>> getBanners() {
        return banners;
    }

    public final MutableLiveData<List<GoodsDetailBean>> getCategoryGoods() {
        return categoryGoods;
    }

    public final MutableLiveData<List<GoodsDetailBean>> getSearchResults() {
        return searchResults;
    }

    /**
     * 获取超市分类，mask 中标记的参数取默认值 ""
     */
    public static MutableLiveData<List<SupermarketListBean>> fetchCategories$default(
            SupermarketViewModel supermarketViewModel,
            String subType,
            String childType,
            int mask,
            Object marker) {
        // Bit 1 of mask resets subType to the default and bit 2 resets childType. For example,
        // mask 3 resets both and mask 2 resets only childType; any passed argument is overwritten
        // when its bit is set.
        if ((mask & 1) != 0) {
            subType = "";
        }
        if ((mask & 2) != 0) {
            childType = "";
        }
        return supermarketViewModel.fetchCategories(subType, childType);
    }

    /**
     * Each call makes a new LiveData, so callers must observe the one returned;
     * CategoryListListener fills it with the list, or with an empty list on error.
     */
    public final MutableLiveData<List<SupermarketListBean>> fetchCategories(String subType, String childType) {
        MutableLiveData<List<SupermarketListBean>> result = new MutableLiveData<>();
        getApiService().getSupermarketList(new CategoryListListener(result), subType, childType);
        return result;
    }

    /**
     * 轮播图
     */
    public final void loadBanners() {
        // Null responses are skipped, so the banners keep their previous value; no onError is
        // overridden here.
        getApiService().getBanners(
                new HttpOnNextListener<List<BannerBean>>() {
                    @Override
                    public void onNext(List<BannerBean> bean) {
                        if (bean != null) {
                            getBanners().setValue(bean);
                        }
                    }
                },
                6);
    }

    /**
     * 请求获取超市商品分类
     */
    public final void loadCategoryGoods(String subType, String childType) {
        // Fetches the category tree, finds the first-level category matching subType, then
        // publishes the goods of its second-level category matching childType. Example: subType 3
        // and childType 12 publish the goods of child 12 under category 3. If either id is
        // missing, or category 3 has no children, an empty list is published.
        getApiService()
                .getSupermarketList(
                        new HttpOnNextListener<BaseListBean<SupermarketListBean>>() {
                            @Override
                            public void onNext(BaseListBean<SupermarketListBean> bean) {
                                if (bean != null) {
                                    // 按 subType 找一级分类
                                    SupermarketListBean firstCategory = null;
                                    for (SupermarketListBean category : bean.getList()) {
                                        // Ids are compared through String.valueOf, so subType must
                                        // equal that string form of the id exactly.
                                        if (String.valueOf(category.getId()).equals(subType)) {
                                            firstCategory = category;
                                            break;
                                        }
                                    }
                                    List<GoodsDetailBean> goodsList;
                                    if (firstCategory != null && !firstCategory.getChildren().isEmpty()) {
                                        // 按 childType 找二级分类
                                        SupermarketListChildrenBean secondCategory = null;
                                        for (SupermarketListChildrenBean child : firstCategory.getChildren()) {
                                            if (String.valueOf(child.getId()).equals(childType)) {
                                                secondCategory = child;
                                                break;
                                            }
                                        }
                                        goodsList = secondCategory == null
                                                ? new ArrayList<GoodsDetailBean>()
                                                : secondCategory.getGoodList();
                                    } else {
                                        goodsList = new ArrayList<GoodsDetailBean>();
                                    }
                                    getCategoryGoods().setValue(goodsList);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error, observers get an empty list rather than stale goods.
                                getCategoryGoods().setValue(new ArrayList<GoodsDetailBean>());
                            }
                        },
                        subType,
                        childType);
    }

    /**
     * 商品详情
     */
    public final MutableLiveData<GoodsDetailBean> getGoodsDetail(int id) {
        // A new LiveData is made on each call; GoodsDetailListener sets it only on a non-null
        // success.
        MutableLiveData<GoodsDetailBean> result = new MutableLiveData<>();
        getApiService().getGoodsDetail(new GoodsDetailListener(result), id, "");
        return result;
    }

    /**
     * 搜索
     */
    public final void searchGoods(String keyword, int customerId) {
        // Only a successful, non-null response replaces the shared search results, since no
        // onError is overridden here.
        getApiService()
                .searchGoods(
                        new HttpOnNextListener<BaseListBean<GoodsDetailBean>>() {
                            @Override
                            public void onNext(BaseListBean<GoodsDetailBean> bean) {
                                if (bean != null) {
                                    getSearchResults().setValue(bean.getList());
                                }
                            }
                        },
                        keyword,
                        customerId);
    }
}
