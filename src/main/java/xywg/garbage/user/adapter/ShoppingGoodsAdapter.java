/*
 * Binds one merchant's cart lines (SaveGoodsBean) into swipe-to-delete rows, each with a checkbox,
 * a quantity editor and price text. Status 0 marks a line as purchasable. Any other status
 * disables the checkbox and quantity field, greys the row, and turns taps into toasts (1 means
 * off-shelf, anything else means low stock). Plus/minus taps and typed input write the quantity
 * straight into the bean, limited by the bean's stock. Checkbox taps write into the shared checked
 * list at the same index. Click, selection, quantity and delete events go out through one
 * GoodsListener, and deletion only happens after a confirm dialog and a collapse animation.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.text.Editable;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.net.bean.SaveGoodsBean;
import xywg.garbage.user.util.AnimationUtil;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;

/**
 * 购物车商品适配器
 */
public class ShoppingGoodsAdapter extends RecyclerView.Adapter<ShoppingGoodsAdapter.GoodsViewHolder> {
    /**
     * Shared with the caller; items are read by index.
     */
    private List<SaveGoodsBean> goods;//商品集合
    /**
     * Parallel to goods: checked.get(i) holds the selection for goods.get(i), so both lists must
     * keep the same size and order. The adapter writes into this list on checkbox taps.
     */
    private List<Boolean> checked;//选中状态集合
    private Context context;
    private GoodsListener listener;

    public ShoppingGoodsAdapter(Context context, List<SaveGoodsBean> goods, List<Boolean> checked) {
        this.context = context;
        this.goods = goods;
        this.checked = checked;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public ShoppingGoodsAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_shopping_cart_goods_item, viewGroup, false);
        return new GoodsViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ShoppingGoodsAdapter.GoodsViewHolder viewHolder, final int i) {
        final SaveGoodsBean saveGoods = goods.get(i);//保存商品数据
        if (saveGoods == null)
            return;
        final int status = saveGoods.getStatus();//商品状态 0上线、1下架、其他为库存不足
        if (status == 0) {
            // Holders are recycled, so the checkbox is restored from checked on every bind.
            // Unavailable lines always show unchecked, whatever the stored flag says.
            viewHolder.selectCheckBox.setChecked(checked.get(i));//设置初始选中状态
        } else {
            viewHolder.selectCheckBox.setChecked(false);
        }
        if (status == 0) {
            viewHolder.selectCheckBox.setClickable(true);
            viewHolder.selectCheckBox.setEnabled(true);
        } else {
            viewHolder.selectCheckBox.setClickable(false);
            viewHolder.selectCheckBox.setEnabled(false);
        }
        int expressMethod = saveGoods.getDeliveryMethod();//配送方式，2为快递
        // Only deliveryMethod 2 shows 快递; every other value, including 0, shows the combined
        // pickup/delivery label.
        if (expressMethod == 2) {
            viewHolder.deliveryType.setText("快递");
        } else {
            viewHolder.deliveryType.setText("自提/送货上门");
        }
        // Passes the position captured at bind time, which later reaches onGoodsDelete.
        viewHolder.deleteText.setOnClickListener((v)-> {
            confirmDelete(viewHolder, saveGoods, i);
        });
        GlideImageLoader.loadWithPlaceholderNoCache(context, saveGoods.getPicUrl(), viewHolder.goodsImage,
                R.drawable.load_error_default_image, R.drawable.load_error_default_image);
        if (status == 0) {
            viewHolder.countEdit.setFocusable(true);
            viewHolder.countEdit.setFocusableInTouchMode(true);
            viewHolder.goodsName.setTextColor(ContextCompat.getColor(context, R.color.color_txt_5));
            viewHolder.goodsImage.setAlpha(1.0f);
            viewHolder.maskView.setVisibility(View.GONE);
        } else {
            // Making the field non-focusable stops typing into the quantity of unavailable lines.
            viewHolder.countEdit.setFocusable(false);
            viewHolder.countEdit.setFocusableInTouchMode(false);
            viewHolder.goodsName.setTextColor(ContextCompat.getColor(context, R.color.color_txt_6));
            viewHolder.goodsImage.setAlpha(0.1f);
            viewHolder.maskView.setVisibility(View.VISIBLE);
        }
        viewHolder.goodsName.setText(saveGoods.getCommodityName());//传递商品名称
        viewHolder.propertyName.setText(saveGoods.getPropertyName());//设置属性名称
        String payColor = "";
        // The same colour is passed for both parts of the mixed price: red for available lines and
        // grey otherwise.
        if (status == 0) {
            payColor = "#EE5252";
        } else {
            payColor = "#b0b2bf";
        }
        SpannableStringBuilder spanPrice = PriceFormatter2.formatMixedPrice(saveGoods.getExchangeScore(), saveGoods.getExchangePrice(), payColor, payColor);
        // If formatMixedPrice returns null, exchangePay is left untouched. Otherwise the
        // struck-through unit price is appended after two spaces.
        if (spanPrice != null) {
            SpannableStringBuilder spanOldPrice = PriceFormatter2.formatStrikethroughPrice(saveGoods.getUnitPrice());
            spanPrice.append("  ");
            spanPrice.append(spanOldPrice);
            viewHolder.exchangePay.setText(spanPrice);
        }
        // The previous watcher must be detached before setText. It captured another row's bean, so
        // setText would otherwise write this row's quantity into that bean.
        if (viewHolder.countWatcher != null) {
            viewHolder.countEdit.removeTextChangedListener(viewHolder.countWatcher);
        }
        // Set while no watcher is attached, so binding does not change the bean's quantity.
        viewHolder.countEdit.setText(String.valueOf(saveGoods.getQuantity()));
        viewHolder.itemLayout.setOnClickListener((v)->{
            if (status == 0 && listener != null) {//已上线
                listener.onGoodsClick(saveGoods.getCommodityId());
            } else if (status == 1) {//下架
                ToastUtil.showShortToast("商品已下架");
            } else {//库存不足
                ToastUtil.showShortToast("商品库存不足");
            }
        });
        viewHolder.selectCheckBox.setOnClickListener((v)->{//选中商品
            if (status == 0 && listener != null) {//已上线
                // A blank quantity unchecks the box without updating checked or calling the
                // listener.
                if (PriceFormatter2.isBlank(viewHolder.countEdit.getText().toString())) {//未填写购买数量
                    ToastUtil.showShortToast("购买数量不能为0");
                    viewHolder.selectCheckBox.setChecked(false);
                } else {
                    // Stored at the bind-time index so a rebind shows the same state.
                    checked.set(i, viewHolder.selectCheckBox.isChecked());
                    listener.onGoodsSelected(saveGoods, viewHolder.selectCheckBox.isChecked());
                }
            } else if (status == 1) {//下架
                ToastUtil.showShortToast("商品已下架");
            } else {//库存不足
                ToastUtil.showShortToast("商品库存不足");
            }
        });
        // Stock is captured once per bind and used as the upper limit by the plus button and the
        // watcher.
        final int goodsTotal = saveGoods.getStock();//商品库存
        viewHolder.addButton.setOnClickListener((v)->{//增加数量
            if (status == 0) {//已上线
                // Blank text counts as 0, so the first tap gives 1. Example: stock 3 and text "3"
                // make count 4, which exceeds stock, so a toast is shown and nothing changes.
                int count = 0;
                if (PriceFormatter2.isBlank(viewHolder.countEdit.getText().toString())) {
                    count = 0;
                } else {
                    count = Integer.parseInt(viewHolder.countEdit.getText().toString());//传递当前的显示数量
                }
                count += 1;
                if (count <= goodsTotal) {//限制增加数量不得超出
                    // This setText also fires the attached watcher, which sets the same quantity
                    // before setQuantity runs again.
                    viewHolder.countEdit.setText(String.valueOf(count));
                    saveGoods.setQuantity(count);
                    if (listener != null) {
                        // The current checkbox state is passed along so the receiver can tell
                        // whether the line counts toward the selection.
                        listener.onQuantityIncrease(saveGoods, viewHolder.selectCheckBox.isChecked());
                    }
                } else {
                    ToastUtil.showShortToast("商品数量超出库存");
                }
            } else if (status == 1) {//下架
                ToastUtil.showShortToast("商品已下架");
            } else {//库存不足
                ToastUtil.showShortToast("商品库存不足");
            }
        });
        viewHolder.reduceButton.setOnClickListener((v)->{//减少数量
            if (status == 0) {//已上线
                int count = 0;
                if (PriceFormatter2.isBlank(viewHolder.countEdit.getText().toString())) {
                    count = 0;
                } else {
                    count = Integer.parseInt(viewHolder.countEdit.getText().toString());//传递当前的显示数量
                }
                // Example: "3" becomes 2. "1", or blank, gives a count below 1, so the text is
                // reset to "1". In that case the watcher sets the quantity to 1 and the listener
                // is not called.
                count -= 1;
                if (count < 1) {//限制修改数量不得小于1
                    ToastUtil.showShortToast("至少购买一件");
                    viewHolder.countEdit.setText(String.valueOf(1));
                } else {
                    viewHolder.countEdit.setText(String.valueOf(count));
                    saveGoods.setQuantity(count);
                    if (listener != null) {
                        listener.onQuantityDecrease(saveGoods, viewHolder.selectCheckBox.isChecked());
                    }
                }
            } else if (status == 1) {//下架
                ToastUtil.showShortToast("商品已下架");
            } else {//库存不足
                ToastUtil.showShortToast("商品库存不足");
            }
        });
        // Typing empty text is ignored. A value above stock is clamped in both the text and the
        // bean. A value from 1 to stock is stored as typed. Below 1 (for example "0"), the bean
        // keeps its old quantity.
        viewHolder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    final int inputTotal = Integer.parseInt(s.toString());
                    if (inputTotal > goodsTotal) {
                        // This setText re-enters the watcher. Example: with stock 5, typing 8 sets
                        // "5", the nested call stores 5, and then the outer call stores 5 again.
                        viewHolder.countEdit.setText(String.valueOf(goodsTotal));
                        saveGoods.setQuantity(goodsTotal);
                    } else if (inputTotal >= 1 && inputTotal <= goodsTotal) {
                        saveGoods.setQuantity(inputTotal);
                    }
                }
            }
        };
        viewHolder.countEdit.addTextChangedListener(viewHolder.countWatcher);
    }

    /**
     * Besides the view references, keeps the watcher currently attached to countEdit so the next
     * bind can detach it.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView goodsImage;//商品图像
        TextView goodsName;//商品名称
        TextView propertyName;//属性名称
        TextView exchangePay;//兑换支付
        CheckBox selectCheckBox;//选中商品
        ImageView addButton;//添加商品
        ImageView reduceButton;//减少商品
        EditText countEdit;//商品数量
        View maskView;//遮罩蒙层
        SwipeMenuLayout swipeLayout;//滑动删除布局
        TextView deleteText;//删除文字
        LinearLayout layout;//主布局
        TextView deliveryType;//配送方式
        TextWatcher countWatcher;//数量输入监听

        GoodsViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_image);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            propertyName = (TextView) itemView.findViewById(R.id.property_name);
            exchangePay = (TextView) itemView.findViewById(R.id.exchange_pay);
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.select_goods);
            addButton = (ImageView) itemView.findViewById(R.id.add_goods);
            reduceButton = (ImageView) itemView.findViewById(R.id.delete_goods);
            countEdit = (EditText) itemView.findViewById(R.id.goods_count);
            maskView = itemView.findViewById(R.id.mask_view);
            swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_menu_layout);
            deleteText = (TextView) itemView.findViewById(R.id.delete_txt);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            deliveryType = (TextView) itemView.findViewById(R.id.delivery_type);
        }
    }


    /**
     * 确认删除商品
     */
    public void confirmDelete(final GoodsViewHolder holder, final SaveGoodsBean saveGoods, final int position) {
        // Only the right button acts. It collapses holder.layout and, from collapseView's
        // callback, closes the swipe menu and reports the line with its position and current
        // checkbox state. The left and middle buttons do nothing.
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setContent("确认删除此项吗？");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                // The listener is called only inside the collapse callback, so data removal
                // happens after the animation rather than before it.
                AnimationUtil.collapseView(holder.layout, () -> {
                    holder.swipeLayout.quickClose();
                    if (listener != null) {
                        listener.onGoodsDelete(saveGoods, position, holder.selectCheckBox.isChecked());
                    }
                });
            }
        });
        CommonDialog commonDialog = builder.build();
        commonDialog.show();
    }

    /**
     * 设置商品监听器
     */
    public void setOnItemClickListener(GoodsListener listener) {
        // Replaces any earlier listener. Handlers read the field at click time, so rows already
        // bound use the new one.
        this.listener = listener;
    }

    /**
     * The boolean in each callback is the row's checkbox state at the moment of the event.
     */
    public interface GoodsListener {
        void onGoodsClick(int commodityId);//商品点击监听

        void onGoodsDelete(SaveGoodsBean goodsBean, int position, boolean checked);//商品删除监听

        void onQuantityIncrease(SaveGoodsBean goodsBean, boolean checked);//增加数量监听

        void onQuantityDecrease(SaveGoodsBean goodsBean, boolean checked);//减少数量监听

        void onGoodsSelected(SaveGoodsBean goodsBean, boolean checked);//商品选中监听
    }
}
