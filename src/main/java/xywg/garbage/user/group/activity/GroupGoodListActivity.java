/*
 * Loads group-buy goods page by page through OrderViewModel. initData subscribes to the model's
 * LiveData and asks for page 1. Each page arrives in onGoodsLoaded, which uses pageNum to decide
 * between replacing and appending rows in the goodsList that the adapter renders. Pull-to-refresh
 * resets pageNum to 1, and load-more raises it, before each request. Other screens open it through
 * Companion.start.
 */
package xywg.garbage.user.group.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.ActivityGroupGoodListBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.viewmodel.order.OrderViewModel;

/**
 * 拼团商品列表：两列，下拉刷新、上拉加载，点击进入拼团商品详情
 */
public final class GroupGoodListActivity extends BaseViewBindingActivity<ActivityGroupGoodListBinding> {

    /**
     * Created in initData and reused for every later page request.
     */
    private OrderViewModel orderModel;

    /**
     * The adapter holds this same list, so it is cleared and filled in place and changes appear
     * after notifyDataSetChanged.
     */
    private final List<GroupGoodBean> goodsList = new ArrayList<>();

    private BaseQuickAdapter<GroupGoodBean, BaseViewHolder> adapter;

    /**
     * Pages start at 1. Page 1 replaces the list and later pages append.
     */
    private int pageNum = 1;

    @Override
    protected Function1<LayoutInflater, ActivityGroupGoodListBinding> getBindingInflater() {
        return ActivityGroupGoodListBinding::inflate;
    }

    @Override
    protected void initData() {
        orderModel = new OrderViewModel(this);
        // Every page, whichever listener requested it, arrives through this one observer.
        orderModel.getGroupGoodList().observe(this, this::onGoodsLoaded);
        orderModel.loadGroupGoodList(pageNum);
    }

    @Override
    protected void initView() {
        binding.toolbar.setTitleTxt("拼团");
        adapter = new BaseQuickAdapter<GroupGoodBean, BaseViewHolder>(R.layout.fragment_mall_adapter_goods_item, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupGoodBean item) {
                ImageView goodsImage = helper.getView(R.id.goods_image);
                // Square image: the height follows the width the layout declares.
                ViewGroup.LayoutParams params = goodsImage.getLayoutParams();
                params.height = params.width;
                goodsImage.setLayoutParams(params);
                GlideImageLoader.loadWithPlaceholderNoCache(mContext, item.getPicUrl(), goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                // "已售罄" over the image only while no group stock is left.
                helper.getView(R.id.goods_image_null).setVisibility(item.getGroupQuantity() > 0 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.goods_name, item.getName());
                TextView groupPriceText = helper.getView(R.id.exchange_pay);
                // The group price is shown as styled text through PriceFormatter. The unit price
                // is first parsed to a number and then shown struck through.
                groupPriceText.setText(PriceFormatter.INSTANCE.toSpannedPrice(item.getGroupPrice()));
                TextView unitPriceText = helper.getView(R.id.goods_unitPrice);
                // A unit price that is not a number shows as 0 instead of failing the row.
                unitPriceText.setText(PriceFormatter2.formatStrikethroughPrice(parsePrice(item.getUnitPrice())));
                // codeStr "sc" is a goods group, anything else a home-making group.
                helper.getView(R.id.goods_item_layout).setOnClickListener(v ->
                        GroupGoodDetailActivity.Companion.start(GroupGoodListActivity.this, item.getId(), "sc".equals(item.getCodeStr())));
            }
        };
        // Two columns, one item per cell.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The empty layout shows while goodsList has no items.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        binding.smartRefreshLayout.setOnRefreshListener(it -> {
            // A refresh restarts at page 1, so onGoodsLoaded clears the list before adding the
            // answer.
            pageNum = 1;
            orderModel.loadGroupGoodList(pageNum);
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(it -> {
            // Raised before the request so that onGoodsLoaded, which reads pageNum, appends this
            // page.
            pageNum++;
            orderModel.loadGroupGoodList(pageNum);
        });
    }

    /**
     * Prices come as text; text that is not a number shows as 0.
     */
    private static double parsePrice(String price) {
        // Example: "12.50" gives 12.5, while "abc" or null gives 0.
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onGoodsLoaded(BaseListBean<GroupGoodBean> bean) {
        // Both indicators are stopped, whichever one started the load.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        // pageNum is read when the answer arrives, so it reflects the most recent request.
        if (pageNum == 1) {
            goodsList.clear();
        }
        goodsList.addAll(bean.getList());
        // No more pages once every item the server counts is in the list.
        if (goodsList.size() == bean.getTotal()) {
            // Example: with a total of 25 and pages of 10, the list holds 10, then 20, then 25
            // items, and only the third page turns load-more off.
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // A full rebind, because a refresh can replace every row.
        adapter.notifyDataSetChanged();
    }

    public static final class Launcher {
        /**
         * The private constructor leaves Companion as the only instance.
         */
        private Launcher() {
        }

        /**
         * Needs no extras; the screen starts its own first load in initData.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, GroupGoodListActivity.class));
        }
    }

    /**
     * Single Launcher instance that callers use to open this screen.
     */
    public static final Launcher Companion = new Launcher();
}
