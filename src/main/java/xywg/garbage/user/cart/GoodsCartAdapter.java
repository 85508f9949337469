/*
 * Binds one store's cart items into rows. Each bind fills a recycled row from a SaveGoodsBean and
 * a checked flag at the same position, then wires the click, checkbox, plus/minus and
 * typed-quantity handlers. Only items with status 0 (on sale) can be ticked, edited or opened, and
 * every other status answers with a toast. Quantity changes are written into the bean and then
 * reported through OnGoodsActionListener. Deletion runs through a confirm dialog, a collapse
 * animation and deleteGoods before the listener hears of it. Flags are looked up by row position,
 * so the flag lists must be at least as long as the goods list.
 */
package xywg.garbage.user.cart;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.util.AnimationUtil;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;

/**
 * @desc 购物车中商品item的适配器
 */

public final class GoodsCartAdapter extends RecyclerView.Adapter<GoodsCartAdapter.GoodsViewHolder> {

    private final Context context;
    /**
     * Held, not copied, so items the owner removes from this list change getItemCount at once.
     */
    private final List<SaveGoodsBean> goods;
    /**
     * The caller's flag list; after the constructor it is only written, by checkbox clicks, and
     * never read.
     */
    private final List<Boolean> checked;
    /**
     * Binding reads this copy. The caller's list is copied once here, so later changes to it are
     * not seen; checkbox toggles are written to both.
     */
    private final List<Boolean> checkedCopy;
    /**
     * Single listener; every call site checks it for null, so leaving it unset just silences the
     * events.
     */
    private OnGoodsActionListener listener;

    public GoodsCartAdapter(@NotNull Context mContext, @NotNull List<SaveGoodsBean> mData, @NotNull List<Boolean> checkedList) {
        this.context = mContext;
        this.goods = mData;
        this.checked = checkedList;

        ArrayList<Boolean> arrayList = new ArrayList<>();
        arrayList.addAll(checked);
        this.checkedCopy = arrayList;
    }


    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_supermarket_cart_good, parent, false);
        return new GoodsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final @NonNull GoodsViewHolder holder, final int position) {
        final SaveGoodsBean bean = goods.get(position);
        // A recycled holder still carries the watcher of the item it showed before; removing it
        // first keeps the setText calls below from writing into that other item's bean.
        if (holder.countWatcher != null) {
            holder.getGoodsCount().removeTextChangedListener(holder.countWatcher);
            holder.countWatcher = null;
        }

        if (bean != null) {
            final int status = bean.getStatus();  //商品状态: 0在售, 1已下架, 其他库存不足
            // The box shows ticked only for status 0 with a true flag, so an item that went off
            // sale shows unticked even when its stored flag is true; for such items the box is
            // also made unclickable and disabled.
            holder.getSelectGoods().setChecked(status == 0 && checkedCopy.get(position));
            holder.getSelectGoods().setClickable(status == 0);
            holder.getSelectGoods().setEnabled(status == 0);

            // deliveryMethod 2 selects the first label; any other value selects the combined one.
            holder.getDeliveryType().setText(bean.getDeliveryMethod() == 2 ? "快递" : "自提/送货上门");
            holder.getDeleteTxt().setOnClickListener(v -> showDeleteDialog(holder, bean, position));


            // Image corners use the dp_4 dimension converted to pixels; the same drawable serves
            // as placeholder and as error image.
            GlideImageLoader.loadWithPlaceholderAndTransform(context, bean.getPicUrl(), holder.getGoodsImage(),
                    (int) context.getResources().getDimension(R.dimen.dp_4),
                    R.drawable.load_error_default_image, R.drawable.load_error_default_image);

            EditText goodsCount = holder.getGoodsCount();
            String colorBuy;
            // Status 0 keeps the count editable and the row at full strength. Any other status
            // blocks focus on the count, greys the name, drops the image alpha to 0.1 and shows
            // the mask. The colour chosen here feeds the price text below.
            if (status == 0) { //在售
                goodsCount.setFocusable(true);
                holder.getGoodsCount().setFocusableInTouchMode(true);

                holder.getGoodsName().setTextColor(ContextCompat.getColor(context, R.color.color_txt_5));
                holder.getGoodsImage().setAlpha(1f);
                holder.getMaskView().setVisibility(View.GONE);
                colorBuy = "#EE5252";
            } else {
                goodsCount.setFocusable(false);
                holder.getGoodsCount().setFocusableInTouchMode(false);

                holder.getGoodsName().setTextColor(ContextCompat.getColor(context, R.color.color_txt_6));
                holder.getGoodsImage().setAlpha(0.1f);
                holder.getMaskView().setVisibility(View.VISIBLE);
                colorBuy = "#b0b2bf";
            }
            holder.getGoodsName().setText(bean.getCommodityName());
            holder.getPropertyName().setText(bean.getPropertyName());
            // The score-and-price text is followed by two spaces and the struck-through unit
            // price; when the formatter returns null, the price view keeps its earlier text.
            SpannableStringBuilder buyPrice = PriceFormatter2.formatMixedPrice(bean.getExchangeScore(), bean.getExchangePrice(), colorBuy, colorBuy);
            if (buyPrice != null) {
                SpannableStringBuilder span = PriceFormatter2.formatStrikethroughPrice(bean.getUnitPrice());
                buyPrice.append("  ");
                buyPrice.append(span);
                holder.getExchangePay().setText(buyPrice);
            }

            // Set before the new watcher is attached, so filling the field here does not run
            // afterTextChanged.
            holder.getGoodsCount().setText(String.valueOf(bean.getQuantity()));
            // Tapping the row opens the item only when it is on sale; status 1 and any other
            // status get different toasts.
            holder.getItemLayout().setOnClickListener(v -> {
                if (status == 0) {
                    if (listener != null) {
                        listener.onGoodsClicked(bean.getCommodityId());
                    }
                } else {
                    String message = status == 1 ? "商品已下架" : "商品库存不足";
                    ToastUtil.showShortToast(message);
                }
            });
            // CheckBox flips its own state before this listener runs, so isChecked already holds
            // the new value. With a blank count the tick is undone, and nothing is stored or
            // reported.
            holder.getSelectGoods().setOnClickListener(v -> {
                if (status == 0 && listener != null) {
                    if (PriceFormatter2.isBlank(goodsCount.getText().toString())) {
                        ToastUtil.showShortToast("购买数量不能为0");
                        holder.getSelectGoods().setChecked(false);
                    } else {
                        // The new state is stored at this position, in the copy and in the
                        // caller's list, before the listener runs, so a rebind of this row or of
                        // its whole store shows what the user chose.
                        checkedCopy.set(position, holder.getSelectGoods().isChecked());
                        checked.set(position, holder.getSelectGoods().isChecked());
                        if (listener != null) {
                            listener.onGoodsChecked(bean, holder.getSelectGoods().isChecked());
                        }
                    }
                } else {
                    String message = status == 1 ? "商品已下架" : "商品库存不足";
                    ToastUtil.showShortToast(message);
                }
            });
            // Captured once per bind; both the plus button and the watcher cap the count with this
            // value.
            final int stock = bean.getStock();
            holder.getAddGoods().setOnClickListener(v -> {
                if (status == 0) {
                    // Blank text counts as 0. With stock 3 and text "3", count becomes 4, which
                    // exceeds stock, so only a toast shows and the bean keeps 3.
                    int count = PriceFormatter2.isBlank(goodsCount.getText().toString()) ? 0 : Integer.parseInt(goodsCount.getText().toString());
                    count++;
                    if (count > stock) {
                        String message = "商品数量超出库存";
                        ToastUtil.showShortToast(message);
                    } else {
                        holder.getGoodsCount().setText(String.valueOf(count));
                        bean.setQuantity(count);
                        if (listener != null) {
                            listener.onQuantityIncreased(bean, holder.getSelectGoods().isChecked());
                        }
                    }
                } else {
                    String message = status == 1 ? "商品已下架" : "商品库存不足";
                    ToastUtil.showShortToast(message);
                }
            });
            holder.getDeleteGoods().setOnClickListener(v -> {
                if (status == 0) {
                    // With text "1", count falls to 0; blank text gives -1. Either way the field
                    // is reset to "1" and the listener is not called. That setText still reaches
                    // the watcher, which stores quantity 1 in the bean.
                    int count = PriceFormatter2.isBlank(goodsCount.getText().toString()) ? 0 : Integer.parseInt(goodsCount.getText().toString());
                    count--;
                    if (count < 1) {
                        ToastUtil.showShortToast("至少购买一件");
                        holder.getGoodsCount().setText("1");
                    } else {
                        holder.getGoodsCount().setText(String.valueOf(count));
                        bean.setQuantity(count);
                        if (listener != null) {
                            listener.onQuantityDecreased(bean, holder.getSelectGoods().isChecked());
                        }
                    }
                } else {
                    String message = status == 1 ? "商品已下架" : "商品库存不足";
                    ToastUtil.showShortToast(message);
                }
            });

            // Clamps typed quantities. With stock 5, typing 8 replaces the text with "5" and
            // stores 5. That setText calls this method again, which now sees 5, takes the second
            // branch and stops. Typing 0 matches neither branch, so the bean keeps its previous
            // quantity.
            holder.countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    if (status == 0) { //在售
                        if (!"".equals(s.toString())) {
                            int count = Integer.parseInt(s.toString());
                            if (count > stock) {
                                holder.getGoodsCount().setText(String.valueOf(stock));
                                bean.setQuantity(stock);
                            } else if (1 <= count && count <= stock) {
                                bean.setQuantity(count);
                            }
                        }
                    } else {
                        String message = status == 1 ? "商品已下架" : "商品库存不足";
                        ToastUtil.showShortToast(message);
                    }
                }
            };
            // Stored on the holder so the next bind of this holder can detach it.
            holder.getGoodsCount().addTextChangedListener(holder.countWatcher);

        }
    }


    /**
     * Only the right button acts. It collapses the row's outer layout and, once the animation
     * calls back, passes the row to deleteGoods with the position captured at bind time. The left
     * and middle buttons do nothing.
     */
    public void showDeleteDialog(@NonNull GoodsViewHolder holder, @NonNull SaveGoodsBean bean, int posInGoods) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setContent("确认删除此项吗？");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                AnimationUtil.collapseView(holder.getLayout(), () -> deleteGoods(holder, GoodsCartAdapter.this, bean, posInGoods));
            }

            @Override
            public void onMiddleClick() {

            }
        });
        builder.build().show();
    }

    /**
     * Static, so the adapter whose listener is told comes in as a parameter; step is the row
     * position captured at bind time.
     */
    private static void deleteGoods(GoodsViewHolder holder, GoodsCartAdapter adapter, SaveGoodsBean bean, int step) {
        // The row's checked state is read after quickClose() runs and is passed to the listener together
        // with the position that was captured at bind time.
        holder.getSwipeMenuLayout().quickClose();
        if (adapter.listener != null) {
            adapter.listener.onGoodsDeleted(bean, step, holder.getSelectGoods().isChecked());
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the goods list, so the flag lists need an entry for every index below
        // it.
        return goods.size();
    }

    /**
     * Replaces any earlier listener; passing null turns every callback off.
     */
    public void setOnItemClickListener(OnGoodsActionListener listener) {
        this.listener = listener;

    }

    /**
     * Events a row reports upward. The increase and decrease events are sent after the bean's
     * quantity has been set, together with the checkbox state at that moment.
     */
    public interface OnGoodsActionListener {
        void onGoodsClicked(int commodityId);

        void onQuantityIncreased(@NotNull SaveGoodsBean bean, boolean isCheck);

        void onQuantityDecreased(@NotNull SaveGoodsBean bean, boolean isCheck);

        void onGoodsChecked(@NotNull SaveGoodsBean bean, boolean isCheck);

        void onGoodsDeleted(@NotNull SaveGoodsBean bean, int posInGoods, boolean isChecked);
    }


    /**
     * Looks up every child view once, by id, when the row is created; the casts assume the
     * layout's views have these types. countWatcher is the only field changed after construction,
     * and onBindViewHolder sets and clears it.
     */
    public static final class GoodsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private LinearLayout itemLayout;
        private ImageView goodsImage;
        private TextView goodsName;
        private TextView propertyName;
        private TextView exchangePay;
        private CheckBox selectGoods;
        private ImageView addGoods;
        private ImageView deleteGoods;
        private EditText goodsCount;
        private View maskView;
        private SwipeMenuLayout swipeMenuLayout;
        private TextView deleteTxt;
        private TextView deliveryType;
        private TextWatcher countWatcher;

        public GoodsViewHolder(@NonNull View view) {
            super(view);
            View child = view.findViewById(R.id.layout);
            this.layout = (LinearLayout)child;
            child = view.findViewById(R.id.item_layout);
            this.itemLayout = (LinearLayout)child;
            child = view.findViewById(R.id.goods_image);
            this.goodsImage = (ImageView)child;
            child = view.findViewById(R.id.goods_name);
            this.goodsName = (TextView)child;
            child = view.findViewById(R.id.property_name);
            this.propertyName = (TextView)child;
            child = view.findViewById(R.id.exchange_pay);
            this.exchangePay = (TextView)child;
            child = view.findViewById(R.id.select_goods);
            this.selectGoods = (CheckBox)child;
            child = view.findViewById(R.id.add_goods);
            this.addGoods = (ImageView)child;
            child = view.findViewById(R.id.delete_goods);
            this.deleteGoods = (ImageView)child;
            child = view.findViewById(R.id.goods_count);
            this.goodsCount = (EditText)child;
            child = view.findViewById(R.id.mask_view);
            this.maskView = child;
            child = view.findViewById(R.id.swipe_menu_layout);
            this.swipeMenuLayout = (SwipeMenuLayout)child;
            child = view.findViewById(R.id.delete_txt);
            this.deleteTxt = (TextView)child;
            child = view.findViewById(R.id.delivery_type);
            this.deliveryType = (TextView)child;
        }

        public ImageView getAddGoods() {
            return addGoods;
        }

        public TextView getDeleteTxt() {
            return deleteTxt;
        }

        public ImageView getDeleteGoods() {
            return deleteGoods;
        }

        public TextView getDeliveryType() {
            return deliveryType;
        }

        public TextView getExchangePay() {
            return exchangePay;
        }

        public EditText getGoodsCount() {
            return goodsCount;
        }

        public ImageView getGoodsImage() {
            return goodsImage;
        }

        public TextView getGoodsName() {
            return goodsName;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public View getMaskView() {
            return maskView;
        }

        public TextView getPropertyName() {
            return propertyName;
        }

        public CheckBox getSelectGoods() {
            return selectGoods;
        }

        public SwipeMenuLayout getSwipeMenuLayout() {
            return swipeMenuLayout;
        }

        public LinearLayout getLayout() {
            return layout;
        }
    }
}
