/*
 * Shows one card per merchant on a confirm-order screen. Each card holds a nested vertical goods
 * list (through ConfirmGoodsAdapter), a delivery time row and a remark box. Tapping the time row
 * runs showTimePicker, which builds a two-level date and period picker. The chosen values are
 * written back into the SaveStoreBean at that position, shown in the row and reported through
 * OnDeliveryTimeListener. Remark edits are reported through OnRemarkChangeListener. Both listeners
 * are read only when an event fires, so they can be set after the adapter is attached.
 */
package xywg.garbage.user.group.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.util.DialogFactory;

public class ConfirmStoreAdapter extends RecyclerView.Adapter<ConfirmStoreAdapter.StoreViewHolder> {

    private OnDeliveryTimeListener clickListener;  // 选择配送时间的回调监听器
    private OnRemarkChangeListener remarkListener; // 备注变化的回调监听器
    private List<SaveStoreBean> stores; // 商家列表
    private Context context; // 上下文
    private String orderType; // 订单类型
    /**
     * Every date in the picker is offered this same list of periods. If the list is empty, the
     * picker gets no dates at all.
     */
    private List<TimeBean> timeBeans; // 可选的配送时间段

    public ConfirmStoreAdapter(Context context, String orderType, List<SaveStoreBean> stores, List<TimeBean> timeBeans) {
        this.context = context;
        this.stores = stores;
        this.orderType = orderType;
        this.timeBeans = timeBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        SaveStoreBean save = stores.get(position); // 当前商家数据
        if (save != null) {
            // 绑定商家名称
            holder.shopName.setText(save.getMerchantName());

            // 设置商品列表
            ConfirmGoodsAdapter adapter = new ConfirmGoodsAdapter(context, orderType, save.getProductList());
            // A fresh goods adapter and layout manager are set on every bind, so a recycled card
            // never keeps the previous merchant's goods.
            holder.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.goodsRecyclerView.setAdapter(adapter);


            // 设置配送时间
            if (save.getTimePlan() != null && save.getTimePlanPeriod() != null) {
                // The time is shown only when both date and period are set. Otherwise the text is
                // cleared.
                holder.deliveryTimeText.setText(save.getTimePlan() + "  " + save.getTimePlanPeriod());
            } else {
                // The text must be cleared here because holders are recycled. Without this, a card
                // could show a time chosen for another merchant.
                holder.deliveryTimeText.setText("");
            }

            // 处理配送时间选择点击事件
            holder.deliveryTimeLayout.setOnClickListener(view -> showTimePicker(holder, position));

            // 处理备注输入框的文本变化事件
            if (holder.remarkWatcher != null) {
                // The previous watcher has to be detached before a new one is added. Otherwise a
                // recycled EditText would keep every earlier watcher and report each edit several
                // times.
                holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
            }
            holder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 触发备注变化监听器
                    if (remarkListener != null) {
                        // The whole current text is sent on every change, not just the edited
                        // part. The callback carries no merchant id or position.
                        remarkListener.onRemarkChanged(holder.remarkEdit.getText().toString());
                    }
                }
            };
            holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
        }
    }

    // 显示时间选择器弹窗
    public void showTimePicker(StoreViewHolder storeBean, int position) {
        // Index i of xList is a date string, and index i of yList is the list of periods for that
        // date. The dialog relies on both lists staying the same length.
        List<String> xList = new ArrayList<>(); // 存储日期
        List<List<String>> yList = new ArrayList<>(); // 存储时间段

        Date date = new Date(); // 当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 日期格式
        Calendar tmpCal = new GregorianCalendar(); // 日历实例
        tmpCal.setTime(date);
        // The dates start tomorrow. Calendar rolls the month over, so on the last day of a month
        // the first option is the 1st of the next month.
        tmpCal.add(Calendar.DAY_OF_MONTH, +1); // 从明天开始

        // 填充未来7天的日期和时间段
        for (int i = 0; i < 7; i++) {
            if (i != 0) {
                // This step is skipped on the first pass because the calendar already points at
                // tomorrow. The seven passes therefore cover tomorrow through seven days ahead.
                tmpCal.add(Calendar.DATE, 1); // 日期递增
            }

            List<String> y = new ArrayList<>();
            for (TimeBean timeBean : timeBeans) {
                y.add(timeBean.getTimePlanPeriod());
            }

            // A date is added only when at least one period exists, and the same check guards
            // yList, which keeps both lists aligned index by index.
            if (y.size() != 0) {
                xList.add(sdf.format(tmpCal.getTime()));
            }
            if (y.size() != 0) {
                yList.add(y);
            }
        }

        // 显示级联弹窗
        DialogFactory.createCascadeDialog(context, (options1, option2, options3, v) -> {
            // options1 picks the date and option2 picks the period within that date's list. The
            // third index is not read, because only two levels are supplied.
            String xString = xList.get(options1);
            String yString = yList.get(options1).get(option2);

            // 更新商家的配送时间
            stores.get(position).setTimePlan(xString);
            stores.get(position).setTimePlanPeriod(yString);

            // 更新UI
            storeBean.deliveryTimeText.setText(xString + "  " + yString);

            if (clickListener != null) {
                // The merchant id tells the listener which card's time changed.
                clickListener.onTimeSelected(stores.get(position).getMerchantId(), xString, yString);
            }
        }, "选择时间段", "", "", xList, yList).show();
    }

    @Override
    public int getItemCount() {
        return stores.size(); // 返回商家数量
    }

    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_confirm_home_making_order_store, parent, false);
        return new StoreViewHolder(view);
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView shopName; // 商家名称
        RecyclerView goodsRecyclerView; // 商品列表
        LinearLayout deliveryTypeLayout1; // 配送类型布局1
        RelativeLayout deliveryTypeLayout2; // 配送类型布局2
        RelativeLayout deliveryTimeLayout; // 配送时间布局
        TextView deliveryTimeText; // 配送时间文本
        AppCompatEditText remarkEdit; // 备注输入框
        /**
         * The watcher is stored on the holder so the next bind of this holder can remove it.
         */
        TextWatcher remarkWatcher; // 当前备注监听器

        StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.shop_name);
            goodsRecyclerView = itemView.findViewById(R.id.goods_recycler_view);
            deliveryTypeLayout1 = itemView.findViewById(R.id.delivery_type_layout_1);
            deliveryTypeLayout2 = itemView.findViewById(R.id.delivery_type_layout_2);
            deliveryTimeLayout = itemView.findViewById(R.id.delivery_time_layout);
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);
            remarkEdit = itemView.findViewById(R.id.tvRemarks);
        }
    }

    public void setOnClickListener(OnDeliveryTimeListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnRemarkChangeListener(OnRemarkChangeListener listener) {
        this.remarkListener = listener;
    }

    // 配送时间监听器接口
    public interface OnDeliveryTimeListener {
        void onTimeSelected(int merchantId, String time, String timePeriod);
    }

    // 备注变化监听器接口
    public interface OnRemarkChangeListener {
        void onRemarkChanged(String remark);
    }
}
