/*
 * Builds the inflated card views for activities: a zero-yuan lottery grid, a single-item timed
 * discount card, a guess-you-like grid and a two-slot group-purchase card. createActivityView
 * picks the lottery or discount builder from the bean's type, while the guess-you-like and
 * group-purchase builders are called directly with their own lists. Every builder returns null for
 * a null or empty list; otherwise it wires click handlers, fills the views and gives the root 8dp
 * left, top and right margins. Lottery, discount and guess-you-like clicks go to the one listener
 * field, which is read at click time, so setOnClickGoodsListener may be called before or after the
 * cards are built. Group-purchase clicks instead check the stored login flag and open activities
 * directly.
 */
package xywg.garbage.user.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.group.activity.GroupGoodDetailActivity;
import xywg.garbage.user.group.activity.GroupGoodListActivity;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.bean.NewActivityGoodsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.adapter.ActivityGoodsAdapter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;

/**
 * @Description : 活动工厂类，创建活动view（0元抽奖、限时折扣、猜你喜欢、拼团）
 */
public class ActivityCardFactory {


    /**
     * Receiver of item and more clicks. It stays null until setOnClickGoodsListener is called, and
     * each handler checks it first, so clicks made before a listener is set do nothing.
     */
    private OnGoodsClickListener clickListener;

    /**
     * Holds no state besides the listener, so one factory can build any number of cards.
     */
    public ActivityCardFactory() {

    }

    // type 1：0元抽奖，type 2：限时折扣
    public View createActivityView(Context context, ActivityTypeBean bean) {
        // Type 1 gives the lottery card and type 2 the discount card. Any other type yields null,
        // as does either builder's empty-list case, so callers must skip a null result before
        // adding it to a layout.
        if (bean.getType() == 1) {
            return createLotteryView(context, bean);
        } else if (bean.getType() == 2) {
            return createTimeLimitView(context, bean);
        } else {
            return null;
        }

    }

    /**
     * Suppresses the lint warning raised by the concatenated end-time text below.
     */
    @SuppressLint("SetTextI18n")
    private View createTimeLimitView(Context context, ActivityTypeBean bean) {
        // Returns null without inflating anything when there is no good to show.
        if (bean.getGoodList() == null || bean.getGoodList().size() == 0) {
            return null;
        } else {
            View view = View.inflate(context, R.layout.activity_time_limit_discount, null);
            TextView endTime = view.findViewById(R.id.end_time);
            TextView more = view.findViewById(R.id.more);
            LinearLayout layout = view.findViewById(R.id.goods_item_layout);
            ImageView image = view.findViewById(R.id.goods_image);
            TextView goodsName = view.findViewById(R.id.goods_name);
            TextView goodsPrice = view.findViewById(R.id.goods_price);
            // Appends the fixed suffix, after two spaces, to whatever end-time string the bean
            // carries; no date parsing happens here.
            endTime.setText(bean.getEndTime() + "  活动结束");
            more.setOnClickListener(v -> {
                if (null != clickListener) {
                    // Sends the activity's own id to onMoreClick, unlike guess-you-like, which
                    // sends a fixed value.
                    clickListener.onMoreClick(bean.getId());
                }
            });
            // This card shows only the first good of the list; later entries are ignored.
            final NewActivityGoodsBean goodsBean = bean.getGoodList().get(0);
            goodsName.setText(goodsBean.getName());
            double price = goodsBean.getPrice();
            // Truncates toward zero to tell whole prices from fractional ones. For 12.0 both
            // values are 12.0, so the whole value is formatted as 12. For 12.5, intPrice is 12.0,
            // the values differ, and 12.5 is formatted.
            double intPrice = (int) goodsBean.getPrice();
            NumberFormat numberFormat = NumberFormat.getInstance();
            // With grouping off, 1234 is shown as 1234 rather than with a thousands separator.
            numberFormat.setGroupingUsed(false);
            goodsPrice.setText(numberFormat.format(price == intPrice ? intPrice : price));
            layout.setOnClickListener(v -> {
                if (null != clickListener) {
                    // Passes -112 as the app type together with the good's id; lottery items send
                    // the same pair.
                    clickListener.onItemClick(-112, goodsBean.getId());
                }
            });
            // Loads the good's image with corners rounded by the dp_3 dimension, converted to
            // pixels.
            GlideImageLoader.loadWithRoundedTransform(context, goodsBean.getImage(), image, context.getResources().getDimensionPixelSize(R.dimen.dp_3));
            // These are LinearLayout params, so the margins take effect when the card is added to
            // a LinearLayout parent. No bottom margin is set, so stacked cards are separated only
            // by each card's top margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            view.setLayoutParams(layoutParams);

            return view;
        }
    }

    /**
     * Shows all of the activity's goods in a grid, together with the end time and a more link.
     */
    private View createLotteryView(Context context, ActivityTypeBean bean) {
        if (bean.getGoodList() == null || bean.getGoodList().size() == 0) {
            return null;
        } else {
            View view = View.inflate(context, R.layout.activity_0_money_lottery, null);
            TextView endTime = view.findViewById(R.id.end_time);
            TextView more = view.findViewById(R.id.more);
            RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
            // Two columns, so the goods fill rows of two.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));

            endTime.setText(bean.getEndTime() + "  活动结束");
            more.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onMoreClick(bean.getId());
                }
            });
            // The bean's own list is handed to the adapter together with 0, whereas guess-you-like
            // passes -110 to the same adapter class.
            ActivityGoodsAdapter2 adapter = new ActivityGoodsAdapter2(context, 0, bean.getGoodList());
            adapter.setOnItemClickListener(position -> {
                if (null != clickListener) {
                    // Maps the clicked adapter position back to a good id by indexing the bean's
                    // list again at click time.
                    clickListener.onItemClick(-112, bean.getGoodList().get(position).getId());
                }
            });
            recyclerView.setAdapter(adapter);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            view.setLayoutParams(layoutParams);
            return view;
        }
    }

    /**
     * Converts plain goods into the activity goods type so the same adapter can render them as a
     * two-column grid.
     */
    public View createGuessYouLikeView(Context context, List<GoodsBean> goodsBeans) {
        if (goodsBeans == null || goodsBeans.size() == 0) {
            return null;
        } else {
            View view = View.inflate(context, R.layout.activity_guess_you_like, null);
            TextView more = view.findViewById(R.id.more);
            RecyclerView recyclerView = view.findViewById(R.id.guess_you_like_list);
            more.setOnClickListener(v -> {
                if (null != clickListener) {
                    // This card has no activity id, so -110 is sent as the type id.
                    clickListener.onMoreClick(-110);
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));
            // Field mapping: picUrl becomes image, exchangePrice becomes price and buyerNumber
            // becomes count. The new list keeps the input order, so an adapter position indexes
            // both lists alike.
            List<NewActivityGoodsBean> goodsBeanList = new ArrayList<>();
            for (GoodsBean goodsBean : goodsBeans) {
                NewActivityGoodsBean bean = new NewActivityGoodsBean();
                bean.setId(goodsBean.getId());
                bean.setName(goodsBean.getName());
                bean.setImage(goodsBean.getPicUrl());
                bean.setPrice(goodsBean.getExchangePrice());
                bean.setCount(goodsBean.getBuyerNumber());
                goodsBeanList.add(bean);
            }
            ActivityGoodsAdapter2 adapter = new ActivityGoodsAdapter2(context, -110, goodsBeanList);
            adapter.setOnItemClickListener(position -> {
                if (null != clickListener) {
                    // Sends -110 as the app type, with the id taken from the converted list.
                    clickListener.onItemClick(-110, goodsBeanList.get(position).getId());
                }
            });
            recyclerView.setAdapter(adapter);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            view.setLayoutParams(layoutParams);
            return view;
        }
    }

    //组拼团
    public View createGroupPurchaseView(Context context, List<GroupGoodBean> list) {
        // Shows at most the first two group goods; entries after the second are never read.
        if (list == null || list.size() == 0) {
            return null;
        } else {
            View view = View.inflate(context, R.layout.activity_group_purchase, null);
            TextView more = view.findViewById(R.id.more);
            more.setOnClickListener(v -> {
                // These handlers bypass clickListener. They check the stored auto-login flag and,
                // when it is false, show a toast and stop; otherwise they start the group goods
                // list screen.
                if (!isAutoLogin()) {
                    ToastUtil.showShortToast("请先登录");
                    return;
                }
                GroupGoodListActivity.Companion.start(context);
            });
            GroupGoodBean good1 = list.get(0);
            ImageView ivGoodImage1 = (ImageView) view.findViewById(R.id.ivGoodImage1);
            GlideImageLoader.loadWithRoundedTransform(context, good1.getPicUrl(), ivGoodImage1, context.getResources().getDimensionPixelSize(R.dimen.dp_3));
            ((TextView) view.findViewById(R.id.tvGoodName1)).setText(good1.getName());
            ((TextView) view.findViewById(R.id.tvGoodGroupPrice1)).setText(PriceFormatter.INSTANCE.toSpannedPrice(good1.getGroupPrice()));
            view.findViewById(R.id.layoutGood1).setOnClickListener(v -> {
                if (!isAutoLogin()) {
                    ToastUtil.showShortToast("请先登录");
                    return;
                }
                // A code string of sc starts the detail screen with true as its third argument;
                // any other value starts it with false.
                if (good1.getCodeStr().equals("sc")) {
                    GroupGoodDetailActivity.Companion.start(context, good1.getId(), true);
                } else {
                    GroupGoodDetailActivity.Companion.start(context, good1.getId(), false);
                }

            });

            // With a single good the second slot is hidden. Otherwise it is set VISIBLE, so the
            // slot is shown whatever the layout's default is.
            if (list.size() < 2) {
                view.findViewById(R.id.layoutGood2).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.layoutGood2).setVisibility(View.VISIBLE);
                GroupGoodBean good2 = list.get(1);
                ImageView ivGoodImage2 = (ImageView) view.findViewById(R.id.ivGoodImage2);
                GlideImageLoader.loadWithRoundedTransform(context, good2.getPicUrl(), ivGoodImage2, context.getResources().getDimensionPixelSize(R.dimen.dp_3));
                ((TextView) view.findViewById(R.id.tvGoodName2)).setText(good2.getName());
                ((TextView) view.findViewById(R.id.tvGoodGroupPrice2)).setText(PriceFormatter.INSTANCE.toSpannedPrice(good2.getGroupPrice()));
                view.findViewById(R.id.layoutGood2).setOnClickListener(v -> {
                    if (!isAutoLogin()) {
                        ToastUtil.showShortToast("请先登录");
                        return;
                    }
                    if (good2.getCodeStr().equals("sc")) {
                        GroupGoodDetailActivity.Companion.start(context, good2.getId(), true);
                    } else {
                        GroupGoodDetailActivity.Companion.start(context, good2.getId(), false);
                    }
                });
            }


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            view.setLayoutParams(layoutParams);
            return view;
        }
    }

    /**
     * Reads the boolean is_auto_login from the preferences file named sp_file_name on each call,
     * so a login made after the card was built is seen on the next click.
     */
    private boolean isAutoLogin() {
        return SPUtil.getInstance("sp_file_name").getBoolean("is_auto_login");
    }

    /**
     * Replaces any earlier listener. Handlers read the field when clicked, so cards that are
     * already built use the new listener.
     */
    public void setOnClickGoodsListener(OnGoodsClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * onItemClick receives -112 for lottery and discount goods and -110 for guess-you-like goods,
     * each with the good's id. onMoreClick receives either the activity id or -110.
     */
    public interface OnGoodsClickListener {
        void onItemClick(int appType, int id);

        void onMoreClick(int typeId);
    }
}
